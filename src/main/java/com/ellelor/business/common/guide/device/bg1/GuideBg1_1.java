/*
 * First BG1 guide screen. It sets the guide title bar and fetches the Bg1Devices instance during
 * view setup; its view binding's next button then opens the BG1 device page directly.
 */
package com.ellelor.business.common.guide.device.bg1;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.device.bg1.Bg1Devices;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Bg1_1")
public class GuideBg1_1 extends BaseActivity {

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bg1_1;
    }

    @Override
    public Activity getActivity() {
     return GuideBg1_1.this;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
        // Initialize Bg1Devices singleton
        Bg1Devices.getInstance();
    }
}
