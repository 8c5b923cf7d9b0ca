/*
 * Gives the shared pairing flow its AM3S specifics: the scan type, the AM3S list image, a
 * supported-type list holding only AM3S, and a status text that shows searching or connecting.
 */
package com.ellelor.business.common.guide.device.am3s;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

/**
 * Guide screen for AM3S device pairing - Step 2
 * Device scanning and connection
 */
@Route(path = "/guide/Am3S_2")
public class GuideAm3s_2 extends GuideBaseBindDeviceActivity {

    /**
     * Set by GuideAm3s_2_ViewBinding; showBindStage writes to it, so binding must happen before
     * any stage change.
     */
    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public String getDeviceType() {
        return "AM3S";
    }

    @Override
    public void showBindStage(int stage) {
        // Only stages 0 and 1 change the text; any other value leaves it unchanged.
        if (stage == 0) {
            guideBtn.setText(R.string.guide_searching);
        } else if (stage == 1) {
            guideBtn.setText(R.string.guide_connecting);
        }
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.am3s_list;
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // Found devices of any other type are skipped by onDeviceFound before they are counted.
        return AppHelper.singletonList("AM3S");
    }

    @Override
    public Activity getActivity() {
        return GuideAm3s_2.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_am3s_2;
    }
}
