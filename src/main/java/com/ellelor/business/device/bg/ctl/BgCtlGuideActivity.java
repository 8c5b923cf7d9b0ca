/*
 * Shows the guide page with a "Next" action in the title bar. The action opens the
 * control-solution screen with the same meter and closes this page. deviceMac and deviceType
 * arrive as route extras and are passed on unchanged.
 */
package com.ellelor.business.device.bg.ctl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * The control-solution test's first page: how the test goes. "Next" starts it on the meter.
 */
@Route(path = "/ctl/ctlGuide")
public class BgCtlGuideActivity extends BaseActivity {

    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;

    @Override
    public int getContentViewID() {
        // Injection fills deviceMac and deviceType from the intent extras. Doing it here, ahead of
        // the layout id being returned, lets later setup use them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_ctl_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page slides in from the right, while the previous screen's exit uses
        // activity_anim_no.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_anim_no);
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceDetails_solutionTesting);
        setTitleRightName(getString(R.string.app_next));
        showTitleBarRight();
        // The right-hand title text acts as the "Next" button.
        mTvTitleRight.setOnClickListener(this::startTest);
    }

    /** The test itself runs on the control-solution screen, which takes this page's place. */
    public void startTest(View view) {
        ARouter.getInstance().build("/ctl/ctlMain")
                .withString("DeviceMac", deviceMac)
                .withString("DeviceType", deviceType)
                .navigation(this);
        // Closing this page means back from the test returns past it rather than to the guide.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
