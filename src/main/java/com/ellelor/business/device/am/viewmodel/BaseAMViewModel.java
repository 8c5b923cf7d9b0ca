/*
 * Holds the state and LiveData shared by the AM tracker view models: the tracker address, the hour
 * mode and the latest day report, which subclasses fill and post. The two storeSleep methods turn
 * sleep records into detail rows and nightly reports, then store and upload them.
 * syncDeviceToServer marks the tracker's stored record as changed and sends it with the user's
 * account and token. Subclasses supply configureDevice, syncData, disconnect2 and isConnect2.
 */
package com.ellelor.business.device.am.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.Response;
import com.ellelor.network.upload.UPLoadData;

import app.device.am.model.AmSummary;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.o;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAMViewModel extends ViewModel {
    /**
     * Carries todayReport after a sync, the text disconnect after a lost connection, or null after
     * another failure.
     */
    public MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> setupErrorLiveData = new MutableLiveData<>();

    public int hourMode;
    public String deviceMac;
    /**
     * Set by the subclasses' sync handling and read when the status is posted; it keeps the last
     * report built.
     */
    public String todayReport;

    /**
     * The response is not read. The stored device is marked with change type 2 and the current
     * time and saved, and then the upload call for it alone is returned.
     */
    public o syncDeviceToServer(Response response) {
        DeviceEntity deviceEntity = DeviceRepo.getInstance().getDevice(deviceMac);
        deviceEntity.setChangeType(2);
        deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
        DeviceRepo.getInstance().updateDevices(deviceEntity);

        List<DeviceEntity> deviceList = new ArrayList<>();
        deviceList.add(deviceEntity);
        return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(),
                deviceList);
    }

    public void handleSyncResponse(Response response) {
        errorLiveData.postValue(null);
    }

    public void postError(Throwable throwable) {
        errorLiveData.postValue(throwable);
    }

    /**
     * The AM3S or AM4 records, their times read as seconds, go to storeSleep.
     */
    public void storeSleep(AmSummary summary, String deviceName) {
        List<long[]> entries = new ArrayList<>();
        for (AmSummary.AmSleepEntry entry : summary.sleep) {
            entries.add(new long[] {TimeUtils.parseTimestamp(entry.time), entry.level});
        }
        storeSleep(entries, deviceName);
    }

    /**
     * Stores and uploads the tracker's sleep, given as entries of a time in seconds and the level
     * of the five minutes from it: a detail row for each entry, and a report for each night, a run
     * of entries five minutes apart. The report counts the five-minute units of each level; the
     * awake units before the first sleep are the time taken to fall asleep, and each later turn to
     * awake is one awakening.
     */
    public void storeSleep(List<long[]> entries, String deviceName) {
        String account = UserRepo.getInstance().getCurrentAccount();
        long now = TimeUtils.getNowSeconds();
        List<AMOfflineSleepDetailEntity> sleeps = new ArrayList<>();
        List<AMOfflineSleepReportEntity> nights = new ArrayList<>();
        // night is the report being built. An entry starts a new one when it is the first, or when
        // its time differs from the current night's end, which is the last entry's time plus 300.
        // Example: entries at 1000, 1300 and 1900 give a night from 1000 to 1600 and a second
        // night starting at 1900.
        AMOfflineSleepReportEntity night = null;
        int lastLevel = 0;
        for (long[] entry : entries) {
            long time = entry[0];
            int level = (int) entry[1];
            if (night == null || time != night.getSleepEndTime()) {
                night = new AMOfflineSleepReportEntity();
                night.setChangeType(1);
                night.setSleepStartTime(time);
                night.setTimeSectionID(deviceMac + time);
                night.setLastChangeTime(now);
                night.setPhoneCreateTime(now);
                night.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                night.setDeviceMac(deviceMac);
                night.setDeviceName(deviceName);
                night.setAccount(account);
                night.setUpload(false);
                nights.add(night);
                lastLevel = 0;
            }
            // Level 0 counts as awake, 1 as sleep, and any other level as deep sleep. Example:
            // levels 0, 0, 1, 0, 0, 2 at the start of a night give awake 4, fallSleep 2, sleep 1,
            // deep 1 and awakenTimes 1, since only the first awake entry after sleep counts as an
            // awakening.
            if (level == 0) {
                night.setAwake(night.getAwake() + 1);
                if (night.getSleep() + night.getDeepSleep() == 0) {
                    night.setFallSleep(night.getFallSleep() + 1);
                } else if (lastLevel != 0) {
                    night.setAwakenTimes(night.getAwakenTimes() + 1);
                }
            } else if (level == 1) {
                night.setSleep(night.getSleep() + 1);
            } else {
                night.setDeepSleep(night.getDeepSleep() + 1);
            }
            lastLevel = level;
            // End, measure time and data id move with each entry, so once the night ends they hold
            // the last entry's time plus 300.
            night.setSleepEndTime(time + 300);
            night.setMeasureTime(time + 300);
            night.setDataID(deviceMac + night.getSleepStartTime() + night.getSleepEndTime());

            AMOfflineSleepDetailEntity sleep = new AMOfflineSleepDetailEntity();
            sleep.setPhoneDataID(deviceMac + time);
            sleep.setChangeType(1);
            sleep.setLastChangeTime(now);
            sleep.setPhoneCreateTime(now);
            sleep.setMeasureTime(time);
            sleep.setSleepLevel(level);
            sleep.setTimeSectionID(night.getTimeSectionID());
            sleep.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            sleep.setDeviceMac(deviceMac);
            sleep.setDeviceName(deviceName);
            sleep.setAccount(account);
            sleep.setUpload(false);
            sleeps.add(sleep);
        }
        // Every row is inserted before either upload starts.
        AmRepo.getInstance().insertAmSleepDetailsResults(sleeps);
        AmRepo.getInstance().insertAmSleepPeriodResults(nights);
        UPLoadData.upAMSleepDetail();
        UPLoadData.upAMSleepReport();
    }

    public abstract void configureDevice();

    public abstract void syncData();

    public abstract void disconnect2();

    public abstract boolean isConnect2(String mac);
}
