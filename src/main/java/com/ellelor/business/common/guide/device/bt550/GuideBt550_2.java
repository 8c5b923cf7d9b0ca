/*
 * Second step of the KN-550BT guide, built on the shared device-binding base activity. It gives
 * the base class the type string KN-550BT, a device image and a one-item list of accepted types.
 * It turns stage numbers into a searching or connecting label on the guide button. initView runs
 * the base setup first, then fills the fifth hint line with text whose marker becomes the button
 * image.
 */
package com.ellelor.business.common.guide.device.bt550;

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

@Route(path = "/guide/Bt550_2")
public class GuideBt550_2 extends GuideBaseBindDeviceActivity {

    /**
     * Same single image and marker pair as the first step, used here for the fifth hint line.
     */
    public final int [] guideImageIds = {R.drawable.activity_guide_m_button};
    public final String [] highlightTexts = {"(_bpNote_550bt_)"};

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;
    @BindView(R.id.guide_hint_5)
    public TextView guideHintTv5;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bt550_2;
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
            // Any other stage value leaves the label as it was; for example, stage 2 keeps
            // whatever stage 0 or 1 set last.
            default:
                break;
        }
    }

    @Override
    public String getDeviceType() {
        return "KN-550BT";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.kn550bt_no_bg;
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // One entry, equal to the getDeviceType string.
        return AppHelper.singletonList("KN-550BT");
    }

    @Override
    public void initView() {
        // Base setup runs before this class sets its own hint text.
        super.initView();

        SpannableString spannedText = AppUtils2.buildImageSpanText(
                getResources().getString(R.string.guide_550bt_scan_5), highlightTexts, guideImageIds);
        guideHintTv5.setText(spannedText);
    }
}
