/*
 * Second KD-723 guide step, built on GuideBaseBindDeviceActivity. It supplies the device type,
 * image and a one-element supported-type list as overrides. It also relabels the button as the
 * base class reports bind stages. initView runs the base setup first, then fills the fifth hint
 * with text that carries an inline image.
 */
package com.ellelor.business.common.guide.device.kd723;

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

@Route(path = "/guide/Kd723_2")
public class GuideKd723_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.guide_hint_5) public TextView guideHintTv5;
    @BindView(R.id.tv_guide_btn) public TextView guideBtn;

    /**
     * One-element arrays that initView passes together to buildImageSpanText; the marker at index
     * 0 sits beside the drawable id at index 0.
     */
    public int[] hintImageIds = {R.drawable.start_stop_btn};

    public String[] hintHighlights = {"(_bpNote_723_)"};

    @Override
    public void showBindStage(int bindStage) {
        // Stage 0 shows the searching label and stage 1 the connecting label; any other value
        // leaves the current text as it is.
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
        // Returns the same type string as getDeviceType, so the two stay in step only if both are
        // edited together.
        return AppHelper.singletonList("KD-723");
    }

    @Override
    public void initView() {
        // Base initialization runs before the hint is built, so anything the base class sets up is
        // already in place.
        super.initView();
        // The hint is built from the guide_kd723_scan_5 string resource plus the marker and image
        // arrays declared above.
        SpannableString str =
            AppUtils2.buildImageSpanText(getResources().getString(R.string.guide_kd723_scan_5), hintHighlights, hintImageIds);
        guideHintTv5.setText(str);
    }

    @Override
    public String getDeviceType() {
        return "KD-723";
    }

    @Override
    public int getDeviceImageRes() {

        return R.drawable.kd723_no_bg;
    }

    @Override
    public Activity getActivity() {
        return GuideKd723_2.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_kd723_2;
    }
}
