/*
 * Second PT3SBT guide screen. It gives GuideBaseBindDeviceActivity the PT3SBT device type, layout
 * and scan image, and shows bind progress on guideBtn. guideBtn is set by
 * GuidePt3sbt_2_ViewBinding, so showBindStage needs that binding to exist first.
 */
package com.ellelor.business.common.guide.device.pt3sbt;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Pt3sbt_2")
public class GuidePt3sbt_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public List<String> getSupportedDeviceTypes() {
        return AppHelper.singletonList("PT3SBT");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_pt3sbt_2;
    }

    @Override
    public String getDeviceType() {
        return "PT3SBT";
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
        return R.drawable.pt3_scan_list;
    }
}
