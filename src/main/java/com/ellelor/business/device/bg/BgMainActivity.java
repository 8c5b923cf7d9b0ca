/*
 * Runs the blood glucose measuring screen for one meter, identified by its MAC and type (BG5S, BG5
 * or BG1S). Route extras are injected in getContentViewID. initView then picks a view model and a
 * connect fragment by type, observes the view model's state forever, and shows either the connect
 * screen or the main fragment. onStart starts a connection when none is live, and the connect
 * callbacks swap the two fragments in R.id.bp_main_rl, broadcast connect or disconnect messages
 * and report analytics. stateObserver turns device actions into fragment states, dialogs and
 * navigation, and the `connected` and `dialog` fields are shared across all these paths.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import app.helpers.AppHelper;
import app.router.AppRouter;
import app.util.DialogHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BleBaseActivity;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bg.connect.Bg1sConnectFragment;
import com.ellelor.business.device.bg.connect.Bg5ConnectFragment;
import com.ellelor.business.device.bg.connect.Bg5sConnectFragment;
import com.ellelor.business.device.bg.viewmodel.Bg1sBaseViewModel;
import com.ellelor.business.device.bg.viewmodel.Bg5BaseViewModel;
import com.ellelor.business.device.bg.viewmodel.Bg5sBaseViewModel;
import com.ellelor.business.device.bg.viewmodel.BgBaseViewModel;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.db.EventParam;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.base.ScanConnectDevice;
import com.ellelor.device.bg5.Bg5Devices;
import com.ellelor.device.bg5s.Bg5sDevices;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/th/BgMain")
public class BgMainActivity extends BleBaseActivity {

  public static final String TAG = BgMainActivity.class.getSimpleName();

  @Autowired(name = "DeviceMac")
  public String deviceMac;
  @Autowired(name = "DeviceType")
  public String deviceType;
  @Autowired(name = "connect")
  public boolean connected;
  @Autowired(name = "device_from_guide")
  public boolean deviceFromGuide;

  public BgBaseViewModel viewModel;
  public BgMainFragment bgMainFragment;
  /**
   * Holds the measuring dialog created on bg_action_get_blood; it is dismissed on strip out,
   * result, error, connect failure and the control-mode event.
   */
  public Dialog dialog = null;

  /**
   * Type-specific screen shown while no connection is live; its presenter opens the device history
   * page.
   */
  public BaseConnectFragment connectFragment;

  /**
   * Also reached from the BG5 error 9 path with a Throwable built from the error text. It resets
   * the connection flag, closes dialogs and loading, releases the view model, broadcasts a
   * disconnect for deviceMac and falls back to the connect screen.
   */
  @Override
  public void onConnectFailed(Throwable throwable) {
    Logger.d("--onConnectFailed-- throwable:" + throwable);

    connected = false;

    DialogHelper.getInstance().dismissCurrentDialog();
    DialogHelper.dismissDialog(dialog);

    hideLoading();
    viewModel.release();
    DeviceUtils.sendToDevice(new EventMessage("event_msg_device_disconnect", deviceMac));
    switchFragment(R.id.bp_main_rl, connectFragment, "BgConnectStateFragment", false);
    // The exception message goes into the report as-is and may be null for a Throwable without a
    // message.
    analysisReport("event_connect_device_failed", new EventParam("device_type", deviceType),
        new EventParam("device_mac", deviceMac), new EventParam("exception", throwable.getMessage()));
  }

  /**
   * Loading shown here stays until the observer sees a start-measure, blood, result, error or
   * timeout action. The broadcast uses the connected device's MAC, not the injected one.
   */
  @Override
  public void onConnectSuccess(ScanConnectDevice connectDevice) {
    Logger.d("--onConnectSuccess-- connectDevice:" + connectDevice.toString());
    viewModel.pendingFlag = false;
    showLoading();
    viewModel.getStatusInfo();
    connected = true;
    DeviceUtils.sendToDevice(new EventMessage("event_msg_device_connected", connectDevice.getMac()));
    switchFragment(R.id.bp_main_rl, bgMainFragment, "BgMainFragment", false);
    // Restores the strip view from the stored per-account status, so a strip already inserted
    // before reconnecting shows the blood prompt.
    updateStripFragment();
    analysisReport("event_connect_device_success", new EventParam("device_type", deviceType),
        new EventParam("device_mac", connectDevice.getMac()));
  }

  /**
   * Does nothing while Bluetooth is off. Otherwise it connects when no connection is live, or,
   * when already connected, either requests status once (device_from_guide) or just re-syncs the
   * strip view.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (!isBleEnable()) {
      return;
    }
    if (!connected) {
      connectDevice(deviceMac, deviceType);
    } else {
      if (deviceFromGuide) {
        showLoading();
        viewModel.getStatusInfo();
        viewModel.pendingFlag = false;
        deviceFromGuide = false;
      } else {
        updateStripFragment();
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Only a connected BG5S is disconnected here; BG5 and BG1S connections are left as they are when
   * the screen is destroyed.
   */
  @Override
  public void onDestroy() {
    if (connected) {
      switch (deviceType) {
        case "BG5S":
          Bg5sDevices.getInstance().disconnect(deviceMac);
          break;
        default:
          break;
      }
    }
    super.onDestroy();
  }
  /**
   * The status map key is the current account concatenated with the MAC, so the state is kept per
   * account and device. For example, account "u1" and MAC "M1" use key "u1M1". A stored true shows
   * the blood prompt, while false or no entry shows the insert-strip prompt.
   */
  public final void updateStripFragment() {
    if (MyApplication.getInstance().getBgStripStatus().containsKey(UserRepo.getInstance().getCurrentAccount() + deviceMac)) {
      if (MyApplication.getInstance().getBgStripStatus().get(UserRepo.getInstance().getCurrentAccount() + deviceMac)) {
        bgMainFragment.showBloodingState();
      } else {
        bgMainFragment.showInsertStripState();
      }
    } else {
      bgMainFragment.showInsertStripState();
    }
  }
  @Override
  public int getContentViewID() {
    // Injection runs here, before the layout is returned, so deviceType and deviceMac are already
    // filled when initView switches on them.
    ARouter.getInstance().inject(this);
    return R.layout.activity_bp_main;
  }

  @Override
  public void initView() {
    BgMainActivity.this.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
    Logger.t(TAG).d("[BgMainActivity]--initView--deviceType:" + deviceType);
    setTitleName(getString(R.string.input_bg_bloodGlucose));
    getIvBack().setVisibility(View.VISIBLE);
    getIvRight().setVisibility(View.VISIBLE);
    getIvBack().setImageResource(R.mipmap.ic_cancel);
    getIvRight().setImageResource(R.mipmap.ic_details);
    // Builds the view model directly from the Factory's application and MAC fields rather than
    // through a ViewModelProvider.
    switch (deviceType) {
      case "BG5S": {
        Bg5sBaseViewModel.Factory factory = new Bg5sBaseViewModel.Factory(BgMainActivity.this.getApplication(), deviceMac);
        viewModel = new Bg5sBaseViewModel(factory.application, factory.deviceMac);
        break;
      }
      case "BG5": {
        Bg5BaseViewModel.Factory factory = new Bg5BaseViewModel.Factory(BgMainActivity.this.getApplication(), deviceMac);
        viewModel = new Bg5BaseViewModel(factory.application, factory.deviceMac);
        break;
      }
      case "BG1S": {
        Bg1sBaseViewModel.Factory factory = new Bg1sBaseViewModel.Factory(BgMainActivity.this.getApplication(), deviceMac);
        viewModel = new Bg1sBaseViewModel(factory.application, factory.deviceMac);
        break;
      }
    }
    // The main fragment receives the type and MAC as arguments under the keys "DeviceType" and
    // "mac".
    BgMainFragment fragment = new BgMainFragment();
    Bundle bundle = new Bundle();
    bundle.putString("DeviceType", deviceType);
    bundle.putString("mac", deviceMac);
    fragment.setArguments(bundle);
    bgMainFragment = fragment;
    switch (deviceType) {
      case "BG5S":
        connectFragment = new Bg5sConnectFragment();
        break;
      case "BG5":
        connectFragment = new Bg5ConnectFragment();
        break;
      case "BG1S":
        connectFragment = new Bg1sConnectFragment();
        break;
      default:
        connectFragment = new ConnectStateFragment();
        break;
    }
    // Opens the device history page, passing 6.
    connectFragment.presenter = () -> {
      AppRouter.openDeviceHistory(BgMainActivity.this, 6);
    };
    Log.d(TAG, "--init--start deviceType:" + deviceType);
    //注册数据监听
    viewModel.getStateLiveData().observeForever(stateObserver);
    // Replaces the injected "connect" value with the view model's own check for this MAC, so the
    // first screen reflects the real link state.
    connected = viewModel.isConnected(deviceMac);
    if (!connected) {
      switchFragment(R.id.bp_main_rl, connectFragment, "BgConnectStateFragment", false);
      analysisReport("event_connect_device_connecting", new EventParam("device_type", deviceType),
          new EventParam("device_mac", deviceMac));
    } else {
      switchFragment(R.id.bp_main_rl, bgMainFragment, "BgMainFragment", false);
      // Device state tracking is registered here only for an already-live connection; otherwise
      // onStart's connectDevice handles the link.
      registerDeviceStateChange(deviceMac, deviceType);
      analysisReport("event_connect_device_success", new EventParam("device_type", deviceType),
          new EventParam("device_mac", deviceMac));
    }

  }

  /**
   * It is registered with observeForever, so it also receives states while the activity is
   * stopped. A null state, or any state arriving after finishing starts, is ignored, and finish
   * removes the observer.
   */
  public Observer<BgDataState> stateObserver = new Observer<BgDataState>() {
    @Override
    public void onChanged(BgDataState bgDataState) {
      if (null != bgDataState && !isFinishing()) {
        switch (bgDataState.getAction()) {
          case "bg_action_strip_in":
            //blood
            bgMainFragment.showBloodingState();
            break;
          case "bg_action_strip_out":
            DialogHelper.getInstance().dismissCurrentDialog();
            DialogHelper.dismissDialog(dialog);
            bgMainFragment.showInsertStripState();
            break;
          // Any open dialog is replaced by a fresh measuring dialog, and an online-measure event
          // is reported.
          case "bg_action_get_blood":
            hideLoading();
            DialogHelper.getInstance().dismissCurrentDialog();
            DialogHelper.dismissDialog(dialog);
            dialog = DialogHelper.createMeasureDialog(BgMainActivity.this);
            analysisReport("event_bg_online_measure",
                new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
            break;
          // Opens the result page for the stored reading's data id.
          case "bg_action_result":
            hideLoading();
            DialogHelper.dismissDialog(dialog);
            AppRouter.openBgResult(BgMainActivity.this, bgDataState.getDataId());
            break;
          // The same number means different things per type. For BG5, 3 shows the bg_3 text
          // followed by "(3)". For BG1S, 1 means low battery. For other types, 1 resets to the
          // insert-strip state and shows the bg_1001 prompt.
          case "bg_action_error":
            hideLoading();
            DialogHelper.dismissDialog(dialog);
            switch (deviceType) {
              case "BG5":
                // For BG5, error 9 ends the session: the screen first goes to the connect-failed
                // path, then the error dialog shows only if a measurement was under way, and the
                // flag is reset so it shows once.
                if (bgDataState.getErrNum() == 9) {
                  DialogHelper.getInstance().dismissCurrentDialog();
                  // Captured before onConnectFailed runs, and the dialog decision below uses this
                  // captured value.
                  boolean wasMeasuring = Bg5Devices.getInstance().isStartMeasure();
                  Throwable throwable = new Throwable(getErrorMessage(BgMainActivity.this, bgDataState.getErrNum()));
                  BgMainActivity.this.onConnectFailed(throwable);
                  if (wasMeasuring) {
                    Bg5Devices.getInstance().setStartMeasure(false);
                    DialogHelper.getInstance().showCurrentErrorDialog(BgMainActivity.this, getErrorMessage(BgMainActivity.this, bgDataState.getErrNum()), new PromptDialog.DialogCallback());
                  }
                } else {
                  // Other BG5 errors keep the connection and show the text from getErrorMessage
                  // with the number appended.
                  DialogHelper.getInstance().showCurrentErrorDialog(BgMainActivity.this, getErrorMessage(BgMainActivity.this, bgDataState.getErrNum()), new PromptDialog.DialogCallback());
                }
                break;
              case "BG1S":
                // Unlisted BG1S numbers, for example 10 or 0, fall to the generic error prompt.
                switch (bgDataState.getErrNum()) {
                  case 1:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_batteryLow);
                    break;
                  case 2:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_2);
                    break;
                  case 3:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_3);
                    break;
                  case 4:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_4);
                    break;
                  case 5:
                  case 6:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_5_6);
                    break;
                  case 7:
                  case 16:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_contactiHealth);
                    break;
                  case 8:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_resultLow);
                    break;
                  case 9:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_resultHigh);
                    break;
                  default:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_defaultError_Android);
                    break;
                }
                break;
              default:
                // Covers BG5S and any other type. Here 10 joins 7 as "contact" and 0 is low
                // battery, unlike the BG1S table.
                switch (bgDataState.getErrNum()) {
                  case 0:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_batteryLow);
                    break;
                  case 1:
                    bgMainFragment.showInsertStripState();
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_1001);
                    break;
                  case 2:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_2);
                    break;
                  case 3:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_3);
                    break;
                  case 4:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_4);
                    break;
                  case 5:
                  case 6:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_5_6);
                    break;
                  case 7:
                  case 10:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_contactiHealth);
                    break;
                  case 8:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_resultLow);
                    break;
                  case 9:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_resultHigh);
                    break;
                  default:
                    AppHelper.showBgPrompt(DialogHelper.getInstance(), BgMainActivity.this, R.string.deviceError_bg_defaultError_Android);
                    break;
                }
                break;
            }
            break;
          // A timeout only clears loading; an open measuring dialog stays.
          case "action_communication_timeout":
            hideLoading();
            break;
          // Re-syncs the strip view from the stored status when a measurement starts.
          case "bg_action_start_measure":
            hideLoading();
            refreshStripStatus(BgMainActivity.this);
            break;
          default:
            break;
        }
      } else {
        // Reached both for a null state and when the activity is finishing.
        Logger.t(TAG).e("--init--data is null");
      }
    }
  };

  /**
   * Delivered on the main thread. Only the control-mode message is handled, and it clears loading
   * and the measuring dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRecEventMsg(EventMessage eventMessage) {
    Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
    switch (eventMessage.msgTag) {
      case "event_msg_ctl_mode":
        hideLoading();
        DialogHelper.dismissDialog(dialog);
        break;
      default:
        break;
    }
  }

  /**
   * Always reports RESULT_OK. The forever observer is removed before finishing because
   * observeForever is not tied to the activity lifecycle.
   */
  @Override
  public void finish() {
    BgMainActivity.this.setResult(Activity.RESULT_OK);
    viewModel.getStateLiveData().removeObserver(stateObserver);
    super.finish();
    this.overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  /**
   * Static entry point that refreshes the strip view of the given activity.
   */
  public static void refreshStripStatus(BgMainActivity bgMainActivity) {
    bgMainActivity.updateStripFragment();
  }

  /**
   * Maps a device error number to text read through the application's resources, then appends the
   * number in decimal. For example, 0x1001 gives the result-low text followed by "(4097)", and an
   * unlisted 16 gives the generic error text followed by "(16)".
   */
  public static String getErrorMessage(BgMainActivity ctx, int num) {
    String message = "";
    Resources resources = MyApplication.getInstance().getApplicationContext().getResources();
    switch (num) {
      case 0:
        message = resources.getString(R.string.deviceError_batteryLow);
        break;
      case 1:
        message = resources.getString(R.string.deviceError_bg_outRange);
        break;
      case 2:
        message = resources.getString(R.string.deviceError_bg_2);
        break;
      case 3:
        message = resources.getString(R.string.deviceError_bg_3);
        break;
      case 4:
        message = resources.getString(R.string.deviceError_bg_4);
        break;
      case 5:
      case 6:
        message = resources.getString(R.string.deviceError_bg_5_6);
        break;
      case 7:
        message = resources.getString(R.string.deviceError_bg_7);
        break;
      case 8:
        message = resources.getString(R.string.deviceError_communicationRetest);
        break;
      case 9:
        message = resources.getString(R.string.deviceError_bg_1001);
        break;
      case 10:
        message = resources.getString(R.string.deviceError_bg_10);
        break;
      case 11:
        message = resources.getString(R.string.deviceError_bg_11);
        break;
      case 12:
        message = resources.getString(R.string.deviceError_bg_12);
        break;
      case 13:
        message = resources.getString(R.string.deviceError_bg_13);
        break;
      case 14:
        message = resources.getString(R.string.deviceError_bg_14);
        break;
      case 15:
        message = resources.getString(R.string.deviceError_bg_15);
        break;
      case 0x1001:
        message = resources.getString(R.string.deviceError_bg_resultLow);
        break;
      case 0x1002:
        message = resources.getString(R.string.deviceError_bg_resultHigh);
        break;
      case 112:
        message = resources.getString(R.string.deviceError_bg5_112_Android);
        break;
      case 400:
        message = resources.getString(R.string.deviceError_parameterError);
        break;
      case 18:
        message = resources.getString(R.string.deviceError_bg5_18_Android);
        break;
      case 19:
        message = resources.getString(R.string.deviceError_bg5_19_Android);
        break;
      case 20:
        message = resources.getString(R.string.deviceError_bg5_20_Android);
        break;
      case 21:
        message = resources.getString(R.string.deviceError_bg5_21_Android);
        break;
      default:
        message = resources.getString(R.string.deviceError_bg_defaultError_Android);
        break;
    }
    message += "(" + num + ")";
    return message;
  }
}
