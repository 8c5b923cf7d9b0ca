/*
 * Drives one Bluetooth body-composition scale by sending short command frames and turning its
 * replies into JSON notifications. Each request method builds a byte array that starts with the
 * same head byte handed to the protocol object, arms a reply timeout through the base class, and
 * passes the frame to `protocol6.packageData`. The protocol calls back into `haveNewData` with a
 * reply code, which clears the matching timeout and sends the payload to a parser that reports to
 * the `InsCallback` under an action name. History and anonymous downloads are paged:
 * `historyOffset` and `records` carry the cursor and the collected rows from one reply to the next
 * request. Connecting starts with `identify`, whose challenge reply is deciphered and sent back
 * before the device answers 253 or 254.
 */
package com.ellelor.communication.ins;

import android.content.Context;
import android.content.Intent;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.Log.Level;

import app.helpers.AppHelper;
import app.ble.protocol.BleCommProtocol2;
import app.cloud.firmware.SematextPoster;
import app.device.core.BodyFatMeter;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends `IdentifyIns2`, which supplies `startTimeout`, `stopTimeout`, `identify`, `deciphering`
 * and `haveNewDataForUpgrade`. It also implements `NewDataCallback` so the protocol can send
 * decoded replies back into `haveNewData`.
 */
public class Hs2sInsSet extends IdentifyIns2 implements NewDataCallback {
    /**
     * Link used to drop the connection when the handshake ends with code 254.
     */
    public BaseComm comm6;
    /**
     * Frame encoder built in the constructor. Every outgoing command goes through its
     * `packageData` with `deviceMac`.
     */
    public BaseCommProtocol protocol6;
    public Context context;
    public InsCallback callback2;
    public BaseCommCallback commCallback;
    /**
     * Device address. It is passed on every `packageData` call and in every notification, so
     * replies and events are tagged with the same device.
     */
    public String deviceMac = "";
    public String deviceType6 = "";
    /**
     * Paging cursor shared by the offline-history and anonymous-data downloads. It is zero when no
     * download is running. Each page adds its record count, and a final or failed page resets it
     * to zero. Because both downloads use it, only one of them should run at a time.
     */
    public int historyOffset = 0;
    /**
     * Step that `parseHistoryRecords` uses to skip past a record whose type is not 1. Its length
     * check uses the literal 25, so that check must change together with this field.
     */
    public int shortRecordSize = 25;
    /**
     * Step that `parseHistoryRecords` uses to skip past a type-1 record with body-composition
     * fields. Its length check uses the literal 56, so that check must change together with this
     * field.
     */
    public int longRecordSize = 56;
    /**
     * User id of the offline download in progress. `handleHistoryPacket` sends it again to request
     * the next page and clears it when the download ends.
     */
    public String pendingOfflineUser = "";
    /**
     * Hardware version string read from the device's IDPS JSON (key "hardwareversion"). The
     * parsers pass it to `isHardwareVersionMatch` to decide whether to adjust body-water values.
     * It stays null until `getOfflineData` or one of the specify methods has loaded it.
     */
    public String hardwareVersion;
    /**
     * Rows collected across all pages of a history or anonymous download. A new array is created
     * only when a download starts at offset zero, so the parsers assume one of the two getters ran
     * first.
     */
    public JSONArray records = null;

    /**
     * UUID-based data is ignored. Replies for this device arrive through `haveNewData` instead.
     */
    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {
    }

    /**
     * Stores the link, context, address, type and both callbacks, then builds the protocol with
     * the head byte -87 and this object as the receiver of decoded replies. `setInsSetCallback`
     * gives the base class the same objects so its timeout and handshake helpers work on this
     * device. `userName` is not stored.
     */
    public Hs2sInsSet(String userName, BaseComm comm, Context context, String mac, String type, BaseCommCallback commCallback, InsCallback insCallback) {
        this.comm6 = comm;
        this.context = context;
        this.deviceMac = mac;
        this.deviceType6 = type;
        this.callback2 = insCallback;
        this.commCallback = commCallback;
        // The protocol is created before `setInsSetCallback`, because the base class receives
        // `protocol6` as an argument.
        this.protocol6 = new BleCommProtocol2(this.context, this.comm6, mac, (byte) -87, this);
        setInsSetCallback(insCallback, mac, type, comm, this.protocol6, context);
    }

    /**
     * First step of the connection handshake. The device is expected to answer with 251 (a
     * challenge), 253 or 254, and those three codes are the ones listed to settle the timeout.
     */
    public void identify() {
        int[] tmp = new int[]{251, 253, 254};
        // The timeout is armed before the frame is sent, so a reply that comes back at once still
        // finds an active timeout to clear.
        startTimeout(250, 4000L, tmp);
        // `(byte) 169` has the same bit pattern as -87, the head byte used in every other frame.
        // `identify` from the base class builds the frame body.
        this.protocol6.packageData(this.deviceMac, identify((byte) 169));
    }

    /**
     * Two-byte frame: the head byte followed by command 96. The reply with code 96 is turned into
     * the notification "action_restore_factory_settings".
     */
    public void restoreFactorySettings() {
        startTimeout(96, 4000L, new int[]{96});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 96;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Sends command 16 with the current Unix time in seconds, as four big-endian bytes. The reply
     * is parsed in `haveNewData` case 16: it is broadcast as an IDPS intent and reported as
     * "action_get_device_info".
     */
    public void getDeviceInfo() {
        Log.p("Hs2sInsSet", Level.INFO, "getDeviceInfo");
        byte[] command = new byte[6];
        Long seconds = Long.valueOf(System.currentTimeMillis() / 1000L);
        byte[] timeBytes = new byte[4];
        // Shifts of 24, 16, 8 and 0 bits take the low 32 bits of the seconds value with the high
        // byte first. For example, the value 0x01020304 becomes the bytes 01 02 03 04.
        for (int j = 0; j < 4; j++) {
            timeBytes[j] = ((byte) (int) (0xFF & seconds.longValue() >> 32 - 8 * (j + 1)));
        }
        command[0] = -87;
        command[1] = 16;
        command[2] = timeBytes[0];
        command[3] = timeBytes[1];
        command[4] = timeBytes[2];
        command[5] = timeBytes[3];
        startTimeout(16, 4000L, new int[]{16});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Writes the unit code into byte 2. Values other than 1, 2 or 3 fall through the switch, so
     * byte 2 stays zero and the frame is still sent.
     */
    public void setUnit(int unit) {
        Log.p("Hs2sInsSet", Level.INFO, "setUnit");
        byte[] command = new byte[3];
        command[0] = -87;
        command[1] = 18;
        switch (unit) {
            case 1:
                command[2] = 1;
                break;
            case 2:
                command[2] = 2;
                break;
            case 3:
                command[2] = 3;
                break;
        }
        startTimeout(18, 4000L, new int[]{18});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Reply 17 carries one byte that `haveNewData` turns into the "battery_hs" notification.
     */
    public void getBattery() {
        Log.p("Hs2sInsSet", Level.INFO, "getBattery");
        startTimeout(17, 4000L, new int[]{17});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 17;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Reply code 22 produces "action_set_ble_light" with no payload.
     */
    public void setBleLight() {
        Log.p("Hs2sInsSet", Level.INFO, "setBleLight");
        startTimeout(22, 4000L, new int[]{22});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 22;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * `mode` is cast to a byte, so only its low 8 bits reach the device. For example, 257 is sent
     * as 1.
     */
    public void setBroadcast(int mode) {
        Log.p("Hs2sInsSet", Level.INFO, "setBroadcast");
        byte[] command = new byte[3];
        command[0] = -87;
        command[1] = 19;
        command[2] = ((byte) mode);
        startTimeout(19, 4000L, new int[]{19});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Settled by reply 68, which produces "action_stop_heartrate_measure". The final heart rate
     * comes separately as code 69 and is handled by `onStopHeartRateResult`.
     */
    public void stopHeartRateMode() {
        startTimeout(68, 4000L, new int[]{68});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 68;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Settled by reply 67. Once measuring, the device streams code 70 samples and code 71 status
     * frames, which `haveNewData` dispatches.
     */
    public void startHeartRateMode() {
        startTimeout(67, 4000L, new int[]{67});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 67;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Reply 53 carries a status byte: 0 is reported as successful and 1 as failed.
     */
    public void deleteAnonymousData() {
        startTimeout(53, 4000L, new int[]{53});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 53;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Reply 51 carries a big-endian 16-bit count, reported as "anonymous_data_count".
     */
    public void getAnonymousDataCount() {
        startTimeout(51, 4000L, new int[]{51});
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 51;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Requests one page of anonymous records, starting at `historyOffset`. `handleAnonymousPacket`
     * calls this method again while the device signals more pages, so only the first call, at
     * offset zero, starts a new `records` array.
     */
    public void getAnonymousData() {
        if (this.historyOffset == 0) {
            this.records = new JSONArray();
        }
        Log.p("Hs2sInsSet", Level.INFO, "getAnonymousData", this.historyOffset);
        byte[] command = new byte[20];
        command[0] = -87;
        command[1] = 52;
        // The offset is encoded by `ByteBufferUtil.intToBytes2`. When fewer than two bytes come
        // back, the method returns without arming a timeout or sending anything.
        byte[] offsetBytes = ByteBufferUtil.intToBytes2(this.historyOffset);
        if (offsetBytes.length < 2) {
            return;
        }
        command[2] = offsetBytes[0];
        command[3] = offsetBytes[1];
        // Two reply codes are listed as settling this request. `haveNewData` handles code 52 as
        // history-format pages and code 180 as measure-format pages.
        startTimeout(52, 4000L, new int[]{52, -76});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Frame of 18 bytes: head, command 50, and a 16-byte slot for the user id starting at index 2.
     * The id bytes come from the platform default charset. Shorter ids leave the rest of the slot
     * zero, and an id longer than 16 bytes makes the copy run past the array and throw.
     */
    public void deleteOfflineData(String userId) {
        Log.p("Hs2sInsSet", Level.INFO, "getOfflineData");
        byte[] command = new byte[18];
        command[0] = -87;
        command[1] = 50;
        byte[] userBytes = userId.getBytes();
        for (int i = 0; i < userBytes.length; i++) {
            command[(i + 2)] = userBytes[i];
        }
        startTimeout(50, 4000L, new int[]{50});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Asks for history counts of several users in one frame. After a 3-byte header (head, command
     * 48, id count) there is one 16-byte slot per id, and `AppHelper.linearIndex` picks where byte
     * j of id i goes.
     */
    public void getOfflineDataCount(String... userIds) {
        int count = userIds.length;
        // Sized for the header plus 16 bytes per id. With no ids the frame is just the three
        // header bytes with a count of zero.
        byte[] command = new byte[3 + 16 * count];
        command[0] = -87;
        command[1] = 48;
        // The count is cast to a byte, so more than 255 ids would wrap the count while the frame
        // still grows.
        command[2] = ((byte) count);
        for (int i = 0; i < count; i++) {
            byte[] userBytes = userIds[i].getBytes();
            for (int j = 0; j < userBytes.length; j++) {
                command[AppHelper.linearIndex(i, 16, 3, j)] = userBytes[j];
            }
        }
        startTimeout(48, 4000L, new int[]{48});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Requests one page of a user's offline history: the user id in bytes 2–17 and the paging
     * offset in bytes 18–19. `handleHistoryPacket` calls this method again with
     * `pendingOfflineUser` while pages remain. The rows collect in `records` until the last page.
     */
    public void getOfflineData(String userId) {
        // The hardware version is read from the manager's IDPS JSON before parsing starts, because
        // the body-water adjustment checks it. When the JSON has no "hardwareversion" key, the
        // exception is printed and the earlier value stays.
        String idps = iHealthDevicesManager.getInstance().getDevicesIDPS(this.deviceMac);
        try {
            JSONObject idpsJson = new JSONObject(idps);
            this.hardwareVersion = idpsJson.getString("hardwareversion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new result array is created only for the first page. Later pages, sent with a nonzero
        // offset, append to the same array.
        if (this.historyOffset == 0) {
            this.records = new JSONArray();
        }
        Log.p("Hs2sInsSet", Level.INFO, "getOfflineData");
        byte[] command = new byte[20];
        command[0] = -87;
        command[1] = 49;
        byte[] bytes = userId.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            command[(i + 2)] = bytes[i];
        }
        bytes = ByteBufferUtil.intToBytes2(this.historyOffset);
        if (bytes.length < 2) {
            return;
        }
        // The two offset bytes go at the end of the 20-byte frame, after the 16-byte id slot.
        command[18] = bytes[0];
        command[19] = bytes[1];
        startTimeout(49, 4000L, new int[]{49});
        this.protocol6.packageData(this.deviceMac, command);
        // Stored after sending so the paging handler can repeat the request for the same user.
        // Both early-return paths leave it unchanged.
        this.pendingOfflineUser = userId;
    }

    /**
     * Command 32 reads the user table. The device may answer with code 32 (27-byte entries) or
     * code 160 (28-byte entries, with body form). `haveNewData` clears this timeout for either
     * reply.
     */
    public void getUserInfo() {
        Log.p("Hs2sInsSet", Level.INFO, "getUserInfo");
        // A single code is passed here where the other requests pass an array. This form compiles
        // only because `startTimeout`'s third parameter accepts it, for example as varargs.
        startTimeout(32, 4000L, 32);
        byte[] command = new byte[2];
        command[0] = -87;
        command[1] = 32;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Selects the active user and sends their profile. Byte 2 is 1 here, where
     * `specifyTouristUsers` sends 0. The layout is: id in bytes 3–18, current time in 19–22,
     * weight ×100 in 23–24, then gender, age, height and the impedance and body-building flags in
     * 25–29.
     */
    public void specifyOnlineUsers(String userId, float weight, int gender, int age, int height, int impedance, int bodyBuilding) {
        String idps = iHealthDevicesManager.getInstance().getDevicesIDPS(this.deviceMac);
        try {
            JSONObject idpsJson = new JSONObject(idps);
            this.hardwareVersion = idpsJson.getString("hardwareversion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] command = new byte[30];
        command[0] = -87;
        command[1] = 35;
        command[2] = 1;
        // The id comes from the default-charset bytes. An id longer than 16 bytes would run into
        // the time field, which is written afterwards and overwrites it.
        byte[] bytes = userId.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            command[(i + 3)] = bytes[i];
        }
        Long seconds = Long.valueOf(System.currentTimeMillis() / 1000L);
        byte[] timeBytes = new byte[4];
        int j = 0;
        for (j = 0; j < 4; j++) {
            timeBytes[j] = ((byte) (0xFF & (int) (seconds.longValue() >> 32 - 8 * (j + 1))));
        }
        command[19] = timeBytes[0];
        command[20] = timeBytes[1];
        command[21] = timeBytes[2];
        command[22] = timeBytes[3];
        // The weight is sent as hundredths in 16 bits, high byte first. For example, 72.5 becomes
        // 7250 (0x1C52), sent as 0x1C then 0x52. Any weight of 655.36 or more loses its upper
        // bits.
        j = (int) (100.0F * weight);
        bytes = new byte[2];
        for (int i1 = 0; i1 < bytes.length; i1++) {
            bytes[i1] = ((byte) (j >> 16 - 8 * (i1 + 1) & 0xFF));
        }
        command[23] = bytes[0];
        command[24] = bytes[1];
        // Gender and the three flag bytes are normalised to 0 or 1: any nonzero argument is sent
        // as 1.
        command[25] = (gender == 0 ? (byte) 0 : (byte) 1);
        // `byteValue` keeps only the low 8 bits. A height of 180 is stored as the signed byte -76,
        // which the parsers read back as 180 because they mask with 0xFF.
        command[26] = new Integer(age).byteValue();
        command[27] = new Integer(height).byteValue();
        command[28] = (impedance == 0 ? (byte) 0 : (byte) 1);
        command[29] = (bodyBuilding == 0 ? (byte) 0 : (byte) 1);
        // Besides the acknowledgement 35, the live weight (64) and the final online result (65)
        // also count as answers, because the device may start measuring right after the user is
        // selected.
        int[] expected = new int[]{35, 64, 65};
        startTimeout(35, 4000L, expected);
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Same frame as `specifyOnlineUsers` with one extra byte, 30, holding the heart-rate flag. Any
     * nonzero `heartRateMode` is sent as 1.
     */
    public void specifyOnlineUsersHR(String userId, float weight, int gender, int age, int height, int impedance, int bodyBuilding, int heartRateMode) {
        String idps = iHealthDevicesManager.getInstance().getDevicesIDPS(this.deviceMac);
        try {
            JSONObject idpsJson = new JSONObject(idps);
            this.hardwareVersion = idpsJson.getString("hardwareversion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] command = new byte[31];
        command[0] = -87;
        command[1] = 35;
        command[2] = 1;
        byte[] bytes = userId.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            command[(i + 3)] = bytes[i];
        }
        Long seconds = Long.valueOf(System.currentTimeMillis() / 1000L);
        byte[] timeBytes = new byte[4];
        int j = 0;
        for (j = 0; j < 4; j++) {
            timeBytes[j] = ((byte) (0xFF & (int) (seconds.longValue() >> 32 - 8 * (j + 1))));
        }
        command[19] = timeBytes[0];
        command[20] = timeBytes[1];
        command[21] = timeBytes[2];
        command[22] = timeBytes[3];
        j = (int) (100.0F * weight);
        bytes = new byte[2];
        for (int i1 = 0; i1 < bytes.length; i1++) {
            bytes[i1] = ((byte) (j >> 16 - 8 * (i1 + 1) & 0xFF));
        }
        command[23] = bytes[0];
        command[24] = bytes[1];
        command[25] = (gender == 0 ? (byte) 0 : (byte) 1);
        command[26] = new Integer(age).byteValue();
        command[27] = new Integer(height).byteValue();
        command[28] = (impedance == 0 ? (byte) 0 : (byte) 1);
        command[29] = (bodyBuilding == 0 ? (byte) 0 : (byte) 1);
        command[30] = (heartRateMode == 0 ? (byte) 0 : (byte) 1);
        int[] expected = new int[]{35, 64, 65};
        startTimeout(35, 4000L, expected);
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Selects measuring without a stored user: command 35 with 0 in byte 2 and no profile. Only
     * reply 35 settles the timeout.
     */
    public void specifyTouristUsers() {
        startTimeout(35, 4000L, new int[]{35});
        byte[] command = new byte[3];
        command[0] = -87;
        command[1] = 35;
        command[2] = 0;
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Command 33 writes a user profile. The layout is: id in bytes 2–17, current time in 18–21,
     * weight in hundredths in 22–23, then gender, age, height and the impedance and body-building
     * flags in 24–28. Reply 33 status 2 is reported as "more than 8 users".
     */
    public void createOrUpdateUserInfo(String userId, float weight, int gender, int age, int height, int impedance, int bodyBuilding) {
        byte[] command = new byte[29];
        command[0] = -87;
        command[1] = 33;
        byte[] userBytes = userId.getBytes();
        for (int i = 0; i < userBytes.length; i++) {
            command[(i + 2)] = userBytes[i];
        }
        Long value = Long.valueOf(System.currentTimeMillis() / 1000L);
        byte[] bytes = new byte[4];
        for (int k = 0; k < 4; k++) {
            bytes[k] = ((byte) (int) (0xFF & value.longValue() >> 32 - 8 * (k + 1)));
        }
        command[18] = bytes[0];
        command[19] = bytes[1];
        command[20] = bytes[2];
        command[21] = bytes[3];
        // The weight goes through a Float to an int in hundredths and is then encoded by
        // `ByteBufferUtil.intToBytes2`. For example, 60.0 becomes 6000.
        value = Long.valueOf((new Float(100.0F * weight).intValue()));
        bytes = ByteBufferUtil.intToBytes2(value.intValue());
        // If the encoder returns fewer than two bytes, nothing is sent and no timeout is armed.
        if (bytes.length < 2) {
            return;
        }
        command[22] = bytes[0];
        command[23] = bytes[1];
        command[24] = (gender == 0 ? (byte) 0 : (byte) 1);
        command[25] = new Integer(age).byteValue();
        command[26] = new Integer(height).byteValue();
        command[27] = (impedance == 0 ? (byte) 0 : (byte) 1);
        command[28] = (bodyBuilding == 0 ? (byte) 0 : (byte) 1);

        startTimeout(33, 4000L, new int[]{33});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Adds byte 29 for the heart-rate flag to the `createOrUpdateUserInfo` layout. Any nonzero
     * value is sent as 1.
     */
    public void createOrUpdateUserInfoHR(String userId, float weight, int gender, int age, int height, int impedance, int bodyBuilding, int heartRateMode) {
        byte[] command = new byte[30];
        command[0] = -87;
        command[1] = 33;
        byte[] userBytes = userId.getBytes();
        for (int i = 0; i < userBytes.length; i++) {
            command[(i + 2)] = userBytes[i];
        }
        Long value = Long.valueOf(System.currentTimeMillis() / 1000L);
        byte[] bytes = new byte[4];
        for (int k = 0; k < 4; k++) {
            bytes[k] = ((byte) (int) (0xFF & value.longValue() >> 32 - 8 * (k + 1)));
        }
        command[18] = bytes[0];
        command[19] = bytes[1];
        command[20] = bytes[2];
        command[21] = bytes[3];
        value = Long.valueOf((new Float(100.0F * weight).intValue()));
        bytes = ByteBufferUtil.intToBytes2(value.intValue());
        if (bytes.length < 2) {
            return;
        }
        command[22] = bytes[0];
        command[23] = bytes[1];
        command[24] = (gender == 0 ? (byte) 0 : (byte) 1);
        command[25] = new Integer(age).byteValue();
        command[26] = new Integer(height).byteValue();
        command[27] = (impedance == 0 ? (byte) 0 : (byte) 1);
        command[28] = (bodyBuilding == 0 ? (byte) 0 : (byte) 1);
        command[29] = (heartRateMode == 0 ? (byte) 0 : (byte) 1);

        startTimeout(33, 4000L, new int[]{33});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Frame of 18 bytes with the id slot at 2–17. The id must fit in 16 bytes. Reply 34 status 2
     * is reported as "User does not exist".
     */
    public void deleteUserInfo(String userId) {
        byte[] command = new byte[18];
        command[0] = -87;
        command[1] = 34;
        byte[] userBytes = userId.getBytes();
        for (int i = 0; i < userBytes.length; i++) {
            command[(i + 2)] = userBytes[i];
        }
        startTimeout(34, 4000L, new int[]{34});
        this.protocol6.packageData(this.deviceMac, command);
    }

    /**
     * Entry point for every decoded reply. The first switch clears the pending timeout and the
     * second dispatches on the code. Codes that no case handles go to `haveNewDataForUpgrade`, so
     * upgrade traffic passes through the same path.
     */
    @Override
    public void haveNewData(int command, int state, byte[] data) {
        Log.p("Hs2sInsSet", Level.DEBUG, "haveNewData", new Object[]{String.format("0x%02X", new Object[]{Integer.valueOf(command)}), Integer.valueOf(state), ByteBufferUtil.Bytes2HexString(data)});
        // Some replies settle a timeout armed under another code: 160 clears the one armed as 32,
        // 177 clears the one armed as 49, and a reply of 52 is passed as 180. Every other code
        // clears the timeout with its own value.
        switch (command) {
            case 52:
                stopTimeout(180);
                break;
            case 160:
                stopTimeout(32);
                break;
            case 177:
                stopTimeout(49);
                break;
            default:
                stopTimeout(command);
        }

        switch (command) {
            case 22:
                JSONObject lightJson = new JSONObject();
                try {
                    // The status JSON is built but the notification is sent with a null payload.
                    int i = 1;
                    lightJson.put("status", i);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_set_ble_light", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                if (data.length < 1) break;
                int battery = data[0] & 0xFF;
                // Battery readings of 0, or above 100, are reported as 100. For example, 0xFF
                // reads as 255 and becomes 100, while 0x37 reads as 55 and is kept.
                if ((battery <= 0) || (battery > 100)) {
                    battery = 100;
                }
                JSONObject batteryJson = new JSONObject();
                try {
                    batteryJson.put("battery", battery);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "battery_hs", batteryJson.toString());
                } catch (JSONException e) {
                    Log.p("Hs2sInsSet", Level.WARN, "Exception", e.getMessage());
                }
                break;
            case 16:
                // The info payload must be at least 89 bytes, because fixed offsets up to 88 are
                // read.
                if (data.length < 89) break;
                // The string fields sit at offsets 0, 16, 38, 54 and 70. Each one is cut at its
                // first zero byte or after 16 bytes, whichever comes first.
                int protocolLength = zeroTerminatedLength(data, 0);
                byte[] protocolBytes = new byte[protocolLength];
                int nameLength = zeroTerminatedLength(data, 16);
                byte[] nameBytes = new byte[nameLength];
                byte[] firmwareBytes = new byte[3];
                byte[] hardwareBytes = new byte[3];
                int manufactureLength = zeroTerminatedLength(data, 38);
                byte[] manufactureBytes = new byte[manufactureLength];
                int modelLength = zeroTerminatedLength(data, 54);
                byte[] modelBytes = new byte[modelLength];
                int serialLength = zeroTerminatedLength(data, 70);
                byte[] serialBytes = new byte[serialLength];
                try {
                    System.arraycopy(data, 0, protocolBytes, 0, protocolLength);
                    System.arraycopy(data, 16, nameBytes, 0, nameLength);
                    System.arraycopy(data, 32, firmwareBytes, 0, 3);
                    System.arraycopy(data, 35, hardwareBytes, 0, 3);
                    System.arraycopy(data, 38, manufactureBytes, 0, manufactureLength);
                    System.arraycopy(data, 54, modelBytes, 0, modelLength);
                    System.arraycopy(data, 70, serialBytes, 0, serialLength);
                    String protocolString = new String(protocolBytes, "UTF-8");
                    String accessoryName = new String(nameBytes, "UTF-8");
                    // `%c` prints each version byte as a character. For example, the bytes '1',
                    // '0', '2' become "1.0.2".
                    String firmwareVersion = String.format("%c.%c.%c", new Object[]{Byte.valueOf(firmwareBytes[0]), Byte.valueOf(firmwareBytes[1]), Byte.valueOf(firmwareBytes[2])});
                    String hardwareVersionText = String.format("%c.%c.%c", new Object[]{Byte.valueOf(hardwareBytes[0]), Byte.valueOf(hardwareBytes[1]), Byte.valueOf(hardwareBytes[2])});
                    String manufacture = new String(manufactureBytes, "UTF-8");
                    String modelNumber = new String(modelBytes, "UTF-8");
                    String serialNumber = new String(serialBytes, "UTF-8");
                    Intent intent = new Intent("msg.idps.");
                    intent.putExtra("protocolstring", protocolString);
                    intent.putExtra("accessoryname", accessoryName);
                    intent.putExtra("firmwareversion", firmwareVersion);
                    intent.putExtra("hardwareversion", hardwareVersionText);
                    intent.putExtra("manufacture", manufacture);
                    intent.putExtra("modenumber", modelNumber);
                    intent.putExtra("serialnumber", serialNumber);
                    intent.putExtra("type", this.deviceType6);
                    // Limiting the broadcast to this app's package keeps the IDPS intent inside
                    // the app.
                    intent.setPackage(this.context.getPackageName());
                    this.context.sendBroadcast(intent);
                    // The bytes after the strings hold the user count, the current unit and the
                    // battery level, reported as "action_get_device_info".
                    int userCountValue = data[86] & 0xFF;
                    int unitCurrent = data[87] & 0xFF;
                    int deviceBattery = data[88] & 0xFF;
                    JSONObject infoJson = new JSONObject();
                    try {
                        infoJson.put("user_count", userCountValue);
                        infoJson.put("unit_current", unitCurrent);
                        infoJson.put("battery", deviceBattery);
                        this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_get_device_info", infoJson.toString());
                        Log.p("Hs2sInsSet", Level.INFO, "message", new Object[]{infoJson.toString()});
                    } catch (JSONException e) {
                        Log.p("Hs2sInsSet", Level.WARN, "Exception", e.getMessage());
                    }
                } catch (Exception ex) {
                    Log.p("Hs2sInsSet", Level.WARN, "Exception", ex.getMessage());
                }
                break;
            case 19:
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_set_broadcast", null);
                break;
            case 18:
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_set_unit_success", null);
                break;
            case 96:
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_restore_factory_settings", null);
                break;
            case 160:
                parseUserInfoList(data);
                break;
            case 32:
                int bytesLength = 27;
                if (data.length < 1) break;
                int userCount = data[0] & 0xFF;
                // Each user entry is 27 bytes after the leading count byte. The payload must be
                // longer than count × 27, or nothing is reported. For example, 2 users need more
                // than 54 bytes.
                if (data.length <= userCount * bytesLength) break;
                JSONArray userArray = new JSONArray();
                for (int p = 0; p < userCount; p++) {
                    byte[] userIdBytes = new byte[16];
                    for (int s = 0; s < userIdBytes.length; s++) {
                        userIdBytes[s] = data[AppHelper.linearIndex(p, bytesLength, s, 1)];
                    }
                    String userId;
                    try {
                        userId = new String(userIdBytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        userId = "";
                        e.printStackTrace();
                    }
                    // Within user p, bytes base+17 to base+20 hold the creation time and base+21
                    // to base+22 hold the weight, in hundredths.
                    int base = p * bytesLength;
                    int index = base + 16;
                    long timeHHH = (0xFF & data[(index + 1)]);
                    long timeHH = (0xFF & data[(index + 2)]);
                    long timeH = (0xFF & data[(index + 3)]);
                    long timeL = (0xFF & data[(index + 4)]);
                    timeHHH = timeHHH < 0L ? (~timeHHH | 0xFFFFFFFF80000000L) + 1L : timeHHH;
                    timeHH = timeHH < 0L ? (~timeHH | 0xFFFFFFFF80000000L) + 1L : timeHH;
                    timeH = timeH < 0L ? (~timeH | 0xFFFFFFFF80000000L) + 1L : timeH;
                    timeL = timeL < 0L ? (~timeL | 0xFFFFFFFF80000000L) + 1L : timeL;
                    // The four bytes are joined high byte first into an unsigned 32-bit value. For
                    // example, 00 01 00 00 gives 65536.
                    long createtime = (timeHHH << 24) + (timeHH << 16) + (timeH << 8) + timeL;
                    int weight = (data[(base + 21)] & 0xFF) * 256 + (data[(base + 22)] & 0xFF);
                    float weight1 = weight / 100.0F;
                    int sex = (data[(base + 23)] & 0xFF);
                    // Age is read as a signed byte, while height and the following flags are
                    // masked to the range 0–255.
                    int age = data[(base + 24)];
                    int height = data[(base + 25)] & 0xFF;
                    int resistance = data[(base + 26)] & 0xFF;
                    int BodyBuilding = data[(base + 27)] & 0xFF;
                    JSONObject userJson = new JSONObject();
                    try {
                        userJson.put("user_id", userId);
                        userJson.put("create_time", createtime);
                        userJson.put("weight", weight1 + "");
                        userJson.put("gender", sex);
                        userJson.put("age", age);
                        userJson.put("height", height);
                        userJson.put("impedance", resistance);
                        userJson.put("body_building", BodyBuilding);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    userArray.put(userJson);
                }
                JSONObject userInfoJson = new JSONObject();
                try {
                    userInfoJson.put("user_info_count", userCount);
                    userInfoJson.put("user_info_array", userArray);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_get_user_info", userInfoJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Handshake challenge: `deciphering` turns the payload into a response frame. That
            // frame is sent back with a new timeout keyed 252 that only 253 or 254 can settle.
            case 251:
                byte[] decrypted = deciphering(data, this.deviceType6, (byte) -87);
                int[] expected = new int[]{253, 254};
                startTimeout(252, 4000L, expected);
                this.protocol6.packageData(this.deviceMac, decrypted);
                break;
            case 253:
                // Handshake accepted: the connection callback is told about the device with state
                // arguments 1 and 0.
                this.commCallback.onConnectionStateChange(this.deviceMac, this.deviceType6, 1, 0, null);
                break;
            case 254:
                // Handshake refused: the link is closed, then an event is posted remotely. Any
                // failure in posting is only printed.
                this.comm6.disconnect();
                try {
                    SematextPoster.Holder.INSTANCE.postMessage2(this.deviceMac, this.deviceType6, "1011", "FE", "certification");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 33:
                if (data.length < 1) break;
                JSONObject createJson = new JSONObject();
                // Status 0, 1 and 2 get a text. Other status values are reported without a
                // "describe" key.
                int resultStatus = data[0] & 0xFF;
                try {
                    createJson.put("status", resultStatus);
                    switch (resultStatus) {
                        case 0:
                            createJson.put("describe", "Successful");
                            break;
                        case 1:
                            createJson.put("describe", "Fail");
                            break;
                        case 2:
                            createJson.put("describe", "Fail,more than 8 users");
                    }
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_create_or_update_user_info", createJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 34:
                if (data.length < 1) break;
                JSONObject deleteJson = new JSONObject();
                resultStatus = data[0] & 0xFF;
                try {
                    deleteJson.put("status", resultStatus);
                    switch (resultStatus) {
                        case 0:
                            deleteJson.put("describe", "Successful");
                            break;
                        case 1:
                            deleteJson.put("describe", "Fail");
                            break;
                        case 2:
                            deleteJson.put("describe", "Fail,User does not exist");
                    }
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_delete_user_info", deleteJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 35:
                if (data.length < 1) break;
                JSONObject specifyJson = new JSONObject();
                resultStatus = data[0] & 0xFF;
                try {
                    specifyJson.put("status", resultStatus);
                    switch (resultStatus) {
                        case 0:
                            specifyJson.put("describe", "Successful");
                            break;
                        case 1:
                            specifyJson.put("describe", "Fail");
                            break;
                    }
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_specify_users", specifyJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The device is acknowledged with `sendAck` after the app has been notified. The same
            // notify-then-ack order is used for codes 65, 66, 69 and 71.
            case 36:
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_measure_finish_at_critical", null);
                sendAck(36);
                break;
            case 64:
                if (data.length < 2) break;
                JSONObject weightJson = new JSONObject();
                // Live weight in hundredths, high byte first. For example, 0x1C 0x52 gives 7250,
                // reported as 72.5.
                double realtimeWeight = (0xFF & data[0]) * 256 + (0xFF & data[1]);
                realtimeWeight /= 100.0D;
                try {
                    weightJson.put("weight", realtimeWeight);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_online_real_time_weight", weightJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 65:
                if (data.length < 3) break;
                JSONObject onlineJson = new JSONObject();
                int onlineStatus = data[0] & 0xFF;
                // The final weight is read in hundredths from bytes 1–2. `dataID` is built from
                // the address, the raw integer weight as text and the time from
                // `ByteBufferUtil.getTs`.
                int dataW = ((data[1] & 0xFF) * 256) + (data[2] & 0xFF);
                long timestamp = ByteBufferUtil.getTs();
                try {
                    onlineJson.put("dataID", ByteBufferUtil.getDataID(this.deviceMac, dataW + "", timestamp));
                    onlineJson.put("status", onlineStatus);
                    onlineJson.put("weight", dataW / 100.0D);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_online_result", onlineJson.toString());
                    //statistical data
                    StatisticalManager.getInstance().statisticalPoint(1, null, this.deviceType6, this.deviceMac);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendAck(65);
                break;
            case 66:
                parseBodyFatResult(data);
                sendAck(66);
                break;
            case 69:
                onStopHeartRateResult(data);
                sendAck(69);
                break;
            case 70:
                onHeartRateRealtime(data);
                break;
            case 71:
                onHeartRateMeasureStatus(data);
                sendAck(71);
                break;
            case 67:
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_start_heartrate_measure", null);
                break;
            case 68:
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_stop_heartrate_measure", null);
                break;
            case 72:
                sendAck(72);
                break;
            case 50:
                if (data.length < 1) break;
                JSONObject deleteHistoryJson = new JSONObject();
                int deleteStatus = data[0] & 0xFF;
                try {
                    deleteHistoryJson.put("status", deleteStatus);
                    switch (deleteStatus) {
                        case 0:
                            deleteHistoryJson.put("describe", "Successful");
                            break;
                        case 1:
                            deleteHistoryJson.put("describe", "Fail");
                            break;
                        case 2:
                            deleteHistoryJson.put("describe", "Fail,User does not exist");
                    }
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_delete_history_data", deleteHistoryJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 48:
                if (data.length < 1) break;
                JSONObject countJson = new JSONObject();
                int historyUserCount = data[0] & 0xFF;
                int start = 0;
                // The number of count pairs comes from the payload length, not from the user-count
                // byte. For example, a 5-byte payload gives two 16-bit counts, from bytes 1–2 and
                // 3–4.
                int pairCount = (data.length - 1) / 2;
                try {
                    JSONArray countArray = new JSONArray();
                    for (int k = 0; k < pairCount; k++) {
                        int high = data[(k * 2 + start + 1)] & 0xFF;
                        int low = data[(k * 2 + start + 2)] & 0xFF;
                        int historyCount = high * 256 + low;
                        JSONObject countItem = new JSONObject();
                        countItem.put("history_data_count", historyCount);
                        countArray.put(countItem);
                    }
                    countJson.put("history_data_user_count", historyUserCount);
                    countJson.put("history_data_count_array", countArray);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_history_data_num", countJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 49:
                handleHistoryPacket(data, false);
                break;
            case 51:
                if (data.length < 2) break;
                JSONObject anonymousJson = new JSONObject();
                int countHigh = data[0] & 0xFF;
                int countLow = data[1] & 0xFF;
                // Anonymous count is 16 bits, high byte first. For example, 0x01 0x2C gives 300.
                int anonymousCount = countHigh * 256 + countLow;
                try {
                    anonymousJson.put("anonymous_data_count", anonymousCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_anonymous_data_num", anonymousJson.toString());
                break;
            case 53:
                if (data.length < 1) break;
                JSONObject deleteAnonymousJson = new JSONObject();
                int deleteAnonymousStatus = data[0] & 0xFF;
                try {
                    deleteAnonymousJson.put("status", deleteAnonymousStatus);
                    switch (deleteAnonymousStatus) {
                        case 0:
                            deleteAnonymousJson.put("describe", "Successful");
                            break;
                        case 1:
                            deleteAnonymousJson.put("describe", "Fail");
                            break;
                    }
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_delete_anonymous_data", deleteAnonymousJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 177:
                handleHistoryPacket(data, true);
                break;
            case 180:
                handleAnonymousPacket(data, true);
                break;
            case 52:
                handleAnonymousPacket(data, false);
                break;
            case 80:
                // The error frame is acknowledged before its length is checked, so even an empty
                // payload gets an ack.
                sendAck(80);
                if (data.length < 1) break;
                JSONObject errorJson = new JSONObject();
                int errorNum = data[0] & 0xFF;
                try {
                    errorJson.put("error_num", errorNum);
                    this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_error", errorJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 194:
                onBodyFatResult(data);
                sendAck(194);
                break;
            default:
                // Codes not listed above are passed on to the base class's upgrade handler.
                haveNewDataForUpgrade(command, state, data);
                break;
        }
    }

    /**
     * Counts the non-zero bytes from `offset` up to the first zero byte, the end of the array, or
     * 16 bytes. For example, 'A' 'B' 0 gives 2, and a 20-byte run with no zero stops at 16. An
     * offset at or past the end gives 0.
     */
    public final int zeroTerminatedLength(byte[] data, int offset) {
        int length = 0;
        int i = offset;
        while ((i < data.length) && (data[i] != 0)) {
            i++;
            length++;
            // The check comes after the increment, so the length tops out at 16 rather than 15.
            if (length > 15) {
                break;
            }
        }
        return length;
    }

    /**
     * Parses the code 160 user table. It works like case 32 in `haveNewData`, but with 28-byte
     * entries and an extra "body_form" byte at base+28. The payload must be longer than count ×
     * 28.
     */
    public final void parseUserInfoList(byte[] data) {
        int bytesLength = 28;
        if (data.length < 1) {
            return;
        }
        int userCount = data[0] & 0xFF;
        if (data.length <= userCount * bytesLength) {
            return;
        }
        JSONArray userArray = new JSONArray();
        for (int p = 0; p < userCount; p++) {
            byte[] userIdBytes = new byte[16];
            for (int s = 0; s < userIdBytes.length; s++) {
                userIdBytes[s] = data[AppHelper.linearIndex(p, bytesLength, s, 1)];
            }
            String userId;
            try {
                userId = new String(userIdBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                userId = "";
            }
            int base = p * bytesLength;
            int index = base + 16;
            long timeHHH = (0xFF & data[(index + 1)]);
            long timeHH = (0xFF & data[(index + 2)]);
            long timeH = (0xFF & data[(index + 3)]);
            long timeL = (0xFF & data[(index + 4)]);
            timeHHH = timeHHH < 0L ? (~timeHHH | 0xFFFFFFFF80000000L) + 1L : timeHHH;
            timeHH = timeHH < 0L ? (~timeHH | 0xFFFFFFFF80000000L) + 1L : timeHH;
            timeH = timeH < 0L ? (~timeH | 0xFFFFFFFF80000000L) + 1L : timeH;
            timeL = timeL < 0L ? (~timeL | 0xFFFFFFFF80000000L) + 1L : timeL;
            long createtime = (timeHHH << 24) + (timeHH << 16) + (timeH << 8) + timeL;
            float weight = ((data[(base + 21)] & 0xFF) * 256 + (data[(base + 22)] & 0xFF)) / 100.0F;
            int sex = data[(base + 23)] & 0xFF;
            int age = data[(base + 24)];
            int height = data[(base + 25)] & 0xFF;
            int resistance = data[(base + 26)] & 0xFF;
            int bodyBuilding = data[(base + 27)] & 0xFF;
            int bodyForm = data[(base + 28)] & 0xFF;
            JSONObject userJson = new JSONObject();
            try {
                userJson.put("user_id", userId);
                userJson.put("create_time", createtime);
                userJson.put("weight", weight + "");
                userJson.put("gender", sex);
                userJson.put("age", age);
                userJson.put("height", height);
                userJson.put("impedance", resistance);
                userJson.put("body_building", bodyBuilding);
                userJson.put("body_form", bodyForm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userArray.put(userJson);
        }
        JSONObject userInfoJson = new JSONObject();
        try {
            userInfoJson.put("user_info_count", userCount);
            userInfoJson.put("user_info_array", userArray);
            this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_get_user_info", userInfoJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one page of offline history: byte 2 is the number of records in the page, the
     * records start at byte 3, and the last byte is the continuation flag. With `measureFormat`
     * the compact layout used by code 177 is parsed, otherwise the history layout used by code 49.
     */
    public final void handleHistoryPacket(byte[] data, boolean measureFormat) {
        if (data.length < 4) {
            return;
        }
        try {
            int i = data[0];
            int j = data[1];
            // The page's record count is masked to 0–255 and added to `historyOffset` only after
            // the records parse, so a parse exception leaves the cursor where it was.
            int k = data[2] & 0xFF;
            if (measureFormat) {
                parseMeasureRecords(data, 3);
            } else {
                parseHistoryRecords(data, 3);
            }
            this.historyOffset += k;
            // Continuation flag: 1 asks for the next page, 0 ends the download and reports all
            // collected rows, and any other value ends it with "action_error". For example, a
            // first page with count 10 and flag 1 moves the offset to 10 and requests again.
            k = data[(data.length - 1)] & 0xFF;
            if (k == 1) {
                // This call reuses the stored user. Since the offset is now nonzero, it keeps the
                // rows collected so far.
                getOfflineData(this.pendingOfflineUser);
            } else if (k == 0) {
                this.pendingOfflineUser = "";
                // The cursor and user are reset before notifying, so the next download starts from
                // offset zero with a fresh array.
                this.historyOffset = 0;
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_history_data", this.records.toString());
            } else {
                this.pendingOfflineUser = "";
                this.historyOffset = 0;
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_error", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the compact record layout, starting at `offset` and appending rows to `records`.
     * Type-1 records carry body composition and take 35 bytes. Other records take 22. The loop
     * stops before the last byte, which holds the page flag, or when a record would run past the
     * end.
     */
    public final void parseMeasureRecords(byte[] data, int offset) throws JSONException {
        int i = offset;
        while (i < data.length - 1) {
            JSONObject recordJson = new JSONObject();
            int measureType = data[i] & 0xFF;
            // A record is parsed only when the payload holds at least i+35 bytes for type 1, or
            // i+21 bytes otherwise. If it is shorter, the rest of the page is dropped.
            if (data.length < i + (measureType == 1 ? 35 : 21)) {
                break;
            }
            JSONArray impedanceArray = new JSONArray();
            int weight = (data[(i + 1)] & 0xFF) * 256 + (data[(i + 2)] & 0xFF);
            float weight1 = weight / 100.0F;
            int resistance;
            for (int m = 0; m < 8; m++) {
                resistance = (data[(i + 3 + m * 2)] & 0xFF) * 256 + (data[(i + 4 + m * 2)] & 0xFF);
                JSONObject impedanceJson = new JSONObject();
                impedanceJson.put("impedance", resistance);
                impedanceArray.put(impedanceJson);
            }
            int user_num = data[(i + 11)] & 0xFF;
            int gender = data[(i + 12)] & 0xFF;
            int age = data[(i + 13)] & 0xFF;
            int height = data[(i + 14)] & 0xFF;
            long createtime = data[(i + 15)] & 0xFF;
            long DifferenceL = data[(i + 16)] & 0xFF;
            long DifferenceH = data[(i + 17)] & 0xFF;
            long Difference = data[(i + 18)] & 0xFF;
            createtime = createtime < 0L ? (~createtime | 0xFFFFFFFF80000000L) + 1L : createtime;
            DifferenceL = DifferenceL < 0L ? (~DifferenceL | 0xFFFFFFFF80000000L) + 1L : DifferenceL;
            DifferenceH = DifferenceH < 0L ? (~DifferenceH | 0xFFFFFFFF80000000L) + 1L : DifferenceH;
            Difference = Difference < 0L ? (~Difference | 0xFFFFFFFF80000000L) + 1L : Difference;
            // Bytes i+15 to i+18 are joined high byte first into the measurement time. That time
            // and the weight text make up the row's `dataID`.
            long ts = (createtime << 24) + (DifferenceL << 16) + (DifferenceH << 8) + Difference;
            int right_time = data[(i + 19)] & 0xFF;
            int body_building = data[(i + 20)] & 0xFF;
            recordJson.put("dataID", ByteBufferUtil.getDataID(this.deviceMac, weight1 + "", ts));
            recordJson.put("weight", weight1 + "");
            recordJson.put("impedance", impedanceArray);
            recordJson.put("user_num", user_num);
            recordJson.put("gender", gender);
            recordJson.put("age", age);
            recordJson.put("height", height);
            recordJson.put("measure_time", ts);
            recordJson.put("right_time", right_time);
            recordJson.put("body_building", body_building);
            recordJson.put("instruction_type", measureType);
            //statistical data
            StatisticalManager.getInstance().statisticalPoint(2, ByteBufferUtil.TS2String(ts), this.deviceType6, this.deviceMac);
            // Only type-1 records carry body-composition bytes. Fat, muscle, water and protein are
            // in tenths, and bone is a single byte in tenths.
            if (measureType == 1) {
                int bodyFat = (data[(i + 22)] & 0xFF) * 256 + (data[(i + 23)] & 0xFF);
                int muscleMass = (data[(i + 24)] & 0xFF) * 256 + (data[(i + 25)] & 0xFF);
                int bone = data[(i + 26)] & 0xFF;
                int water = (data[(i + 27)] & 0xFF) * 256 + (data[(i + 28)] & 0xFF);
                int protein = (data[(i + 29)] & 0xFF) * 256 + (data[(i + 30)] & 0xFF);
                // Four bytes from i+31 to i+34 are combined through the `AppHelper` products into
                // one impedance value, which feeds `BodyFatMeter`.
                int impedanceHigh = AppHelper.productOfFour((data[(i + 31)] & 0xFF), 256, 256, 256);
                int impedanceUpper = AppHelper.productPlusInt((data[(i + 32)] & 0xFF), 256, 256, impedanceHigh);
                int bodyImpedance = impedanceUpper + (data[(i + 33)] & 0xFF) * 256 + (data[(i + 34)] & 0xFF);
                // Visceral fat and body age are not sent by the device in this layout. They are
                // read from the shared `BodyFatMeter` right after `measure` is called with this
                // record's gender, age, height, weight and impedance.
                BodyFatMeter.getInstance().measure(gender, age, height, weight1, bodyImpedance);
                String visceralFatText = BodyFatMeter.getInstance().getVisceralFatText();
                String bodyAgeText = BodyFatMeter.getInstance().getBodyAgeText();
                float heightMeters = height / 100.0F;
                // BMI is computed from the weight and the height in centimetres. For example, 72.5
                // at 180 gives 72.5 / 3.24 ≈ 22.4. A height of 0 gives an infinite BMI, which
                // lands in the last band.
                float bmi = weight1 / (heightMeters * heightMeters);
                // For a matching hardware version, the water value (in tenths) is shifted by BMI
                // band: +28.0 up to 18.4, +20.0 up to 24.9, +5.0 from 25.0 to 29.9, and -5.0
                // otherwise. A BMI such as 24.95 falls through to the last branch.
                if (isHardwareVersionMatch(this.hardwareVersion)) {
                    if (bmi <= 18.4D) {
                        water += 280;
                    } else if ((bmi > 18.4D) && (bmi <= 24.9D)) {
                        water += 200;
                    } else if ((bmi >= 25.0D) && (bmi <= 29.9D)) {
                        water += 50;
                    } else {
                        water -= 50;
                    }
                }
                recordJson.put("body_fit_percentage", bodyFat / 10.0F + "");
                recordJson.put("muscle_mas", muscleMass / 10.0F + "");
                recordJson.put("bone_salt_content", bone / 10.0F + "");
                recordJson.put("body_water_rate", water / 10.0F + "");
                recordJson.put("protein_rate", protein / 10.0F + "");
                recordJson.put("visceral_fat_grade", visceralFatText);
                recordJson.put("physical_age", bodyAgeText);
                this.records.put(recordJson);
                // The step must match the type-1 length check. Records of other types advance by
                // 22.
                i += 35;
            } else {
                this.records.put(recordJson);
                i += 22;
            }
        }
    }

    /**
     * Parses the full history layout into `records`. Records of type 1 are 56 bytes and carry body
     * composition, visceral fat, physical age and the control values from the device. Other
     * records are 25 bytes. The last byte of the page, the continuation flag, is never read as a
     * record.
     */
    public final void parseHistoryRecords(byte[] data, int offset) throws JSONException {
        int i = offset;
        while (i < data.length - 1) {
            JSONObject localJSONObject = new JSONObject();
            int type = data[i] & 0xFF;
            // The record must fit completely: at least 56 bytes from i for type 1, and 25
            // otherwise. If it doesn't, the loop stops and the rest is dropped.
            if (data.length < i + (type == 1 ? 56 : 25)) {
                break;
            }
            JSONArray localJSONArray = new JSONArray();
            //[1]:int value of weight
            int weight = (data[(i + 1)] & 0xFF) * 256 + (data[(i + 2)] & 0xFF);
            float weight1 = weight / 100.0F;
            //[3~14], 6* 2 = 12 byte
            for (int resistance = 0; resistance < 6; resistance++) {
                int r = (data[(i + 3 + resistance * 2)] & 0xFF) * 256 + (data[(i + 4 + resistance * 2)] & 0xFF);
                JSONObject impedanceJson = new JSONObject();
                impedanceJson.put("impedance", r);
                localJSONArray.put(impedanceJson);
            }
            //[15]: int value of user number
            int user_num = data[(i + 15)] & 0xFF;
            //[16]: gender
            int sex = data[(i + 16)] & 0xFF;
            //[17]: int value of age
            int age = data[(i + 17)] & 0xFF;
            //[18]: int value of height (cm)
            int height = data[(i + 18)] & 0xFF;
            //[19~22]: measure time
            long DifferenceHHH = data[(i + 19)] & 0xFF;
            long DifferenceHH = data[(i + 20)] & 0xFF;
            long DifferenceH = data[(i + 21)] & 0xFF;
            long Difference = data[(i + 22)] & 0xFF;
            DifferenceHHH = DifferenceHHH < 0L ? (~DifferenceHHH | 0xFFFFFFFF80000000L) + 1L : DifferenceHHH;
            DifferenceHH = DifferenceHH < 0L ? (~DifferenceHH | 0xFFFFFFFF80000000L) + 1L : DifferenceHH;
            DifferenceH = DifferenceH < 0L ? (~DifferenceH | 0xFFFFFFFF80000000L) + 1L : DifferenceH;
            Difference = Difference < 0L ? (~Difference | 0xFFFFFFFF80000000L) + 1L : Difference;
            //timestamp
            long ts = (DifferenceHHH << 24) + (DifferenceHH << 16) + (DifferenceH << 8) + Difference;
            //[23]: right_time flag
            int left_right_feet = data[(i + 23)] & 0xFF;
            //[24]: body building flag
            int body_building_flag = data[(i + 24)] & 0xFF;
            localJSONObject.put("dataID", ByteBufferUtil.getDataID(this.deviceMac, weight1 + "", ts));
            localJSONObject.put("weight", weight1 + "");
            localJSONObject.put("impedance", localJSONArray);
            localJSONObject.put("user_num", user_num);
            localJSONObject.put("gender", sex);
            localJSONObject.put("age", age);
            localJSONObject.put("height", height);
            localJSONObject.put("measure_time", ts);
            localJSONObject.put("right_time", left_right_feet);
            localJSONObject.put("body_building", body_building_flag);
            localJSONObject.put("instruction_type", type);
            //statistical data
            StatisticalManager.getInstance().statisticalPoint(2, ByteBufferUtil.TS2String(ts), this.deviceType6, this.deviceMac);
            if (type == 1) {
                //[25~26]: high byte and low byte of body fat value
                int bodyFat = (data[(i + 25)] & 0xFF) * 256 + (data[(i + 26)] & 0xFF);
                //[27~28]: high byte and low byte of muscle value
                int muscleMass = (data[(i + 27)] & 0xFF) * 256 + (data[(i + 28)] & 0xFF);
                //[29]: bone value
                int bone = data[(i + 29)] & 0xFF;
                //[30~31]: high byte and low byte of water rate;
                int water = (data[(i + 30)] & 0xFF) * 256 + (data[(i + 31)] & 0xFF);
                //[32~33]: high byte and low byte of protein value;
                int protein = (data[(i + 32)] & 0xFF) * 256 + (data[(i + 33)] & 0xFF);
                //[34~35]: high byte and low byte of skeletal muscle mass
                int skeletalMuscleMass = (data[(i + 34)] & 0xFF) * 256 + (data[(i + 35)] & 0xFF);
                //[36], [37]: not used
                byte reserved36 = data[(i + 36)];
                byte reserved37 = data[(i + 37)];
                //[38~39]: high byte and low byte of visceral fat value
                int visceralFatGrade = (data[(i + 38)] & 0xFF) * 256 + (data[(i + 39)] & 0xFF);
                //[40~41]: high byte and low byte of physical age
                int physicalAge = (data[(i + 40)] & 0xFF) * 256 + (data[(i + 41)] & 0xFF);
                //[42~43]: float value of bmi
                float bmi = ((data[(i + 42)] & 0xFF) * 256 + (data[(i + 43)] & 0xFF)) / 10.0F;
                // Unlike the compact layout, BMI here comes from the device in tenths, so the band
                // check uses that value. For example, bytes 0x00 0xE0 give 22.4, and with a
                // matching version that adds 200 tenths to water.
                if (isHardwareVersionMatch(this.hardwareVersion)) {
                    //adjust the water rate by BMI
                    //bmi <= 18.4
                    if (bmi <= 18.4D) {
                        water += 280;
                    //18.4 < bmi <= 24.9
                    } else if ((bmi > 18.4D) && (bmi <= 24.9D)) {
                        water += 200;
                    //25.0 <= bmi <= 29.9
                    } else if ((bmi >= 25.0D) && (bmi <= 29.9D)) {
                        water += 50;
                    } else {
                        water -= 50;
                    }
                }
                //[44~45]: high byte and low byte of standard weight
                //[46~47]: high byte and low byte of weight control
                //[48~49]: high byte and low byte of muscle control
                //[50~51]: high byte and low byte of fat control
                //[52~53]: high byte and low byte of fat weight
                int standard_weight = (data[(i + 44)] & 0xFF) * 256 + (data[(i + 45)] & 0xFF);
                int weight_control = (data[(i + 46)] & 0xFF) * 256 + (data[(i + 47)] & 0xFF);
                int muscle_control = (data[(i + 48)] & 0xFF) * 256 + (data[(i + 49)] & 0xFF);
                int fat_control = (data[(i + 50)] & 0xFF) * 256 + (data[(i + 51)] & 0xFF);
                int fat_weight = (data[(i + 52)] & 0xFF) * 256 + (data[(i + 53)] & 0xFF);
                //[54], [55]: not used
                byte reserved54 = data[(i + 54)];
                byte reserved55 = data[(i + 55)];

                localJSONObject.put("body_fit_percentage", bodyFat / 10.0F + "");
                localJSONObject.put("muscle_mas", muscleMass / 10.0F + "");
                localJSONObject.put("bone_salt_content", bone / 10.0F + "");
                localJSONObject.put("body_water_rate", water / 10.0F + "");
                localJSONObject.put("protein_rate", protein / 10.0F + "");
                localJSONObject.put("skeletal_muscle_mass", skeletalMuscleMass / 10.0F + "");
                localJSONObject.put("visceral_fat_grade", visceralFatGrade / 10.0F + "");
                localJSONObject.put("physical_age", physicalAge / 10.0F + "");
                localJSONObject.put("standard_weight", standard_weight / 10.0F + "");
                localJSONObject.put("weight_control", weight_control / 10.0F + "");
                localJSONObject.put("muscle_control", muscle_control / 10.0F + "");
                localJSONObject.put("fat_control", fat_control / 10.0F + "");
                localJSONObject.put("fat_weight", fat_weight / 10.0F + "");
                this.records.put(localJSONObject);
                // The step comes from the size fields, while the length check above uses literals,
                // so the two must agree.
                i += this.longRecordSize;
            } else {
                this.records.put(localJSONObject);
                i += this.shortRecordSize;
            }
        }
    }

    /**
     * Handles one page of anonymous data the same way `handleHistoryPacket` handles a history
     * page. Code 180 uses the compact layout and code 52 the history layout. Flag 1 calls
     * `getAnonymousData` again. Flag 0 reports "action_anonymous_data". No user is stored, so only
     * the offset is reset at the end.
     */
    public final void handleAnonymousPacket(byte[] data, boolean measureFormat) {
        if (data.length < 4) {
            return;
        }
        try {
            int i = data[0];
            int j = data[1];
            int k = data[2] & 0xFF;
            if (measureFormat) {
                parseMeasureRecords(data, 3);
            } else {
                parseHistoryRecords(data, 3);
            }
            this.historyOffset += k;
            k = data[(data.length - 1)] & 0xFF;
            if (k == 1) {
                getAnonymousData();
            } else if (k == 0) {
                this.historyOffset = 0;
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_anonymous_data", this.records.toString());
            } else {
                this.historyOffset = 0;
                this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_error", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Byte 0 is the stop status and byte 1 the final heart rate, masked to 0–255. A payload
     * shorter than 2 bytes throws an index exception, which the broad catch only prints.
     */
    public final void onStopHeartRateResult(byte[] data) {
        try {
            int status = data[0] & 0xFF;
            int heartRate = data[1] & 0xFF;
            JSONObject resultJson = new JSONObject();
            resultJson.put("status", status);
            resultJson.put("heartrate", heartRate);
            this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_stop_heartrate_result", resultJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the code 194 live result in the compact layout: status, type, weight, eight impedance
     * pairs, profile, time and flags. Type 1 adds body-composition fields. The result is nested
     * under "data_body_fat_result" in "action_body_fat_result".
     */
    public final void onBodyFatResult(byte[] data) {
        // At least 22 bytes are needed, or 36 when byte 1 is type 1. Shorter payloads are dropped
        // without a notification.
        if (data.length < 22 || ((data[1] & 0xFF) == 1 && data.length < 36)) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject detail = new JSONObject();
        try {
            int status = data[0] & 0xFF;
            result.put("status", status);
            switch (status) {
                case 0:
                    result.put("describe", "Measure Successful");
                    break;
                case 1:
                    result.put("describe", "Measure Fail");
                    break;
                case 2:
                    result.put("describe", "Can't measure body fat");
            }
            //[1]: instruction type
            int instruction = data[1] & 0xFF;
            JSONArray impedanceArray = new JSONArray();
            //[2],[3]: weight
            float weight = ((data[2] & 0xFF) * 256 + (data[3] & 0xFF)) / 100.0F;
            for (int resistance = 0; resistance < 8; resistance++) {
                int impedance = (data[(4 + resistance * 2)] & 0xFF) * 256 + (data[(5 + resistance * 2)] & 0xFF);
                JSONObject impedanceJson = new JSONObject();
                impedanceJson.put("impedance", impedance);
                impedanceArray.put(impedanceJson);
            }
            int user_num = data[12] & 0xFF;
            int gender = data[13] & 0xFF;
            int age = data[14] & 0xFF;
            int height = data[15] & 0xFF;
            long createtime = data[16] & 0xFF;
            long DifferenceL = data[17] & 0xFF;
            long DifferenceM = data[18] & 0xFF;
            long DifferenceH = data[19] & 0xFF;
            createtime = createtime < 0L ? (~createtime | 0xFFFFFFFF80000000L) + 1L : createtime;
            DifferenceL = DifferenceL < 0L ? (~DifferenceL | 0xFFFFFFFF80000000L) + 1L : DifferenceL;
            DifferenceM = DifferenceM < 0L ? (~DifferenceM | 0xFFFFFFFF80000000L) + 1L : DifferenceM;
            DifferenceH = DifferenceH < 0L ? (~DifferenceH | 0xFFFFFFFF80000000L) + 1L : DifferenceH;
            // Bytes 16–19 are joined high byte first into the measurement time. For example, 00 00
            // 01 00 gives 256.
            long Difference = (createtime << 24) + (DifferenceL << 16) + (DifferenceM << 8) + DifferenceH;
            int right_time = data[20] & 0xFF;
            int body_building = data[21] & 0xFF;
            detail.put("dataID", ByteBufferUtil.getDataID(this.deviceMac, weight + "", Difference));
            double weightValue = weight;
            detail.put("weight", weightValue);
            detail.put("impedance", impedanceArray);
            detail.put("user_num", user_num);
            detail.put("gender", gender);
            detail.put("age", age);
            detail.put("height", height);
            detail.put("measure_time", Difference);
            detail.put("right_time", right_time);
            detail.put("body_building", body_building);
            detail.put("instruction_type", instruction);
            // For type-1 results, protein is read from bytes 30–31, high byte first, and the
            // impedance fed to `BodyFatMeter` comes from bytes 32–35.
            if (instruction == 1) {
                int bodyFat = (data[23] & 0xFF) * 256 + (data[24] & 0xFF);
                int muscleMass = (data[25] & 0xFF) * 256 + (data[26] & 0xFF);
                int bone = data[27] & 0xFF;
                int water = (data[28] & 0xFF) * 256 + (data[29] & 0xFF);
                int protein = (data[31] & 0xFF) + (data[30] & 0xFF) * 256;
                int impedanceHigh = AppHelper.productOfFour(data[32] & 0xFF, 256, 256, 256);
                int impedanceUpper = AppHelper.productPlusInt(data[33] & 0xFF, 256, 256, impedanceHigh);
                // Visceral fat and body age again come from `BodyFatMeter` after `measure`, not
                // from the payload.
                int bodyImpedance = (data[34] & 0xFF) * 256 + impedanceUpper + (data[35] & 0xFF);
                BodyFatMeter.getInstance().measure(gender, age, height, weightValue, bodyImpedance);
                String visceralFatText = BodyFatMeter.getInstance().getVisceralFatText();
                String bodyAgeText = BodyFatMeter.getInstance().getBodyAgeText();
                float heightMeters = height / 100.0F;
                // BMI is computed from weight and height as in `parseMeasureRecords`, then used
                // for the same water adjustment by version and band.
                float bmi = weight / (heightMeters * heightMeters);
                if (isHardwareVersionMatch(this.hardwareVersion)) {
                    if (bmi <= 18.4D) {
                        water += 280;
                    } else if ((bmi > 18.4D) && (bmi <= 24.9D)) {
                        water += 200;
                    } else if ((bmi >= 25.0D) && (bmi <= 29.9D)) {
                        water += 50;
                    } else {
                        water -= 50;
                    }
                }
                detail.put("body_fit_percentage", bodyFat / 10.0F + "");
                detail.put("muscle_mas", muscleMass / 10.0F + "");
                detail.put("bone_salt_content", bone / 10.0F + "");
                detail.put("body_water_rate", water / 10.0F + "");
                detail.put("protein_rate", protein / 10.0F + "");
                detail.put("visceral_fat_grade", visceralFatText);
                detail.put("physical_age", bodyAgeText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            result.put("data_body_fat_result", detail);
            this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_body_fat_result", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the code 66 result in the full history layout: six impedance pairs and profile bytes
     * 16–25. Type 1 adds composition, device BMI and control values up to byte 56. The result is
     * reported as "action_body_fat_result", the same action used for code 194.
     */
    public final void parseBodyFatResult(byte[] data) {
        // At least 26 bytes are needed, or 57 for type 1, so every fixed index read below is
        // inside the array.
        if (data.length < 26 || ((data[1] & 0xFF) == 1 && data.length < 57)) {
            return;
        }
        try {
            JSONObject localJSONObject1 = new JSONObject();
            int status = data[0] & 0xFF;
            localJSONObject1.put("status", status);
            switch (status) {
                case 0:
                    localJSONObject1.put("describe", "Measure Successful");
                    break;
                case 1:
                    localJSONObject1.put("describe", "Measure Fail");
                    break;
                case 2:
                    localJSONObject1.put("describe", "Can't measure body fat");
            }
            JSONObject detail = new JSONObject();
            //[1]: instruction type
            int instruction = data[1] & 0xFF;
            JSONArray localJSONArray = new JSONArray();
            //[2],[3]: weight
            float weight = ((data[2] & 0xFF) * 256 + (data[3] & 0xFF)) / 100.0F;
            for (int resistance = 0; resistance < 6; resistance++) {
                int impedance = (data[(4 + resistance * 2)] & 0xFF) * 256 + (data[(5 + resistance * 2)] & 0xFF);
                JSONObject localJSONObject2 = new JSONObject();
                localJSONObject2.put("impedance", impedance);
                localJSONArray.put(localJSONObject2);
            }
            //user number of this user
            int user_num = data[16] & 0xFF;
            //gender
            int gender = data[17] & 0xFF;
            //age
            int age = data[18] & 0xFF;
            //height
            int height = data[19] & 0xFF;
            //create time
            long createtime = data[20] & 0xFF;
            long DifferenceL = data[21] & 0xFF;
            long DifferenceM = data[22] & 0xFF;
            long DifferenceH = data[23] & 0xFF;
            createtime = createtime < 0L ? (~createtime | 0xFFFFFFFF80000000L) + 1L : createtime;
            DifferenceL = DifferenceL < 0L ? (~DifferenceL | 0xFFFFFFFF80000000L) + 1L : DifferenceL;
            DifferenceM = DifferenceM < 0L ? (~DifferenceM | 0xFFFFFFFF80000000L) + 1L : DifferenceM;
            DifferenceH = DifferenceH < 0L ? (~DifferenceH | 0xFFFFFFFF80000000L) + 1L : DifferenceH;
            long Difference = (createtime << 24) + (DifferenceL << 16) + (DifferenceM << 8) + DifferenceH;
            int right_time = data[24] & 0xFF;
            int body_building = data[25] & 0xFF;
            detail.put("dataID", ByteBufferUtil.getDataID(this.deviceMac, weight + "", Difference));
            detail.put("weight", weight);
            detail.put("impedance", localJSONArray);
            detail.put("user_num", user_num);
            detail.put("gender", gender);
            detail.put("age", age);
            detail.put("height", height);
            detail.put("measure_time", Difference);
            detail.put("right_time", right_time);
            detail.put("body_building", body_building);
            detail.put("instruction_type", instruction);
            if (instruction == 1) {
                int bodyFat = (data[26] & 0xFF) * 256 + (data[27] & 0xFF);
                int muscleMass = (data[28] & 0xFF) * 256 + (data[29] & 0xFF);
                int bone = data[30] & 0xFF;
                int water = (data[31] & 0xFF) * 256 + (data[32] & 0xFF);
                int protein = (data[33] & 0xFF) * 256 + (data[34] & 0xFF);
                int skeletalMuscleMass = (data[35] & 0xFF) * 256 + (data[36] & 0xFF);
                //[37], [38]: not used
                byte reserved37 = data[37];
                byte reserved38 = data[38];
                int visceralFatGrade = (data[39] & 0xFF) * 256 + (data[40] & 0xFF);
                int physicalAge = (data[41] & 0xFF) * 256 + (data[42] & 0xFF);
                // BMI comes from the device in tenths. The water adjustment uses it rather than a
                // BMI computed from height.
                float bmi = ((data[43] & 0xFF) * 256 + (data[44] & 0xFF)) / 10.0F;
                if (isHardwareVersionMatch(this.hardwareVersion)) {
                    if (bmi <= 18.4D) {
                        water += 280;
                    } else if ((bmi > 18.4D) && (bmi <= 24.9D)) {
                        water += 200;
                    } else if ((bmi >= 25.0D) && (bmi <= 29.9D)) {
                        water += 50;
                    } else {
                        water -= 50;
                    }
                }
                int standard_weight = (data[45] & 0xFF) * 256 + (data[46] & 0xFF);
                int weight_control = (data[47] & 0xFF) * 256 + (data[48] & 0xFF);
                int muscle_control = (data[49] & 0xFF) * 256 + (data[50] & 0xFF);
                int fat_control = (data[51] & 0xFF) * 256 + (data[52] & 0xFF);
                int fat_weight = (data[53] & 0xFF) * 256 + (data[54] & 0xFF);
                //[55], [56]: not used
                byte reserved55 = data[55];
                byte reserved56 = data[56];
                detail.put("body_fit_percentage", bodyFat / 10.0F + "");
                detail.put("muscle_mas", muscleMass / 10.0F + "");
                detail.put("bone_salt_content", bone / 10.0F + "");
                detail.put("body_water_rate", water / 10.0F + "");
                detail.put("protein_rate", protein / 10.0F + "");
                detail.put("skeletal_muscle_mass", skeletalMuscleMass / 10.0F + "");
                detail.put("visceral_fat_grade", visceralFatGrade / 10.0F + "");
                detail.put("physical_age", physicalAge / 10.0F + "");
                detail.put("standard_weight", standard_weight / 10.0F + "");
                detail.put("weight_control", weight_control / 10.0F + "");
                detail.put("muscle_control", muscle_control / 10.0F + "");
                detail.put("fat_control", fat_control / 10.0F + "");
                detail.put("fat_weight", fat_weight / 10.0F + "");
            }
            localJSONObject1.put("data_body_fat_result", detail);
            this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_body_fat_result", localJSONObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Byte 0 is a package id, followed by 3-byte big-endian samples. A 25-byte payload holds 8
     * samples. Any other length is read as 16, which needs 49 bytes. A shorter payload throws
     * inside the try and is only printed.
     */
    public final void onHeartRateRealtime(byte[] data) {
        int packageId = data[0] & 0xFF;
        JSONObject localJSONObject = new JSONObject();
        try {
            int length = data.length;
            int pointCount = length == 25 ? 8 : 16;
            JSONArray localJSONArray = new JSONArray();
            for (int m = 0; m < pointCount; m++) {
                // Sample m takes bytes 3m+1 to 3m+3, high byte first. For example, 00 01 02 gives
                // 258.
                int base = 3 * m;
                int high = (data[(base + 1)] & 0xFF) * 256 * 256;
                int middle = (data[(base + 2)] & 0xFF) * 256;
                int low = data[(base + 3)] & 0xFF;
                int point = high + middle + low;
                localJSONArray.put(point);
            }
            localJSONObject.put("package_id", packageId);
            localJSONObject.put("heartrate_points", localJSONArray);
            this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_heartrate_realtime_measure", localJSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports byte 0 as the measuring status. An empty payload throws inside the try and produces
     * no notification.
     */
    public final void onHeartRateMeasureStatus(byte[] data) {
        try {
            int status = data[0] & 0xFF;
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("status", status);
            this.callback2.onNotify(this.deviceMac, this.deviceType6, "action_heartrate_measure_status", localJSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges a device-initiated frame by echoing its code after the head byte. No timeout is
     * armed, and the code is cast to a byte, so 194 goes out as its low 8 bits.
     */
    public final void sendAck(int command) {
        Log.p("Hs2sInsSet", Level.INFO, "ack");
        // The frame has four bytes. Bytes 2 and 3 stay zero.
        byte[] ack = new byte[4];
        ack[0] = -87;
        ack[1] = ((byte) command);
        this.protocol6.packageData(this.deviceMac, ack);
    }

    /**
     * Decides whether the body-water adjustment applies. The version must contain a
     * digit.digit.digit pattern, and its first three dot-separated parts, weighted 100, 10 and 1,
     * must sum to 500. For example, "5.0.0" gives 500 (true) and "4.9.9" gives 499 (false). Null
     * gives false.
     */
    public final boolean isHardwareVersionMatch(String HardwareVersion) {
        if (HardwareVersion == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("\\d\\.\\d\\.\\d");
        Matcher matcher = pattern.matcher(HardwareVersion);
        if (matcher.find()) {
            // The split runs on the whole string, not on the matched part. The parts parsed are
            // whatever sits before the first, second and third dots.
            String[] split = HardwareVersion.split("\\.");
            int major = Integer.parseInt(split[0]);
            major *= 100;
            int minor = Integer.parseInt(split[1]);
            minor *= 10;
            int patch = Integer.parseInt(split[2]);
            major += minor + patch;
            // The weighted sum is compared with 500 as a single number. Besides "5.0.0", a string
            // such as "4.9.10" also sums to 500 and matches.
            return (major == 500);
        }
        return false;
    }
}
