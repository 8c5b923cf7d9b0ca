/*
 * Second KD-926 guide step on GuideBaseBindDeviceActivity. It names the device type, image and a
 * one-element supported list through overrides. The guide button reflects the search and connect
 * stages the base class reports. initView completes the base setup, then renders the fifth hint
 * with an inline power-button image.
 */
package com.ellelor.business.common.guide.device.kd926;

import android.app.Activity;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;

import java.util.List;

@Route(path = "/guide/Kd926_2")
public class GuideKd926_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.guide_hint_5) public TextView guideHintTv5;
    @BindView(R.id.tv_guide_btn) public TextView guideBtn;

    /**
     * Shares its marker and drawable with GuideKd926_1; both arrays are one element long and are
     * passed together in initView.
     */
    public int[] hintImageIds = {R.drawable.kd926_power_btn};

    public String[] hintHighlights = {"(_bpNote_926_)"};

    @Override
    public void showBindStage(int bindStage) {
        // Only stages 0 (searching) and 1 (connecting) change the label; every other stage value
        // keeps whatever text is shown.
        switch (bindStage) {
            case 0:
                guideBtn.setText(R.string.guide_searching);
                break;

            case 1:
                guideBtn.setText(R.string.guide_connecting);
                break;

            default:
                break;
        }
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // Uses the same literal as getDeviceType; the two must match if the device type changes.
        return AppHelper.singletonList("KD-926");
    }

    @Override
    public void initView() {
        // The base initView runs first, so the hint is built only after the base setup is done.
        super.initView();
        // Combines the guide_kd926_scan_5 string with the marker and image arrays declared above.
        SpannableString str =
            AppUtils2.buildImageSpanText(getResources().getString(R.string.guide_kd926_scan_5), hintHighlights, hintImageIds);
        guideHintTv5.setText(str);
    }

    @Override
    public String getDeviceType() {
        return "KD-926";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.kd926_no_bg;
    }

    @Override
    public Activity getActivity() {
        return GuideKd926_2.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_kd926_2;
    }
}
