/*
 * Handles the details screen for a device whose battery loading and disconnect do nothing and
 * whose load only publishes the stored record. Unbinding looks up the device for the current
 * account and sends it to the server unbind call. It then interprets the returned statuses:
 * success posts null to errorLiveData, and failure posts an ApiException that carries the status.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.upload.UPLoadData;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.List;

public class Hs6DeviceDetailsViewModel extends DeviceDetailsViewModel {

    @Override
    public void loadBattery() {

    }

    @Override
    public void unbindDevice(String mac) {
        // The list is filled inside the chain and read again in the result handler, so the record
        // sent to the server is the one that is later marked as changed.
        List<DeviceEntity> list = new ArrayList<>();
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(num -> {
                    // The lookup is scoped to the current account as well as the MAC.
                    DeviceEntity deviceEntity = deviceRepo.getDevice(mac, UserRepo.getInstance().getCurrentAccount());
                    list.add(deviceEntity);
                    return DeviceModel.netDeviceUnBind(UserRepo.getInstance().getCurrentAccount(),
                            UserRepo.getInstance().getCurrentToken(), list);
                })
                .a(ResponseTransformer.handleResult())
                .b(netDeviceEntities -> {
                    // With a single result, statuses 1 and 2 both count as success. Any other
                    // status becomes an error whose message is the reset-failed text followed by
                    // the status in parentheses, so status 5 gives text(5).
                    if (netDeviceEntities.size() == 1) {//代表的是一单台的情况
                        NetDeviceEntity netDeviceEntity = netDeviceEntities.get(0);
                        if (netDeviceEntity.getStatus() == 1
                                || netDeviceEntity.getStatus() == 2) {
                            //状态为1或2时，更新本地设备并同步
                            DeviceEntity deviceEntity = list.get(0);
                            // Change type 2 is stored on the record before the user's devices are
                            // synced with the current token.
                            deviceEntity.setChangeType(2);
                            DeviceRepo.getInstance().updateDevices(deviceEntity);
                            UPLoadData.syncUserDevices(UserRepo.getInstance().getCurrentToken());
                            // Posting null tells the observer that the unbind finished without an
                            // error.
                            errorLiveData.postValue(null);
                        } else {
                            String tip = MyApplication.getInstance()
                                    .getApplicationContext()
                                    .getResources()
                                    .getString(R.string.deviceError_resetFailed);

                            errorLiveData.postValue(new ApiException(netDeviceEntity.getStatus(),
                                    AppHelper.newBuilderTwo(tip, "(")
                                            .append(netDeviceEntity.getStatus())
                                            .append(")")
                                            .toString()));
                        }
                    } else {
                        // With several results, entries for the requested MAC are skipped. Each
                        // other success updates and syncs the record that was sent, and the first
                        // failure posts its error and ends the loop. An empty list posts nothing
                        // at all.
                        for (NetDeviceEntity netDeviceEntity : netDeviceEntities) {
                            if (mac.equals(netDeviceEntity.getMac())) {
                                //跳过与当前mac相同的设备
                            } else if (netDeviceEntity.getStatus() == 1
                                    || netDeviceEntity.getStatus() == 2) {
                                //状态为1或2时，更新本地设备并同步
                                DeviceEntity deviceEntity = list.get(0);
                                deviceEntity.setChangeType(2);
                                DeviceRepo.getInstance().updateDevices(deviceEntity);
                                UPLoadData.syncUserDevices(UserRepo.getInstance().getCurrentToken());
                            } else {
                                String tip = MyApplication.getInstance()
                                        .getApplicationContext()
                                        .getResources()
                                        .getString(R.string.deviceError_resetFailed);

                                errorLiveData.postValue(new ApiException(netDeviceEntity.getStatus(),
                                        AppHelper.newBuilderTwo(tip, "(")
                                                .append(netDeviceEntity.getStatus())
                                                .append(")")
                                                .toString()));
                                break;
                            }
                        }
                    }
                })
                .a((c_2<Throwable>) throwable -> errorLiveData.postValue(throwable))
                .c();
    }

    @Override
    public void loadDeviceEntity() {

        // Only the stored record is published, and no device command is sent.
        deviceRepo.getDeviceSingle(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<DeviceEntity>) data -> deviceLiveData.postValue(data))
                .a();
    }

    @Override
    public void disconnect() {

    }
}
