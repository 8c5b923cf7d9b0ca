/*
 * Routed screen at /guide/Kd723_1 that styles the title bar and inflates a fixed layout; its next
 * button is wired by GuideKd723_1_ViewBinding and opens /guide/Kd723_2.
 */
package com.ellelor.business.common.guide.device.kd723;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Kd723_1")
public class GuideKd723_1 extends BaseActivity {

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        // Returns the outer instance so the base class receives this screen as its Activity.
        return GuideKd723_1.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_kd723_1;
    }
}
