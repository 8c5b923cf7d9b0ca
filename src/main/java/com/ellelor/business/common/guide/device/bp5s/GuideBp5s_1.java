package com.ellelor.business.common.guide.device.bp5s;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * First step of the BP5S pairing guide; its next button is wired in the view binding and routes
 * to "/guide/Bp5s_2".
 */
@Route(path = "/guide/Bp5s_1")
public class GuideBp5s_1 extends BaseActivity {

    @Override
    public void initView() {
        // The next button has no handler in this class; the view binding wires it.
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        // This layout must contain btn_next, or the binding throws.
        return R.layout.fragment_guide_bp5s_1;
    }
}
