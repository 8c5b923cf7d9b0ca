/*
 * Last BG1 guide screen: it connects the meter and, on a reported success, saves it and opens the
 * BG1 device page. startConnect runs from initView and on retry, and builds one subscription that
 * waits for Bg1Devices listener events. If no event comes in time it shows a no-devices dialog;
 * otherwise each event either opens the device page or asks the meter to connect.
 * handleDeviceEvent reads the connect events: the identity event fills the shared device field,
 * and a later success result stores and syncs that entity. Each failure handled there or in
 * onConnectError first disposes the subscription, then shows an error dialog.
 */
package com.ellelor.business.common.guide.device.bg1;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.model.DeviceModel;
import app.devices.DeviceRegistry;
import guide.bg1.Bg1ConfirmCallback;
import guide.bg1.Bg1ExitAllCallback;
import app.router.AppRouter;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.TimeUtils;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.Logger;

import f.a.c0.e.d.x;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/guide/Bg1_3")
public class GuideBg1_3 extends BaseActivity {
    /**
     * The view binding fills this text view; initView sets it to the connecting text.
     */
    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;
    /**
     * Kept so dispose can cancel the running connect chain before a retry, on errors and in
     * finish.
     */
    public Disposable connectDisposable;
    /**
     * Built from the identity event and read when the connect result arrives; if no identity event
     * came first it stays null, and a success result is then treated as a failure.
     */
    public DeviceEntity device;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bg1_3;
    }

    @Override
    public Activity getActivity() {
     return  GuideBg1_3.this;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
        guideBtn.setText(R.string.guide_connecting);
        // Connecting starts as soon as the view is set up, with no tap needed.
        startConnect();
    }

    public final void startConnect() {
        // Cancels any earlier chain, so a retry from an error dialog does not leave the old
        // listener chain running next to the new one.
        dispose();
        connectDisposable = f.a.l_2.from(Bg1Devices.getInstance()
                .registerObservableListener()
                .b(f.a.f0.a_2.c)
                .a(f.a.x.b.a_2.a())
                .timeout(
                        24, TimeUnit.SECONDS, f.a.x.b.a_2.a(),
                        emitter -> {
                            // This fallback runs when 24 seconds pass with no listener event, and
                            // the timer restarts on each event. It shows the no-devices dialog,
                            // reports the failure and completes, so this path does not reach
                            // onConnectError.
                            DialogHelper.showTitledMessageDialog(
                                    GuideBg1_3.this.getActivity(),
                                    R.string.app_error,
                                    R.string.guide_no_devices_found,
                                    new Bg1ExitAllCallback(this));
                            analysisReport(
                                    "event_add_device_failed",
                                    new EventParam("device_type", "BG1"),
                                    new EventParam("exception", "No devices found"));
                            emitter.onComplete();
                        }))
                .b(
                        data -> {
                            // AUDIO_STATE arrives as a numeric string and is parsed twice for the
                            // check below.
                            if (data.containsKey("AUDIO_STATE")) {
                                String audioState = data.get("AUDIO_STATE");
                                // audio states from 2 on, except 3, go straight to the device page
                                if (Integer.parseInt(audioState) >= 2 && Integer.parseInt(audioState) != 3) {
                                    // For example, "2" or "4" lands here, while "0", "1" and "3"
                                    // fall through to connectOb.
                                    AppRouter.openBg1Main(GuideBg1_3.this.getActivity(), Bg1Devices.getInstance().getDeviceMac(), "BG1",true, true);
                                    AppManager.getAppManager().finishAllActivityExceptDeviceMain();
                                    // Returning x.a in place of the connect call means this event
                                    // starts no connection.
                                    return (f.a.l_2<Map<String, String>>) x.a;
                                }
                            }
                            Logger.t("connected------" + data.toString());
                            // Any other event asks the meter to connect, and the events from that
                            // call feed handleDeviceEvent.
                            return Bg1Devices.getInstance().connectOb();
                        })
                .b(this::handleDeviceEvent)
                .a((Consumer<Throwable>) this::onConnectError)
                .c();
    }


    /**
     * Handles one event map by the first key that matches: identity, then connect result, then
     * error number; a map with none of these keys is ignored. The identity event must come before
     * the result, because the result reads the device built here.
     */
    public final void handleDeviceEvent(Map<String, String> data) {
        if (data.containsKey("action_idps_for_bg1")) {
            String bg1Idps = data.get("action_idps_for_bg1");
            String currentAccount = UserRepo.getInstance().getCurrentAccount();
            String devicesIDPS = "--GuideBg1_3 connectedDevice--, username:" + currentAccount + ", idps:" + bg1Idps;
            Logger.d(devicesIDPS);
            // Each identity event replaces any earlier entity. The new one is stamped with the
            // account, change type 1 and the current time in seconds before the MAC and versions
            // are read.
            device = new DeviceEntity();
            device.setAccount(currentAccount);
            device.setChangeType(1);
            device.setDeviceTS(TimeUtils.getNowSeconds());
            device.setDeviceType("BG1");
            device.setDeviceName(DeviceRegistry.getInstance().getDisplayName("BG1"));
            try {
                // The payload is a JSON object; bad JSON or a missing key is only printed, and the
                // partly filled entity stays in device.
                JSONObject jsonObject = new JSONObject(bg1Idps);
                device.setDeviceMac(CommonUtils.normalizeEmptyString(jsonObject.getString("DeviceId")));
                device.setFirmwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("FirmWare")));
                device.setHardwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("HardWare")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (data.containsKey("action_connect_result_for_bg1")) {
            // Result 0 with an entity from an earlier identity event counts as success. Any other
            // value, or 0 with no entity, shows the connect-failed dialog with the retry callback.
            int connectResult = Integer.parseInt(data.get("action_connect_result_for_bg1"));
            if (connectResult == 0 && device != null) {
                // Copied to a local so the background lambda keeps this entity even if a later
                // identity event replaces the field.
                DeviceEntity connectedDevice = device;
                analysisReport(
                        "event_add_device",
                        new EventParam("device_type", "BG1"),
                        new EventParam("device_mac", device.getDeviceMac()),
                        new EventParam("device_firmware_version", device.getFirmwareVersion()),
                        new EventParam("device_hardware_version", device.getHardwareVersion()));
                // The local insert and the server sync run in their own chain with nothing
                // observing the result, so the device page opens below without waiting for the
                // save or the sync.
                f.a.l_2.a(1)
                        .b(f.a.f0.a_2.c)
                        .a(f.a.f0.a_2.c)
                        .flatMap(
                                integer -> {
                                    DeviceRepo.getInstance().insertDevice(connectedDevice);
                                    ArrayList<DeviceEntity> list = new ArrayList<>();
                                    list.add(connectedDevice);
                                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                                            UserRepo.getInstance().getCurrentToken(), list);
                                }, false, Integer.MAX_VALUE
                        ).subscribe();
                // The MAC is stored on Bg1Devices before the page opens, and the page receives the
                // same MAC with the first flag true.
                Bg1Devices.setDeviceMac(device.getDeviceMac());
                AppRouter.openBg1Main(getActivity(), device.getDeviceMac(), "BG1", true, true);
                AppManager.getAppManager().finishAllActivityExceptDeviceMain();
            } else {
                String error = getResources().getString(R.string.deviceError_bg1_connectFailed_Android);
                dispose();
                DialogHelper.showTitledStringConfirmDialog(GuideBg1_3.this.getActivity(), R.string.app_error, error, R.string.app_retry, new Bg1ConfirmCallback(this));
            }
        } else if (data.containsKey(Bg1Devices.BG1_ERROR_NUMBER)) {
            int errorNum = Integer.parseInt(data.get(Bg1Devices.BG1_ERROR_NUMBER));//得到错误码
            // Error 32 gets its own dialog: the left button shows the timeout dialog and the right
            // button closes this screen. Other codes show their mapped message with the retry
            // callback.
            if (errorNum == 32) {
                dispose();
                DialogHelper.getInstance().showCurrentErrorWithInfoDialog(GuideBg1_3.this.getActivity(), Bg1Devices.handleBG1MeasureError(errorNum), new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        DialogHelper.getInstance().showTimeOutDialog(GuideBg1_3.this.getActivity());
                    }

                    @Override
                    public void onRight() {
                        super.onRight();
                        AppManager.getAppManager().finishActivity(GuideBg1_3.this.getActivity());
                    }
                });
            } else {
                String error = Bg1Devices.handleBG1MeasureError(errorNum);
                dispose();
                DialogHelper.showTitledStringConfirmDialog(GuideBg1_3.this.getActivity(), R.string.app_error, error, R.string.app_retry, new Bg1ConfirmCallback(this));
            }
        }

    }

    /**
     * Ends the connect chain and prints the error. It then shows the API error's display text, or
     * the generic connect-failed text for any other throwable. The left button closes this screen
     * and the right button calls startConnect to build a fresh chain.
     */
    public final void onConnectError(Throwable throwable) {
        dispose();
        throwable.printStackTrace();
        String error = (throwable instanceof ApiException)
                ? ((ApiException) throwable).getDisplayMessage()
                : getResources()
                .getString(R.string.deviceError_bg1_connectFailed_Android);
        DialogHelper.showTitledStringConfirmDialog(GuideBg1_3.this.getActivity(), R.string.app_error, error, R.string.app_retry,
                new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        AppManager.getAppManager().finishActivity(GuideBg1_3.this.getActivity());
                    }

                    @Override
                    public void onRight() {
                        startConnect();
                    }
                });
        // The failure is reported with the throwable's message, which can be null.
        analysisReport(
                "event_add_device_failed",
                new EventParam("device_type", "BG1")
                , new EventParam("exception", throwable.getMessage()));
    }

    @Override
    public void finish() {
        super.finish();
        // Disposing after finish stops listener events from reaching a closing screen, for example
        // when a route away finishes this activity.
        dispose();
    }

    /**
     * Does nothing when no chain was started or it is already disposed, so the error paths, retry
     * and finish can all call it.
     */
    public final void dispose() {
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
        }
    }
}
