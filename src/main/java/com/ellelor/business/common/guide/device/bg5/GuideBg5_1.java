/*
 * First screen of the BG5 guide, registered at "/guide/Bg5_1"; its ViewBinding makes the next
 * button open "/guide/Bg5_2".
 */
package com.ellelor.business.common.guide.device.bg5;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Bg5_1")
public class GuideBg5_1 extends BaseActivity {

    @Override
    public void initView() {
        // Title colour and text are set in code on top of the inflated fragment_guide_bg5_1
        // layout.
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bg5_1;
    }
}
