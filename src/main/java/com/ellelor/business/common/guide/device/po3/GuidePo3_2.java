/*
 * Second PO3 guide screen. It gives GuideBaseBindDeviceActivity the PO3 device type, this layout
 * and the device image, and turns bind-stage numbers into the text on guideBtn. guideBtn is filled
 * in by GuidePo3_2_ViewBinding, so showBindStage depends on that binding having run.
 */
package com.ellelor.business.common.guide.device.po3;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Po3_2")
public class GuidePo3_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public List<String> getSupportedDeviceTypes() {
        return AppHelper.singletonList("PO3");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_po3_2;
    }

    @Override
    public String getDeviceType() {
        return "PO3";
    }

    @Override
    public void showBindStage(int stage) {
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
    public int getDeviceImageRes() {
        return R.drawable.po3_no_bg;
    }

}
