/*
 * Third HS4 guide screen, built on the shared device-binding guide base. It supplies the HS4 type,
 * the device types it accepts, the picture and the layout. It also turns bind stages into button
 * text.
 */
package com.ellelor.business.common.guide.device.hs4;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/guide/Hs4_3")
public class GuideHs4_3 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public void showBindStage(int stage) {
        // Stage 0 shows the searching text and stage 1 the connecting text; any other stage leaves
        // the text as it was.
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
        // A new list with two entries, HS4 and HS4S, is built on each call, while getDeviceType
        // below names only HS4.
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("HS4");
        deviceTypes.add("HS4S");
        return deviceTypes;
    }

    @Override
    public String getDeviceType() {
        return "HS4";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.hs4_scan_list;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_hs4_3;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
