/*
 * Second AM4 guide screen. It gives GuideBaseBindDeviceActivity the AM4 layout, device image,
 * supported type list and type name. It changes the guide button text when showBindStage is
 * called.
 */
package com.ellelor.business.common.guide.device.am4;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Am4_2")
public class GuideAm4_2 extends GuideBaseBindDeviceActivity {
    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.am4_list;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_am4_2;
    }

    @Override
    public void showBindStage(int stage) {
        // Stage 0 shows the searching text and stage 1 the connecting text. Any other stage leaves
        // the button text as it was.
        switch (stage) {
            case 0:
                guideBtn.setText(R.string.guide_searching);
                break;
            case 1:
                guideBtn.setText(R.string.guide_connecting);
                break;
        }
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // The single-element list limits this screen to devices of type "AM4", matching
        // getDeviceType.
        return AppHelper.singletonList("AM4");
    }

    @Override
    public String getDeviceType() {
        return "AM4";
    }
}
