/*
 * Second AM5 guide screen, built on the shared bind-device activity: it supplies the AM5 type,
 * image and supported-type list, shows bind stages on the guide text, and handles a bound device
 * in onDeviceBound. That method runs one chain: it binds on the band, registers the MAC with the
 * server, reports the add-device event, then sets the band's time and units and syncs its health
 * data. A sync map whose parsed status is 3 opens the AM5 device page. An error in the chain shows
 * the bind-failed dialog, unbinds the band, and removes the device locally and on the server.
 */
package com.ellelor.business.common.guide.device.am5;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ellelor.base.AppManager;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ellelor.business.measure.data.bean.Am5MeasureResultData;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am5.AM5Devices;
import com.ellelor.network.httpbean.device.AmBindBack;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.schedulers.SchedulerProvider;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.TimeUtils;
import com.ihealthlabs.MyVitalsPro.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description：Pair the devices.
 */
@Route(path = "/guide/Am5_2")
public class GuideAm5_2 extends GuideBaseBindDeviceActivity {
    /**
     * Holds the stage text that showBindStage changes; the view binding fills it.
     */
    @BindView(R.id.tv_guide_btn)
    public TextView guideBtn;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_am5_2;
    }

    @Override
    public Activity getActivity() {
        return GuideAm5_2.this;
    }

    @Override
    public String getDeviceType() {
        return "AM5";
    }

    @Override
    public int getDeviceImageRes() {
        return R.drawable.am5_list;
    }

    /**
     * Returns a new list holding only "AM5", so a caller that changes it does not affect later
     * calls.
     */
    @Override
    public List<String> getSupportedDeviceTypes() {
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("AM5");
        return deviceTypes;
    }

    /**
     * Stage 0 shows the searching text and stage 1 the connecting text; any other stage leaves the
     * current text as it is.
     */
    @Override
    public void showBindStage(int bindStage) {
        switch (bindStage) {
            case 0:
                guideBtn.setText(R.string.guide_searching);
                break;
            case 1:
                guideBtn.setText(R.string.guide_connecting);
                break;
        }
    }

    @Override
    public void onDeviceBound(String deviceMac, String deviceType, DeviceEntity deviceEntity) {
        // The lambdas chain the steps, each returning the next device or server call. The server
        // bind therefore waits for the device bind, and the time, unit and sync steps wait for the
        // server result, so they run in this order.
        AM5Devices.getInstance().bindDeviceOb(
                deviceMac
        ).b(f.a.f0.a_2.c
        ).a(f.a.f0.a_2.c
        ).a(
                (Map<String, String> data) -> {
                    // The server bind call takes a list, so the single MAC is wrapped; the device
                    // bind's result map is not read.
                    ArrayList<String> macList = new ArrayList<>();
                    macList.add(deviceMac);
                    return DeviceModel.amDeviceBind(
                            UserRepo.getInstance().getCurrentAccount(),
                            UserRepo.getInstance().getCurrentToken(),
                            macList);
                }
        ).a(ResponseTransformer.handleResult()
        ).a(SchedulerProvider.getInstance().applySchedulers()
        ).a(
                (AmBindBack amDeviceBindBack) -> {
                    // The event uses the deviceType parameter and the firmware and hardware
                    // versions from the entity passed in, and it is sent only after the server
                    // bind result arrives.
                    analysisReport("event_add_device",
                            new EventParam("device_type", deviceType),
                            new EventParam("device_mac", deviceMac),
                            new EventParam("device_firmware_version", deviceEntity.getFirmwareVersion()),
                            new EventParam("device_hardware_version", deviceEntity.getHardwareVersion()));
                    // Setting the band's time starts the device setup; its result map, like the
                    // unit step's, is ignored by the next lambda.
                    return AM5Devices.getInstance().setTimeOb(deviceMac);
                }
        ).a(
                (Function<Map<String, String>, Observable<Map<String, String>>>) (Map<String, String> data) -> AM5Devices.getInstance().setUnitOb(deviceMac)
        ).a(
                (Function<Map<String, String>, Observable<Map<String, String>>>) (Map<String, String> data) -> AM5Devices.getInstance().syncHealthDataOb(deviceMac)
        ).b(
                (Map<String, String> data) -> {
                    // Only maps that carry the sync key are handled; other emissions pass with no
                    // effect.
                    if (data.containsKey("action_sync_health_data")) {
                        // The sync value is a JSON string parsed into the AM5 result type.
                        Am5MeasureResultData bindSyncData = new Gson().fromJson(data.get("action_sync_health_data"), Am5MeasureResultData.class);
                        // synced health data that parses to nothing fails the bind
                        if (bindSyncData == null) {
                            throw new NullPointerException();
                        }
                        // Once the sync has ended the band's screen opens, connected, and the
                        // guide closes, as after the other trackers' pairing code.
                        if (bindSyncData.status == 3) {
                            AppRouter.openAmConnect(getActivity(), deviceMac, deviceType, true);
                            AppManager.getAppManager().finishAllActivityExceptDeviceMain();
                        }
                    }
                }
        ).a(
                (Consumer<Throwable>) throwable -> {
                    // The error dialog's callback gets this activity, and the band is unbound
                    // right after the dialog is shown.
                    DialogHelper.getInstance().showCurrentErrorDialog(GuideAm5_2.this.getActivity(), getResources().getString(R.string.deviceError_am_bindFailed),
                            new Am5BindFailedCallback(GuideAm5_2.this)
                    );
                    AM5Devices.getInstance().unBindDevice(deviceMac);
                    // The cleanup runs as a separate chain with empty result and error handlers,
                    // so a failed delete or sync shows nothing further.
                    f.a.l_2.a(1)
                            .b(f.a.f0.a_2.c)
                            .a(f.a.f0.a_2.c)
                            .a(
                                    (Integer integer) -> {
                                        // The stored entity gets change type 2 and the current
                                        // time in seconds before it is deleted and sent in a
                                        // one-item list; the BG1 guide uses type 1 when it inserts
                                        // a device.
                                        DeviceEntity deviceEntity2 = DeviceRepo.getInstance().getDevice(deviceMac);
                                        deviceEntity2.setChangeType(2);
                                        deviceEntity2.setDeviceTS(TimeUtils.getNowSeconds());
                                        DeviceRepo.getInstance().deleteDevice(deviceEntity2);
                                        ArrayList<DeviceEntity> list = new ArrayList<>();
                                        list.add(deviceEntity2);
                                        return DeviceModel.syncUserDevices(
                                                UserRepo.getInstance().getCurrentAccount(),
                                                UserRepo.getInstance().getCurrentToken(),
                                                list);
                                    })
                            .b(responseList -> { })
                            .a((Consumer<Throwable>) thr -> { })
                            .c();
                }
        ).c();
    }
}
