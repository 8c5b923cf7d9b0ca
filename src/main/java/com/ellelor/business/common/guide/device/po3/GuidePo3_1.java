/*
 * Shows the first screen of the PO3 setup guide, with the guide title bar, and on a tap of its
 * next button opens the "/guide/Po3_2" route, which GuidePo3_2 registers.
 */
package com.ellelor.business.common.guide.device.po3;

import android.app.Activity;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Po3_1")
public class GuidePo3_1 extends BaseActivity{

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
        return R.layout.fragment_guide_po3_1;
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        ARouter.getInstance().build("/guide/Po3_2").navigation(this);
    }
}
