/*
 * initView picks the view model by deviceType and observes its measure stream. showMeasure turns
 * each PoMeasureBean either into the three numbers plus a redraw of the pulse view, or into an
 * error dialog. The device type and MAC must be injected before initView runs, since both the
 * choice of view model and its factory use them.
 */
package com.ellelor.business.device.po;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.po.viewmodel.Po1MeasureViewModel;
import com.ellelor.business.device.po.viewmodel.Po3MeasureViewModel;
import com.ellelor.business.device.po.viewmodel.PoBaseMeasureViewModel;
import com.ellelor.device.base.PoMeasureBean;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.po.POMeasureView;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;

/**
 * The oximeter measuring: SpO2, pulse and PI as they come, with the pulse strength and wave. The
 * view model stores the result and opens the result screen, which closes this one.
 */
@Route(path = "/device/po/POMeasure")
public class PoMeasureActivity extends BaseActivity {

    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;

    public PoBaseMeasureViewModel viewModel;
    public TextView spo2Text;
    public TextView pulseText;
    public TextView piText;
    public POMeasureView measureView;

    @Override
    public int getContentViewID() {
        // Injection happens when the layout is requested, so deviceMac and deviceType are read
        // from the intent here.
        ARouter.getInstance().inject(this);
        return R.layout.activity_po_measure;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_pulseOximeter);
        getIvBack().setVisibility(View.VISIBLE);
        spo2Text = findViewById(R.id.tv_po_spo2);
        pulseText = findViewById(R.id.tv_po_pulse);
        piText = findViewById(R.id.tv_po_pi);
        measureView = findViewById(R.id.po_measure_view);
        // Only the exact string PO1 selects the PO1 model; any other type, null included, gets the
        // PO3 one.
        if ("PO1".equals(deviceType)) {
            // The factory hands the MAC to the view model, and the provider keys that view model
            // to this activity.
            viewModel = new ViewModelProvider(this, new Po1MeasureViewModel.Factory(getApplication(), deviceMac))
                    .get(Po1MeasureViewModel.class);
            // Listens to the oximeter's stream, which ends a second after its last reading.
            viewModel.reset();
        } else {
            viewModel = new ViewModelProvider(this, new Po3MeasureViewModel.Factory(getApplication(), deviceMac))
                    .get(Po3MeasureViewModel.class);
        }
        viewModel.getMeasureLiveData().observe(this, this::showMeasure);
    }

    public void showMeasure(PoMeasureBean bean) {
        // Nothing is drawn or shown once the activity is closing, so a late error cannot raise a
        // dialog over a finishing screen.
        if (bean == null || isFinishing()) {
            return;
        }
        switch (bean.getAction()) {
            // Readings under either action name are shown the same way.
            case "action_bo_measurement":
            case "liveData_po":
                spo2Text.setText(String.valueOf(bean.getSpo2()));
                pulseText.setText(String.valueOf(bean.getPulse()));
                piText.setText(String.valueOf(bean.getPi()));
                // The pulse view draws from the strength and wave carried in the same bean as the
                // numbers.
                measureView.drawSelf(bean.getPulseStrength(), bean.getMeasureWave());
                break;
            // Both error actions show one generic message, and confirming it closes the measuring
            // screen.
            case "error_po":
            case "action_error_po1":
                DialogHelper.showMessageDialog(this, getString(R.string.deviceError_unknownError), new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
