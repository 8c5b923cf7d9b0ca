/*
 * Runs a measurement screen for one meter, chosen by the routed DeviceType and DeviceMac extras.
 * initView picks the CtlBaseViewModel subclass for the type, gives it the MAC, observes its
 * stateLiveData and calls startMeasure3. stateObserver then handles each posted BgDataState by its
 * action string: it swaps the image and hint text, shows or hides loading and the measuring
 * dialog, and turns error numbers into per-model messages. A result action routes to
 * /ctl/ctlResult with the value, MAC and type. Disconnect events arrive separately over EventBus,
 * and every resume sends an event_msg_ctl_mode message carrying the MAC through DeviceController.
 */
package com.ellelor.business.device.bg.ctl;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bg.viewmodel.Bg1CtlBaseViewModel;
import com.ellelor.business.device.bg.viewmodel.Bg1sCtlBaseViewModel;
import com.ellelor.business.device.bg.viewmodel.Bg5CtlBaseViewModel;
import com.ellelor.business.device.bg.viewmodel.Bg5sCtlBaseViewModel;
import com.ellelor.business.device.bg.viewmodel.CtlBaseViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.device.bg5.Bg5Devices;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.bg.dialog.BgCtlModeSwitchCallback;
import app.bg.dialog.BgCtlRedirectCallback;
import app.bg.dialog.FinishAllExceptBgMainCallback;
import app.bg.dialog.FinishAllExceptMainCallback;
import app.util.DialogHelper;
import app.event2.EventMessage;
import link.core.control.DeviceController;
import app.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ctl/ctlMain")
public class BgCtlMainActivity extends BaseActivity {

    /**
     * Bound by BgCtlMainActivity_ViewBinding; the three hint helpers below rewrite this text and
     * the image together on most state changes.
     */
    @BindView(R.id.tv_ctl_test_hint)
    public TextView tvCtlHint;
    @BindView(R.id.iv_image)
    public ImageView ivCtlImage;
    /**
     * Injected from the route extras by the ARouter.inject call in getContentViewID; it becomes
     * part of the key that refreshStripHint looks up.
     */
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    /**
     * Injected the same way; initView, stateObserver and the hint helpers all switch on it, so it
     * must be one of "BG1", "BG5", "BG5S" or "BG1S" before initView runs.
     */
    @Autowired(name = "DeviceType")
    public String deviceType;
    /**
     * Starts null and is only replaced in the bg_action_get_blood branch; the result, error,
     * strip-out and connecting branches dismiss it.
     */
    public Dialog progressDialog = null;

    @Override
    public int getContentViewID() {
        // Fills the @Autowired fields from the route extras as a side effect of handing the layout
        // id to the base class.
        ARouter.getInstance().inject(this);
        return R.layout.activity_ctl_main;
    }

    /**
     * Empty on purpose, so the system back action is never run; the screen is left through the
     * exit button's confirm dialog or through the callbacks of the error dialogs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right; finish plays the reverse pair.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_anim_no);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including when the user comes back from the result screen, so the
        // controller gets the MAC each time this screen is shown again.
        DeviceController.getInstance().send(new EventMessage("event_msg_ctl_mode", deviceMac));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceDetails_solutionTesting);
        // Hides the title back icon as well, in line with the disabled back key.
        getIvBack().setVisibility(View.GONE);
        // BG1 always starts on the insert-device picture; the other models show whichever strip
        // hint matches the saved strip status.
        if ("BG1".equals(deviceType)) {
            showDeviceInsertHint();
        } else {
            refreshStripHint();
        }
        // Only these four strings assign viewModel, and the lines below use it at once, so any
        // other type cannot get past this point.
        switch (deviceType) {
            case "BG1":
                viewModel = new ViewModelProvider(this).get(Bg1CtlBaseViewModel.class);
                break;
            case "BG5":
                viewModel = new ViewModelProvider(this).get(Bg5CtlBaseViewModel.class);
                break;
            case "BG5S":
                viewModel = new ViewModelProvider(this).get(Bg5sCtlBaseViewModel.class);
                break;
            case "BG1S":
                viewModel = new ViewModelProvider(this).get(Bg1sCtlBaseViewModel.class);
                break;
        }

        // The MAC is handed over before observing and starting, so the view model already knows
        // the meter when startMeasure3 runs.
        viewModel.deviceMac =deviceMac;
        // Tied to this activity's lifecycle, so states reach stateObserver on the main thread only
        // while the screen is started.
        viewModel.stateLiveData.observe(this, stateObserver);
        viewModel.startMeasure3();
        analysisReport("event_bg_ctl_main", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
    }

    /**
     * Turns an error number into a localized message and appends the number in brackets, using
     * application resources rather than this activity's. 112, 400, 4097 and 4098 are tested first.
     * Nested switches then cover 0–9, then 18–21, then 10–15, and every other code gets the
     * default message. Only the BG5 branch of stateObserver calls it.
     */
    public final String getErrorMessage(int err) {
        String str;
        Resources resources = MyApplication.getInstance().getApplicationContext().getResources();
        if (err == 112) {
            str = resources.getString(R.string.deviceError_bg5_112_Android);
        } else if (err == 400) {
            str = resources.getString(R.string.deviceError_parameterError);
        } else if (err != 4097) {
            if (err != 4098) {
                switch (err) {
                    case 0:
                        str = resources.getString(R.string.deviceError_batteryLow);
                        break;
                    case 1:
                        str = resources.getString(R.string.deviceError_bg_outRange);
                        break;
                    case 2:
                        str = resources.getString(R.string.deviceError_bg_2);
                        break;
                    case 3:
                        str = resources.getString(R.string.deviceError_bg_3);
                        break;
                    case 4:
                        str = resources.getString(R.string.deviceError_bg_4);
                        break;
                    case 5:
                    // 5 and 6 share one message.
                    case 6:
                        str = resources.getString(R.string.deviceError_bg_5_6);
                        break;
                    case 7:
                        str = resources.getString(R.string.deviceError_bg_7);
                        break;
                    case 8:
                        str = resources.getString(R.string.deviceError_communicationRetest);
                        break;
                    case 9:
                        str = resources.getString(R.string.deviceError_bg_1001);
                        break;
                    // Codes outside 0–9 drop into this switch for 18–21, and those outside that
                    // range go on to the 10–15 switch below.
                    default:
                        switch (err) {
                            case 18:
                                str = resources.getString(R.string.deviceError_bg5_18_Android);
                                break;
                            case 19:
                                str = resources.getString(R.string.deviceError_bg5_19_Android);
                                break;
                            case 20:
                                str = resources.getString(R.string.deviceError_bg5_20_Android);
                                break;
                            case 21:
                                str = resources.getString(R.string.deviceError_bg5_21_Android);
                                break;
                            default:
                                switch (err) {
                                    case 10:
                                        str = resources.getString(R.string.deviceError_bg_10);
                                        break;
                                    case 11:
                                        str = resources.getString(R.string.deviceError_bg_11);
                                        break;
                                    case 12:
                                        str = resources.getString(R.string.deviceError_bg_12);
                                        break;
                                    case 13:
                                        str = resources.getString(R.string.deviceError_bg_13);
                                        break;
                                    case 14:
                                        str = resources.getString(R.string.deviceError_bg_14);
                                        break;
                                    case 15:
                                        str = resources.getString(R.string.deviceError_bg_15);
                                        break;
                                    // Any unlisted code, for example 16 or a negative number, ends
                                    // here.
                                    default:
                                        str = resources.getString(R.string.deviceError_bg_defaultError_Android);

                                        break;
                                }
                        }
                }
            } else {
                str = resources.getString(R.string.deviceError_bg_resultHigh);
            }
        } else {
            str = resources.getString(R.string.deviceError_bg_resultLow);
        }

        // For example, err 9 gives the deviceError_bg_1001 text followed by "(9)", and err 4097
        // gives the resultLow text followed by "(4097)".
        return str + "(" + err + ")";
    }


    /**
     * Delivered on the main thread by EventBus; only the disconnect tag is handled, and every
     * other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        switch (eventMessage.msgTag) {
            case "event_msg_device_disconnect"://断开连接

                Logger.printer.debug("--BgCtlMainActivity--onRecEventMsg--eventMessage:" + eventMessage);

                // The dialog's left button closes every activity except the BG main one through
                // AppManager, so this screen and any screens above it are closed.
                DialogHelper.getInstance().showCurrentResMessageDialog(this, R.string.deviceError_disconnect, new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        AppManager.getAppManager().finishAllActivityExceptBgMain();
                    }
                });

                break;
        }
    }

    /**
     * Set once in initView from the device type; finish also uses it, so it has to be assigned
     * before the screen can finish.
     */
    public CtlBaseViewModel viewModel;


    /**
     * Handles each posted BgDataState by its action string. A null state is logged and dropped,
     * and an unlisted action changes nothing.
     */
    public Observer<BgDataState> stateObserver = data -> {
        if (data == null) {
            Logger.tag("BgCtlMainActivity").log(6, null, "--init--data is null", new Object[0]);
            return ;
        }
        Logger.tag("BgCtlMainActivity").print("--observer--data:"+data.toString(), new Object[0]);
        switch (data.getAction()) {
            case "bg_action_result":

                // Loading and the measuring dialog are cleared before the result screen opens;
                // this activity is not finished here, so it stays below the result screen.
                hideLoading();

                DialogHelper.dismissDialog(progressDialog);

                int bgValue1 = data.getBgValue();
                ARouter.getInstance().build("/ctl/ctlResult")
                        .withInt("bgValue", bgValue1)
                        .withString("DeviceMac", deviceMac)
                        .withString("DeviceType", deviceType)
                        .navigation(BgCtlMainActivity.this);

                break;
            case "bg_action_error":

                hideLoading();

                DialogHelper.dismissDialog(progressDialog);

                // The same error number means different things per model, so the type is first
                // turned into an index below.
                int errNum = data.getErrNum();
                /**
                 * bg1的错误和bg5的错误处理是不一样的
                 * */
                int bg_typt_id = -1;

                // An unlisted type keeps -1, so no case in the next switch matches and no message
                // is shown.
                switch (deviceType) {
                    case "BG1":
                        bg_typt_id = 0;
                        break;
                    case "BG5":
                        bg_typt_id = 1;
                        break;
                    case "BG5S":
                        bg_typt_id = 2;
                        break;
                    case "BG1S":
                        bg_typt_id = 3;
                        break;
                }

                switch (bg_typt_id) {
                    case 0:
                        // BG1: 1006 only switches back to the insert-device picture with no
                        // dialog. 32 shows an info dialog whose callback gets this activity and
                        // also logs a timeout event. Every other code shows a plain message.
                        if (errNum == 1006) {
                            showDeviceInsertHint();
                        } else if (32 == errNum) {
                            DialogHelper.getInstance().showCurrentErrorWithInfoDialog(BgCtlMainActivity.this, com.ellelor.device.bg1.Bg1Devices.handleBG1MeasureError(errNum), new BgCtlRedirectCallback(BgCtlMainActivity.this));

                            analysisReport("event_bg1_timeout", new EventParam("device_mac", deviceMac));
                        } else {
                            DialogHelper.getInstance().showCurrentMessageDialog(BgCtlMainActivity.this, com.ellelor.device.bg1.Bg1Devices.handleBG1MeasureError(errNum), new PromptDialog.DialogCallback());
                            // When Bg1Devices reports no connection, the picture also goes back to
                            // asking for the device.
                            if (!Bg1Devices.CONNECT_STATE) {
                                showDeviceInsertHint();
                            }
                        }
                        break;
                    case 1:
                        // BG5: 9 always redraws the strip hint, but the message only appears while
                        // Bg5Devices says a measurement has started.
                        if (errNum == 9) {
                            refreshStripHint();
                            if (Bg5Devices.getInstance().isStartMeasure()){
                                // Clearing the flag first means a repeated 9 during the same idle
                                // period redraws the hint without showing the dialog again.
                                Bg5Devices.getInstance().setStartMeasure(false);
                                DialogHelper.getInstance().showCurrentMessageDialog(BgCtlMainActivity.this, getErrorMessage(errNum), new PromptDialog.DialogCallback());
                            }
                        } else {
                            DialogHelper.getInstance().showCurrentMessageDialog(BgCtlMainActivity.this, getErrorMessage(errNum), new PromptDialog.DialogCallback());
                        }
                        break;
                    case 2:
                        // BG5S uses its own table: 0 is battery low, and 1 also switches the
                        // picture back to strip insertion. 2007 opens a timeout dialog whose
                        // callback gets this activity, and unlisted codes get the default message.
                        switch (errNum) {
                            case 0:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_batteryLow);
                                break;
                            case 1:
                                showStripInsertHint();
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_1001);

                                break;
                            case 2:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_2);

                                break;
                            case 3:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_3);

                                break;
                            case 4:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_4);

                                break;
                            case 5:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_5_6);

                                break;
                            case 6:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_5_6);

                                break;
                            case 7:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_contactiHealth);

                                break;
                            case 8:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_resultLow);

                                break;
                            case 9:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_resultHigh);

                                break;
                            case 10:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_contactiHealth);

                                break;
                            case 2007:
                                DialogHelper.getInstance().showCurrentResMessageDialog(BgCtlMainActivity.this, R.string.deviceError_timeout, new BgCtlModeSwitchCallback(BgCtlMainActivity.this));
                                break;
                            default:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_defaultError_Android);

                                break;
                        }

                        break;
                    case 3:
                        // BG1S shifts some codes compared with BG5S: 1 is battery low, 16 is the
                        // contact message, and 0 falls through to the default message.
                        switch (errNum) {
                            case 1:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_batteryLow);

                                break;
                            case 2:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_2);

                                break;
                            case 3:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_3);

                                break;
                            case 4:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_4);

                                break;
                            case 5:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_5_6);

                                break;
                            case 6:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_5_6);
                                break;
                            case 7:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_contactiHealth);

                                break;
                            case 8:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_resultLow);

                                break;
                            case 9:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_resultHigh);

                                break;
                            case 16:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_contactiHealth);

                                break;
                            default:
                                AppHelper.showBgCtlPrompt(DialogHelper.getInstance(), BgCtlMainActivity.this, R.string.deviceError_bg_defaultError_Android);

                                break;
                        }

                        break;
                }


                break;
            case "bg_action_get_blood":

                hideLoading();

                // Any open dialog and the previous measuring dialog are closed first, so only one
                // measuring dialog is left showing.
                DialogHelper.getInstance().dismissCurrentDialog();

                DialogHelper.dismissDialog(progressDialog);
                progressDialog = DialogHelper.createMeasureDialog(this);

                break;
            case "bg_action_strip_out":
                // A removed strip ends the measuring dialog and asks for a strip again.
                DialogHelper.dismissDialog(progressDialog);
                showStripInsertHint();

                break;
            case "bg_action_strip_in":
                // Only the picture and text change here; loading and dialogs are left as they are.
                showObtainSampleHint();
                break;
            // Starting a measure and connecting are handled the same way: loading goes and the
            // hint is redrawn from the saved strip status.
            case "bg_action_start_measure":

                hideLoading();

                refreshStripHint();
                break;
            case "bg_action_connect":

                hideLoading();

                refreshStripHint();
                break;
            case "bg_action_connecting":

                // Loading is shown and every dialog is cleared while the meter reconnects.
                showLoading();

                DialogHelper.dismissDialog(progressDialog);
                DialogHelper.getInstance().dismissCurrentDialog();

                break;

            case "bg_action_connect_failed":

                hideLoading();

                // BG1 asks the user to plug the device in again, while the other models show a
                // disconnect dialog that closes all activities except the BG main one.
                if ("BG1".equals(deviceType)) {
                    //BG1重连失败 让用户去接入设备 重连
                    showDeviceInsertHint();
                } else {
                    DialogHelper.getInstance().showCurrentResMessageDialog(BgCtlMainActivity.this, R.string.deviceError_disconnect, new FinishAllExceptBgMainCallback(BgCtlMainActivity.this));

                }

                break;
            case "bg_mac_error":

                hideLoading();

                // The dialog's callback closes all activities except the main one, which goes
                // further back than the disconnect case.
                DialogHelper.getInstance().showCurrentResMessageDialog(BgCtlMainActivity.this, R.string.deviceError_bg1_selectError, new FinishAllExceptMainCallback(BgCtlMainActivity.this));

                break;
        }
    };

    @Override
    public void finish() {
        // The view model's timeout is cancelled on every way out, including the callbacks that
        // finish several activities at once.
        super.finish();
        viewModel.cancelTimeout();
        // Plays the reverse of the slide-in set in onCreate.
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_right_out);
    }

    /**
     * Used only for BG1: at start, after error 1006, when BG1 is not connected, and when a BG1
     * reconnect fails.
     */
    public void showDeviceInsertHint() {
        ivCtlImage.setImageResource(R.drawable.bg_insert_device);
        tvCtlHint.setText(getResources().getString(R.string.guide_bg1_2));
    }

    /**
     * The picture depends on the model, while the text is the same for all four types.
     */
    public void showObtainSampleHint() {
        switch (deviceType) {
            case "BG1":
                ivCtlImage.setImageResource(R.mipmap.ctl_strip_in_2);
                break;
            case "BG5":
                ivCtlImage.setImageResource(R.drawable.bg5_ctl_strip_in_2);
                break;
            case "BG5S":
                ivCtlImage.setImageResource(R.mipmap.ic_ctl_obtain_sample);
                break;
            case "BG1S":
                ivCtlImage.setImageResource(R.mipmap.ic_bg1s_ctl_obtain_sample);
                break;
        }

        tvCtlHint.setText(getResources().getString(R.string.deviceDetails_bg_ObtainSample));
    }

    /**
     * BG1S has no case here, so its picture is left as it was and only the text changes.
     */
    public void showStripInsertHint() {
        switch (deviceType) {
            case "BG1":
                ivCtlImage.setImageResource(R.mipmap.ctl_strip_in);
                break;
            case "BG5":
                ivCtlImage.setImageResource(R.drawable.bg5_ctl_strip_in);
                break;
            case "BG5S":
                ivCtlImage.setImageResource(R.mipmap.ic_ctl_insert);
                break;
        }

        tvCtlHint.setText(getResources().getString(R.string.deviceDetails_bg_ctlInsertStripHint_Android));
    }

    /**
     * Reads the strip flag stored under the current account joined with the MAC. For example,
     * account "a" and MAC "M" give the key "aM". True shows the obtain-sample hint; false or a
     * missing key shows the insert-strip hint.
     */
    public final void refreshStripHint() {
        if (MyApplication.getInstance().getBgStripStatus().containsKey(UserRepo.getInstance().getCurrentAccount() + deviceMac)) {
            boolean bg5StripIn = MyApplication.getInstance().getBgStripStatus().get(UserRepo.getInstance().getCurrentAccount() + deviceMac);
            if (bg5StripIn) {
                // 试纸插入
                showObtainSampleHint();
            } else {
                showStripInsertHint();
            }
        } else {
            showStripInsertHint();
        }
    }
}
