/*
 * Routed first step of the PO1 guide at /guide/Po1_1: it only styles the title bar and shows a
 * fixed layout, and GuidePo1_1_ViewBinding wires its next button to /guide/Po1_2.
 */
package com.ellelor.business.common.guide.device.po1;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Po1_1")
public class GuidePo1_1 extends BaseActivity {

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        // Returns the outer instance as the Activity the base class asks for.
        return GuidePo1_1.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_po1_1;
    }
}
