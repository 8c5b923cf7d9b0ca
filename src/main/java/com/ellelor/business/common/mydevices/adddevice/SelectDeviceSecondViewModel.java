/*
 * Builds the model list for one device category and publishes it through the devices LiveData.
 * loadDevices picks a fixed set of model names for each category code, looks each name up in
 * DeviceRegistry to fill a DeviceItem, and posts the result. For AM it also records whether the
 * current account already has AM devices and adds AM5 depending on the user's nation. Factory
 * supplies the Application, since this view model needs it in its constructor.
 */
package com.ellelor.business.common.mydevices.adddevice;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;

import app.devices.DeviceRegistry;
import app.devices.ui.DeviceTypeInfo;
import app.util.HealthUtils;
import app.util.NationChecker;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceSecondViewModel extends AndroidViewModel {

    /**
     * Has no value until loadDevices posts, and never gets one for a category code that
     * loadDevices does not handle.
     */
    public MutableLiveData<List<DeviceItem>> devices;

    /**
     * loadDevices writes this before posting the AM list, and the activity's click handler reads
     * it; for other categories it stays false.
     */
    public boolean hasAmDevices = false;

    public SelectDeviceSecondViewModel(@NonNull Application application) {
        super(application);
        devices = new MutableLiveData<>();
    }

    /**
     * Expects one of BP, HS, AM, PO, BG or TH; any other value, null included, matches no branch
     * and posts nothing. postValue lets this run on a background thread, and if two calls post
     * before the main thread runs, only the last list is delivered.
     */
    public void loadDevices(String deviceType) {
        if ("BP".equals(deviceType)) {
            List<DeviceItem> devicesList = new ArrayList<>();
            devicesList.add(new DeviceItem("BP3L", DeviceRegistry.getInstance().findDevice("BP3L")));
            devicesList.add(new DeviceItem("BP5", DeviceRegistry.getInstance().findDevice("BP5")));
            devicesList.add(new DeviceItem("BP5S", DeviceRegistry.getInstance().findDevice("BP5S")));
            devicesList.add(new DeviceItem("BP7", DeviceRegistry.getInstance().findDevice("BP7")));
            devicesList.add(new DeviceItem("BP7S", DeviceRegistry.getInstance().findDevice("BP7S")));
            devicesList.add(new DeviceItem("BPM1", DeviceRegistry.getInstance().findDevice("BPM1")));
            devicesList.add(new DeviceItem("KN-550BT", DeviceRegistry.getInstance().findDevice("KN-550BT")));
            devicesList.add(new DeviceItem("KD-723", DeviceRegistry.getInstance().findDevice("KD-723")));
            devicesList.add(new DeviceItem("KD-926", DeviceRegistry.getInstance().findDevice("KD-926")));
            devices.postValue(devicesList);
        } else if ("HS".equals(deviceType)) {
            List<DeviceItem> devicesList = new ArrayList<>();
            devicesList.add(new DeviceItem("HS2", DeviceRegistry.getInstance().findDevice("HS2")));
            devicesList.add(new DeviceItem("HS2S", DeviceRegistry.getInstance().findDevice("HS2S")));
            devicesList.add(new DeviceItem("HS4", DeviceRegistry.getInstance().findDevice("HS4")));
            devicesList.add(new DeviceItem("HS6", DeviceRegistry.getInstance().findDevice("HS6")));
            devices.postValue(devicesList);
        } else if ("AM".equals(deviceType)) {
            // Computed before the list is posted, so observers of devices find the flag already
            // set.
            hasAmDevices = HealthUtils.isNotEmpty(DeviceRepo.getInstance().getAMDevices(UserRepo.getInstance().getCurrentAccount()));
            // A capacity of 3 fits the largest AM list: AM3S, AM4 and, when the nation check
            // returns false, AM5.
            List<DeviceItem> devicesList = new ArrayList<>(3);
            devicesList.add(new DeviceItem("AM3S", DeviceRegistry.getInstance().findDevice("AM3S")));
            devicesList.add(new DeviceItem("AM4", DeviceRegistry.getInstance().findDevice("AM4")));
            // AM5 is added only when isNationSupported returns false for the user's nation; a user
            // whose nation is supported gets the two-item list.
            if (!NationChecker.getInstance().isNationSupported(UserRepo.getInstance().getCurrentUserInfo().getUserNation())) {
                devicesList.add(new DeviceItem("AM5", DeviceRegistry.getInstance().findDevice("AM5")));
            }
            devices.postValue(devicesList);
        } else if ("PO".equals(deviceType)) {
            List<DeviceItem> devicesList = new ArrayList<>();
            devicesList.add(new DeviceItem("PO1", DeviceRegistry.getInstance().findDevice("PO1")));
            devicesList.add(new DeviceItem("PO3", DeviceRegistry.getInstance().findDevice("PO3")));
            devices.postValue(devicesList);
        } else if ("BG".equals(deviceType)) {
            List<DeviceItem> devicesList = new ArrayList<>();
            devicesList.add(new DeviceItem("BG1", DeviceRegistry.getInstance().findDevice("BG1")));
            devicesList.add(new DeviceItem("BG5", DeviceRegistry.getInstance().findDevice("BG5")));
            devicesList.add(new DeviceItem("BG5S", DeviceRegistry.getInstance().findDevice("BG5S")));
            devices.postValue(devicesList);
        } else if ("TH".equals(deviceType)) {
            List<DeviceItem> devicesList = new ArrayList<>();
            devicesList.add(new DeviceItem("PT3SBT", DeviceRegistry.getInstance().findDevice("PT3SBT")));
            devicesList.add(new DeviceItem("TS28B", DeviceRegistry.getInstance().findDevice("TS28B")));
            devices.postValue(devicesList);
        }
    }


    /**
     * One grid entry: name is the model string used for the lookup and later for selectedModel,
     * while code and kind come from the registry's DeviceTypeInfo.
     */
    public static class DeviceItem {
        public String name;
        public String code;
        public int kind;

        /**
         * The device argument is dereferenced, so a null registry result throws
         * NullPointerException while the list is being built.
         */
        public DeviceItem(String name, DeviceTypeInfo device) {
            this.name = name;
            this.code = device.name;
            this.kind = device.typeCode;
        }

    }

    /**
     * Factory that hands the application to the view model
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public final Application application;

        public Factory(@NonNull Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked, so every request returns a SelectDeviceSecondViewModel;
            // asking this factory for another class fails with ClassCastException where the result
            // is used.
            return (T) new SelectDeviceSecondViewModel(application);
        }
    }
}
