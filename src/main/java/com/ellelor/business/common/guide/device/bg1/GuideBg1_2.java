/*
 * Second BG1 guide screen, an instruction page that shows only its layout under the guide title
 * bar; its view binding's next button moves on to the /guide/Bg1_3 connect screen.
 */
package com.ellelor.business.common.guide.device.bg1;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Bg1_2")
public class GuideBg1_2 extends BaseActivity {

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bg1_2;
    }

    @Override
    public Activity getActivity() {
     return GuideBg1_2.this;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

}
