/*
 * Second TS28B guide screen. It gives GuideBaseBindDeviceActivity the TS28B device type, layout
 * and scan image, and writes bind progress onto guideBtn. guideBtn comes from
 * GuideTs28b_2_ViewBinding, so showBindStage relies on that binding having been created.
 */
package com.ellelor.business.common.guide.device.ts28b;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Ts28b_2")
public class GuideTs28b_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public List<String> getSupportedDeviceTypes() {
        return AppHelper.singletonList("TS28B");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_ts28b_2;
    }

    @Override
    public String getDeviceType() {
        return "TS28B";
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
        return R.drawable.ts28b_scan_list;
    }

}
