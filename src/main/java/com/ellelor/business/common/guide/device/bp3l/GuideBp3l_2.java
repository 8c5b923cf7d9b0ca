/*
 * Fills in the per-model hooks of the shared pairing activity for the BP3L: the layout, the type
 * string "BP3L", its picture and a one-entry list of accepted types. showBindStage turns the stage
 * codes it is given into the label on guideBtn. That field is filled by the view binding and is
 * null again after unbind.
 */
package com.ellelor.business.common.guide.device.bp3l;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

/**
 * Pairing step for the BP3L: the base class searches, connects and binds; this screen shows the
 * stage and names the model it accepts.
 */
@Route(path = "/guide/Bp3l_2")
public class GuideBp3l_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bp3l_2;
    }

    // 0: searching, 1: connecting
    @Override
    public void showBindStage(int stage) {
        // Stage 0 shows the searching text and stage 1 the connecting text. Any other code leaves
        // the label as it was.
        switch (stage) {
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
    public String getDeviceType() {
        return "BP3L";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.bp3l_no_bg;
    }

    @Override
    public List<String> getSupportedDeviceTypes() {
        // This is a one-element list, so "BP3L" is the only type this screen offers as accepted.
        return AppHelper.singletonList("BP3L");
    }
}
