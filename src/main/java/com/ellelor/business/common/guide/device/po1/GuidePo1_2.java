/*
 * Second PO1 guide step on GuideBaseBindDeviceActivity. It supplies the device type, image and a
 * one-element supported list, and relabels its button for the search and connect stages. Unlike
 * the KD screens, it overrides no initView and builds no hint text.
 */
package com.ellelor.business.common.guide.device.po1;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.List;

@Route(path = "/guide/Po1_2")
public class GuidePo1_2 extends GuideBaseBindDeviceActivity {

    @BindView(R.id.tv_guide_btn) public TextView guideBtn;

    @Override
    public void showBindStage(int bindStage) {
        // Stage 0 sets the searching label and 1 the connecting label; other values leave the
        // label unchanged.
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
        // Returns the same literal as getDeviceType; both must change together.
        return AppHelper.singletonList("PO1");
    }

    @Override
    public String getDeviceType() {
        return "PO1";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.po1_no_bg;
    }

    @Override
    public Activity getActivity() {
        return GuidePo1_2.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_po1_2;
    }
}
