/*
 * Second HS4 guide screen, which shows only the guide title bar and its layout. The move to the
 * third screen is wired in its view binding.
 */
package com.ellelor.business.common.guide.device.hs4;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Hs4_2")
public class GuideHs4_2 extends BaseActivity {

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_hs4_2;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
