/*
 * Static helpers for a phone call and message notification feature: a cached SDK storage path,
 * persisted sync offsets, byte-bounded string truncation, date building, notice flags read from
 * the stored DeviceStatus, and a numeric device id taken from the current device address. Four
 * Runnable tasks each pass one event to every ICallBack listed by CallBackManager, on whatever
 * thread the caller posts them to. resetSyncOffsets and restoreSyncOffsets share the same three
 * preference keys, so a restore after a reset pushes zeros into SyncOffsetHelper.
 */
package com.vallelia.ble.callback;

import android.os.Environment;
import android.text.TextUtils;

import d.j.a.util.AppUtil;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;
import vendor.ble.core.protocol.model.DeviceStatus;
import app.health.store.PrefsStore;
import vendor.ble.core.sync.offset.SyncOffsetHelper;
import d.j.a.util.ByteStringUtil;
import app.helpers.AppHelper;

import java.io.File;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class PhoneMsgNoticeCallBack
{
    /**
     * Cached result of getSdkDir; while null or empty, the next call rebuilds it.
     */
    public static String sdkDir;
    
    public interface ICallBack
    {
        void onCalling();
        
        void onStopCall();
        
        void onNewMessage();
        
        @Deprecated
        void onUnReadMessage();
    }
    
    /**
     * Builds the path once from the external storage root, IDO_BLE_SDK and the app package name,
     * ending with a separator so callers can append a file name directly.
     */
    public static String getSdkDir() {
        if (TextUtils.isEmpty((CharSequence)PhoneMsgNoticeCallBack.sdkDir)) {
          PhoneMsgNoticeCallBack.sdkDir= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"IDO_BLE_SDK"+ File.separator+AppUtil.getContext().getPackageName()+ File.separator;
        }
        return PhoneMsgNoticeCallBack.sdkDir;
    }
    
    /**
     * Zeroes the three offsets that restoreSyncOffsets reads; the first two writes are synchronous
     * because they use commit.
     */
    public static void resetSyncOffsets() {
        Logger.d("IDO_CMD", "[SYNC_DATA] reset all offset!");
        PrefsStore.getInstance().prefs.edit().putInt("offsetSportIndex", 0).commit();
        PrefsStore.getInstance().prefs.edit().putInt("offsetHeartRateIndex", 0).commit();
        AppHelper.saveIntPref(PrefsStore.getInstance().prefs, "offsetBloodPressuredIndex", 0);
    }
    
    public static void restoreSyncOffsets() {
        // Slots 0, 2 and 3 take the sport, heart rate and blood pressure keys; a missing key gives
        // offset 0.
        SyncOffsetHelper.setOffset(0, PrefsStore.getInstance().prefs.getInt("offsetSportIndex", 0));
        SyncOffsetHelper.setOffset(2, PrefsStore.getInstance().prefs.getInt("offsetHeartRateIndex", 0));
        SyncOffsetHelper.setOffset( 3, PrefsStore.getInstance().prefs.getInt("offsetBloodPressuredIndex", 0));
    }
    
    /**
     * Grows a prefix one char at a time, encodes it as UTF-8 at each step, and stops before the
     * char that pushes the byte count past byteLength. With "aé" and limit 2, "a" is 1 byte and
     * "aé" is 3, so the result is "a". A limit of zero or less means no limit; null or empty
     * content gives "".
     */
    public static String truncateToByteLength(int byteLength, String content) {
        if (byteLength <= 0)
        {
            return content;
        }
        if (TextUtils.isEmpty((CharSequence)content)) {
            return "";
        }
        String truncatedContent = "";
        int i = 0;
        while (i < content.length()) {
            final String substring = AppHelper.newBuilder(truncatedContent).append(content.substring(i, i + 1)).toString();
            final byte[] bytes = ByteStringUtil.encodeUtf8(substring);
            // A failed encoding keeps the char just added and ends the loop, so this result is not
            // held to byteLength.
            if (bytes == null) {
                truncatedContent = substring;
                break;
            }
            if (bytes.length > byteLength) {
                // substring(0, i) drops only the char added in this pass.
                truncatedContent = substring.substring(0, i);
                break;
            }
            truncatedContent = substring;
            ++i;
        }
        return truncatedContent;
    }
    
    public static Date buildDate(int year, int month, int dayOfMonth) {
        return buildDateTime(year, month, dayOfMonth, 0, 0, 0);
    }
    
    // month is 1-based
    public static Date buildDateTime(int year, int month, int dayOfMonth, int hour, int minutes, int seconds) {
        return new GregorianCalendar(year, month - 1, dayOfMonth, hour, minutes, seconds).getTime();
    }
    
    public static boolean isMessageNoticeEnabled() {
        final DeviceStatus deviceStatus = PrefsStore.getInstance().getDeviceStatus();
        // A missing stored status counts as disabled.
        return deviceStatus != null && deviceStatus.messageNotice;
    }
    
    public static void registerSyncListener() {
        CallBackManager.getInstance().runOnMainThread(new SyncCallBack.HealthStartTask());
    }
    
    /**
     * Removes the letters and colons from the address and returns the remaining digits as a
     * decimal number string, so leading zeros are lost: "0A:1B" gives "01", then "1". An empty
     * address or a failed parse, such as digits beyond long range, gives "".
     */
    public static String getCurrentDeviceUniqueId() {
        final String mDeviceAddress = PrefsStore.getInstance().getCurrentDevice().mDeviceAddress;
        if (TextUtils.isEmpty((CharSequence)mDeviceAddress)) {
            Logger.error("IDO_CMD", "[SYNC_DATA] getCurrentDeviceUniqueId:macAddress is null.");
            return "";
        }
        String dated = "";
        long macAddress = -1L;
        try {
            macAddress = Long.parseLong(mDeviceAddress.replaceAll("[a-zA-Z:]", ""));
        }
        catch (Exception ex) {
            Logger.error("IDO_CMD", AppHelper.newBuilder("[SYNC_DATA] ").append(ex.getMessage()).toString());
        }
        if (macAddress != -1L) {
            dated = macAddress +dated;
        }
        return dated;
    }
    
    public static boolean isCallNoticeEnabled() {
        final DeviceStatus deviceStatus = PrefsStore.getInstance().getDeviceStatus();
        return deviceStatus != null && deviceStatus.callNotice;
    }

    /**
     * Each task calls one ICallBack method on every listener in the manager's list, in list order.
     */
    public static final class CallingTask implements Runnable {
        public void run() {
            final Iterator<PhoneMsgNoticeCallBack.ICallBack> iterator = CallBackManager.getInstance().getPhoneMsgNoticeCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onCalling();
            }
        }
    }

    public static final class StopCallTask implements Runnable {
        public void run() {
            final Iterator<PhoneMsgNoticeCallBack.ICallBack> iterator = CallBackManager.getInstance().getPhoneMsgNoticeCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onStopCall();
            }
        }
    }

    public static final class NewMessageTask implements Runnable {
        public void run() {
            final Iterator<PhoneMsgNoticeCallBack.ICallBack> iterator = CallBackManager.getInstance().getPhoneMsgNoticeCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onNewMessage();
            }
        }
    }

    public static final class UnReadMessageTask implements Runnable {
        public void run() {
            final Iterator<PhoneMsgNoticeCallBack.ICallBack> iterator = CallBackManager.getInstance().getPhoneMsgNoticeCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onUnReadMessage();
            }
        }
    }
}
