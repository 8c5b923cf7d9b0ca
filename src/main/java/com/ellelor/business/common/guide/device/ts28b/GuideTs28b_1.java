/*
 * Shows the first screen of the TS28B setup guide, with the guide title bar, and its next button
 * opens "/guide/Ts28b_2", the route GuideTs28b_2 declares.
 */
package com.ellelor.business.common.guide.device.ts28b;

import android.app.Activity;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Ts28b_1")
public class GuideTs28b_1 extends BaseActivity {

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_ts28b_1;
    }

    /**
     * GuideTs28b_1_ViewBinding calls this from a debounced listener on btn_next. ARouter starts
     * the activity under that path, and this screen stays beneath it because nothing here finishes
     * it.
     */
    @OnClick(R.id.btn_next)
    public void onClickNext() {
        ARouter.getInstance().build("/guide/Ts28b_2").navigation(this);
    }
}
