/*
 * Second HS2 guide step, the device-binding screen built on the shared base activity. It gives the
 * base class the type string HS2, a scan-list image and a one-item accepted-type list. In
 * showBindStage it turns stage 0 or 1 into a searching or connecting label on the guide button.
 */
package com.ellelor.business.common.guide.device.hs2;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Hs2_2")
public class GuideHs2_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_hs2_2;
    }

    // 0: scanning, 1: connecting
    @Override
    public void showBindStage(int currentBindStage) {
        switch (currentBindStage) {
            case 0:
                guideBtn.setText(R.string.guide_searching);
                break;
            case 1:
                guideBtn.setText(R.string.guide_connecting);
                break;
            // Unknown stages keep the previous label rather than clearing it.
            default:
                break;
        }
    }

    @Override
    public String getDeviceType() {
        return "HS2";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.hs2_scan_list;
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // Holds just the getDeviceType value, so unlike the HS2S screen no variant type is listed.
        return AppHelper.singletonList("HS2");
    }
}
