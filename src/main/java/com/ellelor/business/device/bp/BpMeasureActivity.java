/*
 * Runs a live blood-pressure measurement screen for one device, chosen by the routed MAC address
 * and type string. initView builds a model-specific view model and observes its measure result.
 * Each BpMeasureBean goes through handleMeasureBean, which redraws the pressure and pulse view,
 * shows error or stop dialogs, or opens the results screen and finishes. EventBus disconnect
 * messages and the stop button reach the same exits. The system back key is swallowed, so the user
 * leaves only through those paths.
 */
package com.ellelor.business.device.bp;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bp.base.BpMeasureBaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp3lMeasureViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp5MeasureViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp5sMeasureViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp7MeasureViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.device.base.BpMeasureBean;
import com.ellelor.view.bp.BPMeasureView;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.bp.dialog.BpMeasureBackCallback;
import app.event2.EventMessage;
import app.router.AppRouter;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/bp/BPMeasure")
public class BpMeasureActivity extends BaseActivity {
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    @BindView(R.id.measurement_view)
    public BPMeasureView measurementView;
    public BpMeasureBaseViewModel viewModel;
    /**
     * Eight zeros drawn as the waveform when a bean carries no wave data, or when only pressure
     * should be shown.
     */
    public int[] emptyWaves = {0, 0, 0, 0, 0, 0, 0, 0};


    /**
     * Does the same as the stop button: it shows loading and then asks the view model to stop. The
     * instance must already have passed initView so that viewModel is set.
     */
    public static void stopMeasuring(BpMeasureActivity bpMeasureActivity) {
        bpMeasureActivity.showLoading(false);
        bpMeasureActivity.viewModel.stopMeasure();
    }

    /**
     * Called for each value the view model publishes. It dispatches on the bean's action string,
     * and unknown actions, like "angle_bp", are ignored.
     */
    public final void handleMeasureBean(BpMeasureBean bean) {
        if (bean == null) return;

        switch (bean.getAction()) {
            case "online_pressure_bp":
                // Pressure-only updates draw a flat waveform and no heartbeat marker.
                measurementView.drawSelf(bean.getPressure(), emptyWaves, false);
                break;
            case "angle_bp":
                break;
            case "error_bp":
                String errorStr;
                // Maps the device error number to a message. For example, 8 falls into the shared
                // 7–10 message, 12 into communication error, and any unlisted number such as 20
                // also into communication error.
                int num = bean.getNum();
                switch (num) {
                    case 0:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_0);
                        break;
                    case 1:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_1);
                        break;
                    case 2:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_2);
                        break;
                    case 3:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_3);
                        break;
                    case 4:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_4);
                        break;
                    case 5:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_5);
                        break;
                    case 6:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_6);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_7_8_9_10);
                        break;
                    case 11:
                    case 12:
                        errorStr = AppUtils2.getString2(R.string.deviceError_communicationError);
                        break;
                    case 13:
                        errorStr = AppUtils2.getString2(R.string.deviceError_batteryLow);
                        break;
                    case 14:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_14);
                        break;
                    case 15:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_15);
                        break;
                    case 16:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_16);
                        break;
                    case 17:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_17);
                        break;
                    case 32:
                        errorStr = AppUtils2.getString2(R.string.deviceError_bp_deviceBusy);
                        break;
                    default:
                        errorStr = AppUtils2.getString2(R.string.deviceError_communicationError);
                }
                // The back callback receives this activity so that closing the dialog can act on
                // the screen.
                DialogHelper.showTitledStringDialog(this, R.string.app_error, errorStr,
                        new BpMeasureBackCallback(this));
                break;
            case "online_pulsewave_bp":
                // Pulse-wave updates fall back to emptyWaves when the bean has no wave array.
                measurementView.drawSelf(bean.getPressure(),
                        ((bean.getWaves() == null) ? emptyWaves : bean.getWaves()), bean.isHeartbeat());
                break;
            case "online_result_bp":
                // The result carries the stored reading's id, so the results screen opens first
                // and this activity then closes.
                AppRouter.openBpResults(getBaseContext(), bean.getBpDataId());
                AppManager.getAppManager().finishActivity(getActivity());
                break;
            // A stop from the device asks the user to confirm, and the screen closes only when the
            // dialog's left action fires.
            case "stop":
                DialogHelper.showTitledMessageDialog(this, R.string.app_error,
                        R.string.deviceError_bp_measureStopHint,
                        new PromptDialog.DialogCallback() {
                            @Override
                            public void onLeft() {
                                AppManager.getAppManager().finishActivity(getActivity());
                            }
                        });
                break;
            case "zoreover_bp":
                // Draws zero pressure with a flat wave to reset the gauge.
                measurementView.drawSelf(0, emptyWaves, false);
                break;
            // An interrupted measurement or a BP3M reset is the only place hideLoading runs, so it
            // clears the loading state shown by the stop button before closing without a dialog.
            case "interrupted_bp":
            case "action_reset_bp3m":
                hideLoading();
                AppManager.getAppManager().finishActivity(getActivity());
                break;
            default:
        }
    }

    @Override
    public int getContentViewID() {
        // Injection happens here, so deviceMac and deviceType hold the routed extras from this
        // point on, including when initView reads them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_measure;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.deviceMeasure_measurement));
        getIvBack().setVisibility(View.GONE);
        getTvTitleRight().setVisibility(View.GONE);
        // Only the four listed type strings assign viewModel. Each factory receives the
        // application and the MAC address of the device being measured.
        switch (this.deviceType) {
            case "BP3L":
                Bp3lMeasureViewModel.Factory factory =
                        new Bp3lMeasureViewModel.Factory(getApplication(), deviceMac);
                viewModel = factory.create(Bp3lMeasureViewModel.class);
                break;
            case "BP5":
                Bp5MeasureViewModel.Factory factory2 =
                        new Bp5MeasureViewModel.Factory(getApplication(), deviceMac);
                viewModel = factory2.create(Bp5MeasureViewModel.class);
                break;
            case "BP7":
                Bp7MeasureViewModel.Factory factory4 =
                        new Bp7MeasureViewModel.Factory(getApplication(), deviceMac);
                viewModel = factory4.create(Bp7MeasureViewModel.class);
                break;
            case "BP5S":
                Bp5sMeasureViewModel.Factory factory5 =
                        new Bp5sMeasureViewModel.Factory(getApplication(), deviceMac);
                viewModel = factory5.create(Bp5sMeasureViewModel.class);
                break;
            default:
                break;
        }
        // Results come back through handleMeasureBean bound to this activity's lifecycle. The
        // analytics event records type and MAC.
        viewModel.getMeasureResult().observe(this, this::handleMeasureBean);
        analysisReport("event_bp_online_measure",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac));
    }

    /**
     * Handles EventBus messages on the main thread. Only the disconnect tag has an effect: it
     * shows an error dialog whose left action finishes every instance of this activity class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.INSTANCE.log("--onRecEventMsg--eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_device_disconnect":
                DialogHelper.showTitledStringDialog(this, R.string.app_error, getString(R.string.deviceError_disconnect),
                        new PromptDialog.DialogCallback() {
                            @Override
                            public void onLeft() {
                                AppManager.getAppManager().finishActivity(BpMeasureActivity.class);
                            }
                        });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ima_stop})
    public void UIClick(View v) {
        switch (v.getId()) {
            case R.id.ima_stop:
                // Loading stays visible until a bean with an interrupted or reset action arrives.
                showLoading(false);
                viewModel.stopMeasure();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The body is empty and super is not called, so the hardware back key does nothing during a
     * measurement.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
