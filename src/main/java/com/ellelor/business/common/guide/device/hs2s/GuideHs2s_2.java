/*
 * Second HS2S guide step, the device-binding screen built on the shared base activity. It reports
 * HS2S as its device type with a scan-list image, but accepts two type strings. showBindStage maps
 * stage 0 or 1 to a searching or connecting label on the guide button.
 */
package com.ellelor.business.common.guide.device.hs2s;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/guide/Hs2s_2")
public class GuideHs2s_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_hs2s_2;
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
    public List<String> getSupportedDeviceTypes() {
        // Builds a new list on each call with two entries, HS2S and HS2SPRO, while getDeviceType
        // still reports only HS2S.
        List<String> ls = new ArrayList<>();
        ls.add("HS2S");
        ls.add("HS2SPRO");
        return ls;
    }

    @Override
    public String getDeviceType() {
        return "HS2S";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.hs2s_scan_list;
    }
}
