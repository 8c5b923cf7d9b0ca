/*
 * Runs a device firmware update screen. The intent extras are injected while the layout is
 * supplied. initView maps deviceType to a device-specific UpdateViewModel, hands it the device
 * details and observes statusLiveData to drive the progress bar or show result dialogs. It then
 * starts the update, requests the firmware file download and reports an analytics event. The back
 * key is swallowed, so the screen closes through the dialog, which returns RESULT_OK carrying
 * updateStatus, or through the disconnect dialog, which closes this screen and the device details
 * screen.
 */
package com.ellelor.business.device.update;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.details.DeviceDetailsActivity;
import com.ellelor.business.device.update.viewmodel.AM4UpdateViewModel;
import com.ellelor.business.device.update.viewmodel.BP3LUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.BP5SUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.BP7SUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.HS2SUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.HS2UpdateViewModel;
import com.ellelor.business.device.update.viewmodel.KN550BTUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.Kd723UpdateViewModel;
import com.ellelor.business.device.update.viewmodel.Kd926UpdateViewModel;
import com.ellelor.business.device.update.viewmodel.PO1UpdateViewModel;
import com.ellelor.business.device.update.viewmodel.PO3UpdateViewModel;
import com.ellelor.business.device.update.viewmodel.PT3SBTUpdateViewModel;
import com.ellelor.business.device.update.viewmodel.UpdateViewModel;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.db.EventParam;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.DialogHelper;
import app.event2.EventMessage;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Other screens reach this activity through this route path, passing the extras listed below.
 */
@Route(path = "/device/update/DeviceUpdate")
public class UpdateActivity extends BaseActivity {

    /**
     * The annotation names must match the intent extra keys read during injection.
     */
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    @Autowired(name = "DeviceModeNumber")
    public String deviceModelNumber;
    @Autowired(name = "DeviceHardwareVersion")
    public String deviceHardwareVersion;
    @Autowired(name = "firmwareVersionCloud")
    public String firmwareVersionCloud;

    public UpdateViewModel viewModel;

    /**
     * Becomes true only on the finish action and is returned to the caller as updateStatus.
     */
    public boolean updateSuccessful = false;

    @BindView(R.id.progress_text)
    public TextView mProgressText;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.progress_load)
    public ProgressBar load;

    @Override
    public int getContentViewID() {
        // Injection runs as part of supplying the layout, so the @Autowired fields are filled from
        // the intent here.
        ARouter.getInstance().inject(this);
        return R.layout.activity_update;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_update);
        getIvBack().setVisibility(View.GONE);

        // Any type that starts with "HS2S", whatever follows, is normalised to "HS2S" so it hits
        // that case below.
        if (null != deviceType && deviceType.startsWith("HS2S")) {
            deviceType = "HS2S";
        }

        int index = -1;
        // Maps the type string to an index; the indices do not follow case order (KN-550BT is 8,
        // PO1 is 9), and unmatched types leave -1.
        switch (deviceType) {
            case "HS2":
                index = 0;
                break;
            case "HS2S":
                index = 1;
                break;
            case "AM4":
                index = 2;
                break;
            case "BP3L":
                index = 3;
                break;
            case "BP5S":
                index = 4;
                break;
            case "BP7S":
                index = 5;
                break;
            case "KD-723":
                index = 6;
                break;
            case "KD-926":
                index = 7;
                break;
            case "PO1":
                index = 9;
                break;
            case "PO3":
                index = 10;
                break;
            case "PT3SBT":
                index = 11;
                break;
            case "KN-550BT":
                index = 8;
                break;
            default:
                break;
        }

        // Each index picks its ViewModel class through a ViewModelProvider scoped to this
        // activity.
        switch (index) {
            case 0:
                viewModel = new ViewModelProvider(this).get(HS2UpdateViewModel.class);
                break;
            case 1:
                viewModel = new ViewModelProvider(this).get(HS2SUpdateViewModel.class);
                break;
            case 2:
                viewModel = new ViewModelProvider(this).get(AM4UpdateViewModel.class);
                break;
            case 3:
                viewModel = new ViewModelProvider(this).get(BP3LUpdateViewModel.class);
                break;
            case 4:
                viewModel = new ViewModelProvider(this).get(BP5SUpdateViewModel.class);
                break;
            case 5:
                viewModel = new ViewModelProvider(this).get(BP7SUpdateViewModel.class);
                break;
            case 6:
                viewModel = new ViewModelProvider(this).get(Kd723UpdateViewModel.class);
                break;
            case 7:
                viewModel = new ViewModelProvider(this).get(Kd926UpdateViewModel.class);
                break;
            case 8:
                viewModel = new ViewModelProvider(this).get(KN550BTUpdateViewModel.class);
                break;
            case 9:
                viewModel = new ViewModelProvider(this).get(PO1UpdateViewModel.class);
                break;
            case 10:
                viewModel = new ViewModelProvider(this).get(PO3UpdateViewModel.class);
                break;
            case 11:
                viewModel = new ViewModelProvider(this).get(PT3SBTUpdateViewModel.class);
                break;
            default:

        }

        // The device details are handed to the view model before startUpdate is called.
        viewModel.deviceId = deviceMac;
        viewModel.productType = deviceType;
        viewModel.productModel = deviceModelNumber;
        viewModel.hardwareVersion = deviceHardwareVersion;
        viewModel.firmwareVersion = firmwareVersionCloud;
        // Maps the status action to a state code; unknown actions fall through with no effect.
        viewModel.statusLiveData.observe(this, (status) -> {
            int state = -1;
            switch (status.getAction()) {
                case "action.device.error":
                    state = 0;
                    break;
                case "action.device.start.up":
                    state = 1;
                    break;
                case "com.device.up.progress":
                    state = 2;
                    break;
                case "action.up.device.finish.up":
                    state = 3;
                    break;
                default:
                    break;
            }
            switch (state) {
                case 0:
                    showPromptDialog(R.string.deviceDetails_device_updateFailed_Android, R.string.deviceDetails_device_updateFailedHint_Android);
                    break;
                case 1:
                    // A start-up status of 1 shows the low-battery failure dialog; other start-up
                    // statuses show nothing.
                    if (status.getStatus() == 1) {
                        showPromptDialog(R.string.deviceDetails_device_updateFailed_Android, R.string.deviceDetails_device_updateLowBatteryHint);
                    }
                    break;
                case 2:
                    // A progress of 42 sets the bar to 42 and the text to "42" followed by the
                    // percentage unit string.
                    mProgressBar.setProgress(status.getProgress());
                    mProgressText.setText(status.getProgress() + AppUtils2.getString2(R.string.app_percentage_unit));
                    break;
                case 3:
                    // Set before the dialog, so its callback puts true into the result intent.
                    updateSuccessful = true;
                    showPromptDialog(R.string.deviceDetails_device_updateSuccessful, R.string.deviceDetails_updateSuccessfulHint_Android);
                    break;
                default:
            }
        });
        viewModel.startUpdate();

        // The firmware download is requested after startUpdate, with the same details given to the
        // view model.
        UpgradeControl.getInstance().downloadFirmwareFile(deviceType, deviceModelNumber, deviceHardwareVersion, firmwareVersionCloud);
        // Reports the upgrade event with the device identifiers as parameters.
        analysisReport("event_device_upgrade", new EventParam("device_mac", deviceMac), new EventParam("device_type", deviceType)
                , new EventParam("mode_number", deviceModelNumber), new EventParam("device_hardware_version", deviceHardwareVersion)
                , new EventParam("device_firmware_cloud_version", firmwareVersionCloud));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user from leaving mid-update; other keys use the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
        String msgTag = eventMessage.msgTag;
        switch (msgTag) {
            // Only the disconnect tag is handled; pressing the left button finishes this screen
            // and the device details screen.
            case "event_msg_device_disconnect":
                DialogHelper.showTitledStringDialog(this, R.string.app_error, getString(R.string.deviceError_disconnect),
                        new PromptDialog.DialogCallback() {
                            @Override
                            public void onLeft() {
                                AppManager.getAppManager().finishActivity(UpdateActivity.class);
                                AppManager.getAppManager().finishActivity(DeviceDetailsActivity.class);
                            }
                        });
                break;
            default:
        }
    }

    /**
     * Every outcome, success or failure, returns RESULT_OK; the caller tells them apart by the
     * updateStatus extra.
     */
    public final void showPromptDialog(int titleRid, int msgRid) {
        DialogHelper.showTitledMessageDialog(this, titleRid, msgRid, new PromptDialog.DialogCallback() {
            @Override
            public void onLeft() {
                Intent intent = new Intent();
                intent.putExtra("updateStatus", UpdateActivity.this.updateSuccessful);
                UpdateActivity.this.setResult(Activity.RESULT_OK, intent);
                UpdateActivity.this.finish();
            }
        });
    }

}
