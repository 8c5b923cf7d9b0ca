/*
 * Shows the first screen of the PT3SBT setup guide, with the guide title bar, and its next button
 * opens the "/guide/Pt3sbt_2" route registered by GuidePt3sbt_2.
 */
package com.ellelor.business.common.guide.device.pt3sbt;

import android.app.Activity;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Pt3sbt_1")
public class GuidePt3sbt_1 extends BaseActivity {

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
        return R.layout.fragment_guide_pt3sbt_1;
    }

    /**
     * GuidePt3sbt_1_ViewBinding calls this from a debounced listener on btn_next. ARouter starts
     * the activity registered under that path, and this screen is not finished, so back returns
     * here.
     */
    @OnClick(R.id.btn_next)
    public void onClickNext() {
        ARouter.getInstance().build("/guide/Pt3sbt_2").navigation(this);
    }
}
