/*
 * Second BG5 screen, opened by the first screen's next button. It supplies
 * GuideBaseBindDeviceActivity with the "BG5" type, a single-entry supported list, its scan image
 * and its layout. showBindStage shows a search or connect message in guideBtn according to the
 * stage number.
 */
package com.ellelor.business.common.guide.device.bg5;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Bg5_2")
public class GuideBg5_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public void showBindStage(int stage) {
        // 0: searching for the device, 1: connecting to it
        switch (stage) {
            case 0:
                // Stages other than 0 and 1 fall outside the switch, so guideBtn keeps whatever
                // text it had.
                guideBtn.setText(R.string.guide_searching);
                break;
            case 1:
                guideBtn.setText(R.string.guide_connecting);
                break;
        }
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // Must hold the same string as getDeviceType, which returns "BG5".
        return AppHelper.singletonList("BG5");
    }

    @Override
    public String getDeviceType() {
        return "BG5";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.bg5_scan_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bg5_2;
    }
}
