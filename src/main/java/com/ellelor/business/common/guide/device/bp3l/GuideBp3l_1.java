package com.ellelor.business.common.guide.device.bp3l;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * First step of the BP3L pairing guide; its next button is wired in the view binding and routes
 * to "/guide/Bp3l_2".
 */
@Route(path = "/guide/Bp3l_1")
public class GuideBp3l_1 extends BaseActivity {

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
        return R.layout.fragment_guide_bp3l_1;
    }
}
