/*
 * Pulls ECG recordings off a USB-connected device's SD card, saves them in the app's ECGUSB
 * folder, filters them with ECGOffline, and reports progress, errors and results as JSON through
 * insCallback3. Device replies reach haveNewData, which both consumes each frame and sends the
 * next request, so a transfer is a chain of requests and replies whose state is kept in fields.
 * For each recording the mark file (type 11) is fetched before the data file (type 10), the
 * recording is deleted on the device, and its name is queued for a single background filter
 * worker. Saved recordings can also be refiltered from cache or spliced into one file pair.
 */
package com.ellelor.communication.ins;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.helpers.AppHelper;
import app.cloud.firmware.SematextPoster;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.ecg.ECGOffline;
import com.ellelor.communication.base.protocol.ECGUSBCommProtocol;
import com.ellelor.communication.model.ECGFileSplicingModel;
import com.ellelor.communication.utils.AppUtils;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.DateUtils;
import com.ellelor.communication.utils.FileUtils;
import com.ellelor.communication.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * haveNewData is the entry point for device replies; the constructor hands this instance to the
 * protocol object along with the comm link.
 */
public class ECG3USBInsSet extends IdentifyIns implements NewDataCallback {
    /**
     * Holds the filter thread started most recently. Each instance runs its own filter worker.
     */
    public static Thread syncThread;
    /**
     * filterRunning, filterRequested and filterRequestCache are read and written only inside
     * synchronized(this) blocks. Together they keep at most one filter worker alive and remember
     * one follow-up run, with the isCache mode of the latest request.
     */
    private boolean filterRunning = false;
    private boolean filterRequested = false;
    private boolean filterRequestCache = false;
    public Gson gson;
    public Context context = null;
    public File resultsDir = null;
    public String mac = "";
    public String deviceType5 = "";
    public BaseComm comm5 = null;
    public InsCallback insCallback3 = null;
    public BaseCommCallback commCallback = null;
    public ECGUSBCommProtocol protocol5;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor preferencesEditor;
    public boolean hasDataFileA = false;
    public long totalMemory = 0L;
    public long leftMemory = 0L;
    public int indexByteCount = 0;
    public long fileALength = 0L;
    public long fileBLength = 0L;
    public boolean busy = false;
    public String currentFileName = "";
    public long packetStart = 0L;
    public long totalPackets = 0L;
    public long expectedDataSize = 0L;
    public JSONArray resultArray = null;
    public boolean syncComplete = false;
    /**
     * File type of the current transfer: 11 selects the mark file ECG_Mark_<name>.txt and 10 the
     * data file ECG_Data_<name>.dat. The mark file is always fetched first, and finishSync
     * restores 11.
     */
    public byte requestType = 11;
    /**
     * Accumulated progress percent: each received packet adds syncPercent, and each filtered
     * recording adds its fileDurations share once more.
     */
    public float progressSum = 0.0F;
    /**
     * Staging area for packet payloads, 4,098,048 bytes. It is appended to the current file when
     * its fill passes 4,096,000 bytes or the next payload would not fit, and again at the end of
     * each file.
     */
    public byte[] dataBuffer = new byte[1024 * 4002];
    public int dataBufferIndex = 0;
    /**
     * Index that the next ReceiveData packet must carry. It also counts the packets received in
     * the current file and is compared with totalPackets to detect the end.
     */
    public long lastPacketIndex = 0L;
    public Timer timeoutTimer = null;
    public TimerTask timeoutTask2 = null;
    /**
     * Maps a recording name (its start-time string) to the progress share its transfer
     * contributed. filterPendingData only filters synced names found here, and getFileDuration
     * adds the same share again after filtering.
     */
    public LinkedHashMap<String, Float> fileDurations = new LinkedHashMap();
    /**
     * pendingFiles is drained by the filter worker. queuedFiles keeps every name queued in this
     * session so that finishFileTransfer never queues a recording twice. finishSync clears both.
     */
    public LinkedBlockingQueue<String> pendingFiles = new LinkedBlockingQueue();
    public LinkedBlockingQueue<String> queuedFiles = new LinkedBlockingQueue();
    public ECGOffline ecgOffline = null;
    public String filesPath = "";
    /**
     * Names of synced recordings, persisted as a JSON list under ECG_Cache_Name_List so that
     * getCacheData can refilter them later.
     */
    public List<String> cacheFileNames = new ArrayList();
    public String serialNumber = "";
    /**
     * Progress added per received packet, computed from the file info reply.
     */
    public float syncPercent = 0.0F;
    public long fileBPackets = 0L;
    public long fileAPackets = 0L;
    /**
     * Highest whole percent already sent; starting at -1 lets 0 be reported.
     */
    public int lastReportedProgress = -1;

    public ECG3USBInsSet(String DEVICENAME, BaseComm comm, Context context, String mac, String type, BaseCommCallback baseCommCallback, InsCallback insCallback) {
        this.comm5 = comm;
        this.protocol5 = new ECGUSBCommProtocol(comm, this);
        this.context = context;
        this.mac = mac;
        this.deviceType5 = type;
        this.insCallback3 = insCallback;
        this.commCallback = baseCommCallback;
        this.ecgOffline = new ECGOffline();
        this.setInsSetCallback(insCallback, mac, type, comm, this.protocol5, this.context);
        FileUtils.isFileExist(this.context.getFilesDir().getAbsolutePath() + File.separator + "ECGUSB");
        if (this.resultsDir == null) {
            this.resultsDir = new File(AppHelper.appendTwo(new StringBuilder().append(this.context.getFilesDir().getAbsolutePath()), File.separator, "ECGUSB"));
        }

        if (!this.resultsDir.exists()) {
            this.resultsDir.mkdir();
        }

        // resultsDir and filesPath name the same ECGUSB folder under app storage. filesPath keeps
        // a trailing separator because callers concatenate file names onto it directly.
        if (this.filesPath == null || this.filesPath.isEmpty()) {
            this.filesPath = this.context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + "ECGUSB"
                    + File.separator;
        }

        this.gson = new Gson();
    }

    /**
     * Deletes the whole results folder on a background thread and reports the boolean from
     * FileUtils.deleteDirWihtFile as delete_result. Cached names in shared preferences are left as
     * they are.
     */
    public void deleteAll() {
        Log.p("ECG3USBInsSet", Log.Level.INFO, "deleteAll");
        (new Thread(new Runnable() {
            public void run() {
                JSONObject result = new JSONObject();
                try {
                    result.put("delete_result", FileUtils.deleteDirWihtFile(ECG3USBInsSet.this.resultsDir));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ECG3USBInsSet.this.insCallback3.onNotify(ECG3USBInsSet.this.mac, ECG3USBInsSet.this.deviceType5, "action_delete_data", result.toString());
            }
        })).start();
    }

    /**
     * Sends the format command (0xAB 0xB8) and arms a 120-second Timer. Its ECG3USBTimeoutTask
     * reports connection state 2 and a format timeout event, unless a Device_status reply cancels
     * the Timer first through cancelTimeout.
     */
    public void formatSDCard() {
        Log.p("ECG3USBInsSet", Log.Level.INFO, "formatSDCard");
        byte[] sdcmd = new byte[]{-85, -72};
        this.protocol5.packageData(this.mac, sdcmd);
        this.startTimeout(184, 120000L, 183);
        // Any earlier delete or format Timer is dropped before the new one is created, so only one
        // such fallback is pending.
        this.cancelTimeout();
        this.timeoutTimer = new Timer();
        this.timeoutTask2 = new ECG3USBTimeoutTask(this, 120000L);

        try {
            this.timeoutTimer.schedule(this.timeoutTask2, 120000L);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Refilters recordings saved by earlier syncs, with isCache true, so results go out as
     * action_get_cache_data. It needs sharedPreferences, which is only created after a
     * GetIDPS_Success reply, because the cache list is stored per device serial number. An empty
     * stored list reports finishSync at once.
     */
    public void getCacheData() {
        this.resultArray = new JSONArray();
        if (this.sharedPreferences != null && this.preferencesEditor != null) {
            String lastHistoryCache = this.sharedPreferences.getString("ECG_Cache_Name_List", "");
            if (lastHistoryCache.isEmpty()) {
                this.finishSync(true);
            } else {
                try {
                    // If the stored JSON cannot be parsed, the error is reported and the loop
                    // below continues with whatever cacheFileNames held before.
                    this.cacheFileNames = (List) this.gson.fromJson(lastHistoryCache, (new TypeToken<List<String>>() {

                    }).getType());
                } catch (JsonSyntaxException e) {
                    this.notifyCacheError("cache data to json is wrong");
                    e.printStackTrace();
                }

                for (int i = 0; i < this.cacheFileNames.size(); ++i) {
                    File fileA = new File(AppHelper.appendTwo(new StringBuilder().append(this.filesPath).append("ECG_Data_"), this.cacheFileNames.get(i), ".dat"));
                    File fileB = new File(AppHelper.appendTwo(new StringBuilder().append(this.filesPath).append("ECG_Mark_"), this.cacheFileNames.get(i), ".txt"));
                    // A name whose data or mark file is missing is skipped silently. If no files
                    // are found, the filter worker sees an empty queue and, in cache mode,
                    // finishes immediately.
                    if (fileA.exists() && fileB.exists()) {
                        this.pendingFiles.add(this.cacheFileNames.get(i));
                        this.queuedFiles.add(this.cacheFileNames.get(i));
                    }
                }

                this.startFilterThread(true);

            }
        } else {
            this.notifyCacheError("no mac to create sharedPreferences,get cache data error");
        }
    }

    /**
     * Clears only the persisted name list; the recording files and any results on disk stay.
     */
    public void deleteCacheData() {
        if (this.sharedPreferences != null && this.preferencesEditor != null) {
            this.preferencesEditor.putString("ECG_Cache_Name_List", "");
            this.preferencesEditor.apply();
            JSONObject result = new JSONObject();

            try {
                result.put("delete_result", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.insCallback3.onNotify(this.mac, this.deviceType5, "action_delete_cache_data", result.toString());
        } else {
            this.notifyCacheError("no mac to create sharedPreferences,delete cache data error");
        }

    }

    /**
     * Only disconnects the link; transfer state and timers are untouched.
     */
    public void destroy() {
        if (this.comm5 != null) {
            this.comm5.disconnect(this.mac);
        }

    }

    /**
     * Starts one file cycle by asking for the SD card file info (0xAB 0xB1); the
     * ReceiveFileInfo_Success reply drives the rest. busy stays true until a Device_status reply
     * or finishSync clears it, and a call made while busy is only logged.
     */
    public void syncData() {
        if (!this.busy) {
            this.busy = true;
            // Lengths are reset but expectedDataSize is not, so later files in the same sync keep
            // measuring progress against the used space read on the first reply.
            this.fileALength = 0L;
            this.fileBLength = 0L;
            this.hasDataFileA = false;
            this.totalMemory = 0L;
            this.leftMemory = 0L;
            this.indexByteCount = 0;
            Log.p("ECG3USBInsSet", Log.Level.INFO, "askFileInfo");
            byte[] sdcmd = new byte[]{-85, -79};
            this.protocol5.packageData(this.mac, sdcmd);
            this.startTimeout(177, 4000L, 178);
        } else {
            Log.w("ECG3USBInsSet", "busy");
        }
    }

    /**
     * Filters one recording chosen by the caller. Each name loses its extension, and the last
     * '_'-separated part that starts with a digit is taken as its start time; both start times
     * must match. Example: ECG_Data_123456.dat and ECG_Mark_123456.txt both give 123456, so
     * filterAndExport gets ECG_Data_123456.dat, ECG_Mark_123456.txt and 123456 with isCache true.
     * That mode skips progress and the fileDurations lookup.
     */
    public boolean getFilterDataByFileName(String fileNameA, String fileNameB) {
        this.resultArray = new JSONArray();
        if (fileNameA != null && !fileNameA.isEmpty() && fileNameB != null && !fileNameB.isEmpty()) {
            if (fileNameA.contains("_") && fileNameB.contains("_")) {
                if (fileNameA.contains(".")) {
                    fileNameA = fileNameA.substring(0, fileNameA.lastIndexOf("."));
                }

                if (fileNameB.contains(".")) {
                    fileNameB = fileNameB.substring(0, fileNameB.lastIndexOf("."));
                }

                String fileANoSuffix = fileNameA;
                String fileBNoSuffix = fileNameB;
                Pattern start = Pattern.compile("^(\\d+)(.*)");
                String[] arrayA = fileANoSuffix.split("_");
                String startTimeA = "";

                String arrayB;
                int i;
                // The loop does not stop at the first match, so a later digit-led part wins.
                for (i = 0; i < arrayA.length; ++i) {
                    arrayB = arrayA[i];
                    if (start.matcher(arrayB).matches()) {
                        startTimeA = arrayB;
                    }
                }

                arrayB = "";
                String[] arrayBNoSuffix = fileBNoSuffix.split("_");

                for (i = 0; i < arrayBNoSuffix.length; ++i) {
                    String s = arrayBNoSuffix[i];
                    if (start.matcher(s).matches()) {
                        arrayB = s;
                    }
                }

                if (!startTimeA.isEmpty() && !arrayB.isEmpty() && startTimeA.equals(arrayB)) {
                    String fileNameANoPrefix = startTimeA;
                    boolean filterResult = this.filterAndExport(AppHelper.concatTwo(fileANoSuffix, ".dat"), AppHelper.concatTwo(fileBNoSuffix, ".txt"), fileNameANoPrefix, true);
                    if (!filterResult) {
                        this.notifyFilterError("get filter files error");
                        return false;
                    } else {
                        JSONObject result = null;

                        try {
                            result = new JSONObject();
                            result.put("get_filter_files_result", this.resultArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        this.insCallback3.onNotify(this.mac, this.deviceType5, "action_get_filter_files", result.toString());
                        return true;
                    }
                } else {
                    this.notifyFilterError("selected file error");
                    return false;
                }
            } else {
                this.notifyFilterError("Incorrect file format");
                return false;
            }
        } else {
            this.notifyFilterError("filenames is null");
            return false;
        }
    }

    /**
     * Requests the device identity (0xAB 0xB0). The GetIDPS_Success reply supplies the serial
     * number that keys the cache preferences.
     */
    public void getIdps() {
        Log.p("ECG3USBInsSet", Log.Level.INFO, "getIdps");
        byte[] sdcmd = new byte[]{-85, -80};
        this.protocol5.packageData(this.mac, sdcmd);
        this.startTimeout(176, 4000L, 176);
    }

    /**
     * Single dispatcher for device replies. The raw command is matched to a Command by code. An
     * unmatched code becomes Unknown and, like any case without its own branch, is passed to
     * haveNewDataForUpgrade. stopTimeout runs with the raw command before any branch.
     */
    @Override
    public void haveNewData(int command, int isEncrypt, byte[] data) {
        Command[] commands = Command.values();
        int commandCount = commands.length;

        Command cmd = Command.Unknown;
        for (int index = 0; index < commandCount; ++index) {
            Command item = commands[index];
            if (item.code == command) {
                cmd = item;
                break;
            }
        }

        this.stopTimeout(command);
        byte[] sdcmd = null;
        byte[] currentResult = null;
        JSONObject result = new JSONObject();
        switch (cmd) {
            case Verification_Feedback:
                // Handshake step: the device's challenge goes through deciphering and the answer
                // is sent back. Verification_Success then reports connection state 1, marks the
                // protocol identified and moves on to getIdps.
                byte[] fileNamePrefix = this.deciphering(data, "ECG3", (byte) -85);
                this.startTimeout(252, 4000L, 253, 254);
                this.protocol5.packageData(fileNamePrefix);
                break;
            case Verification_Success:
                this.commCallback.onConnectionStateChange(this.mac, this.deviceType5, 1, 0, null);
                this.protocol5.setIdentified(true);
                this.getIdps();
                break;
            case Verification_Failed:
                this.comm5.disconnect(this.mac);
                this.reportEvent(1011, "certification", "FE");
                break;
            case GetIDPS_Success:
                // The identity payload needs 86 bytes: five 16-byte text fields at offsets 0, 16,
                // 32, 48 and 64, then two 3-byte version fields at 80 and 83. A shorter frame is
                // only reported.
                if (data.length < 86) {
                    Log.w("ECG3USBInsSet", "command length error!");
                    this.reportEvent(2001, "B0 data length error", "B0");
                    break;
                }

                byte[] PS = new byte[16];
                byte[] AN = new byte[16];
                byte[] MN = new byte[16];
                byte[] MO = new byte[16];
                byte[] SN = new byte[16];
                byte[] HV = new byte[3];
                byte[] SV = new byte[3];
                System.arraycopy(data, 0, PS, 0, 16);
                System.arraycopy(data, 16, AN, 0, 16);
                System.arraycopy(data, 32, MN, 0, 16);
                System.arraycopy(data, 48, MO, 0, 16);
                System.arraycopy(data, 64, SN, 0, 16);
                System.arraycopy(data, 80, HV, 0, 3);
                System.arraycopy(data, 83, SV, 0, 3);

                try {
                    result.put("protocolstring", this.bytesToUtf8(PS));
                    result.put("accessoryname", this.bytesToUtf8(AN));
                    result.put("manufacture", this.bytesToUtf8(MN));
                    result.put("modenumber", this.bytesToUtf8(MO));
                    result.put("serialnumber", this.bytesToUtf8(SN));
                    // Each version byte is printed as a character with %c, so bytes holding ASCII
                    // digits produce text such as 1.0.2.
                    result.put("firmwareversion", String.format("%c.%c.%c", HV[0], HV[1], HV[2]));
                    result.put("hardwareversion", String.format("%c.%c.%c", SV[0], SV[1], SV[2]));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                this.insCallback3.onNotify(this.mac, this.deviceType5, "action_get_idps", result.toString());

                try {
                    this.serialNumber = this.bytesToUtf8(SN);
                    // The serial number selects a per-device preferences file, ECG_Cache_<serial>,
                    // opened with mode 0. getCacheData, deleteCacheData and the cached-name list
                    // all depend on it existing.
                    this.sharedPreferences = this.context.getSharedPreferences("ECG_Cache_" + this.serialNumber, 0);
                    this.preferencesEditor = this.sharedPreferences.edit();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case ReceiveFileInfo_Success:
                // File info layout: byte 0 is the hasDataFileA flag that later makes
                // finishFileTransfer start another cycle. Bytes 1-4 and 5-8 are big-endian total
                // and free memory, byte 9 must be 2, byte 10 is indexByteCount, and the two file
                // lengths follow. A frame failing this check falls out of the if to the
                // length-error report below.
                if (data.length >= 11 && (data[9] & 255) == 2) {
                    this.hasDataFileA = (data[0] & 255) != 0;
                    this.totalMemory = (long) (((data[1] & 255) << 24) + ((data[2] & 255) << 16) + ((data[3] & 255) << 8) + (data[4] & 255));
                    this.leftMemory = (long) (((data[5] & 255) << 24) + ((data[6] & 255) << 16) + ((data[7] & 255) << 8) + (data[8] & 255));
                    if (this.totalMemory < this.leftMemory) {
                        this.reportErrorCode(2);
                        this.reportEvent(2001, "SDCard mem error, totalMem less than leftMem", "B2");
                        return;
                    }

                    // Memory values are multiplied by 1024 before being compared with free phone
                    // memory. Example: total 2000 and left 1500 means 512,000 bytes to sync.
                    if ((this.totalMemory - this.leftMemory) * 1024L > AppUtils.availMem()) {
                        this.reportErrorCode(4);
                        this.reportEvent(2001, "phone storage space not enough to sync offline data", "B2");
                        return;
                    }

                    this.indexByteCount = data[10] & 255;
                    // Both lengths must fit in the frame: with indexByteCount 4 it needs 11 + 8 =
                    // 19 bytes.
                    if (data.length < 11 + this.indexByteCount * 2) {
                        Log.w("ECG3USBInsSet", "command length error!");
                        this.reportEvent(2001, "B2 full data length error", "B2");
                        return;
                    }

                    // big-endian lengths of file A and file B, each indexByteCount bytes long
                    for (int i = 0; i < this.indexByteCount; ++i) {
                        // Example with indexByteCount 2 and bytes 0x01 0x0E: 1 shifted left by 8,
                        // plus 14, gives 270.
                        this.fileALength += (long) ((data[i + 11] & 255) << (this.indexByteCount - 1 - i) * 8);
                        this.fileBLength += (long) ((data[this.indexByteCount + 11 + i] & 255) << (this.indexByteCount - 1 - i) * 8);
                    }

                    // Packets carry 2048 bytes, so counts round up: a file B of 4110 bytes is 2
                    // full packets plus 14 bytes, which makes 3 packets.
                    this.fileBPackets = this.fileBLength % 2048L == 0L ? this.fileBLength / 2048L : this.fileBLength / 2048L + 1L;
                    this.fileAPackets = this.fileALength % 2048L == 0L ? this.fileALength / 2048L : this.fileALength / 2048L + 1L;
                    // expectedDataSize is fixed on the first file info reply of a sync and is
                    // cleared only by finishSync.
                    if (this.expectedDataSize == 0L) {
                        this.expectedDataSize = (this.totalMemory - this.leftMemory) * 1024L;
                    }

                    // syncPercent is the progress added per packet. Over all packets of this
                    // recording it sums to (A+B)*100/(2*expectedDataSize), half the recording's
                    // share of the used space, and filterAndExport adds the other half. Example: a
                    // file pair as large as the whole used space reaches 50 after transfer and 100
                    // after filtering.
                    this.syncPercent = (float) (this.fileALength + this.fileBLength) * 1.0F * 100.0F / (float) ((this.fileBPackets + this.fileAPackets) * this.expectedDataSize * 2L);
                    if (this.fileBLength != 0L && this.fileALength != 0L) {
                        // A mark file must be 14 bytes of start and end time plus whole 4-byte
                        // marks: 4110 - 14 = 4096, which divides by 4, so it passes. A bad length,
                        // or either length being zero, skips the transfer and deletes the
                        // recording on the device.
                        if ((this.fileBLength - 14L) % 4L != 0L) {
                            Log.w("ECG3USBInsSet", "File B length error, not full!");
                            this.reportEvent(2001, "File B length error", "B2");
                            this.startDeleteFile();
                            return;
                        }

                        // Mark file first: prepareTransfer(11) sets totalPackets from fileBLength,
                        // and the first request asks for at most 100 packets.
                        this.prepareTransfer((byte) 11);
                        if (this.totalPackets < 100L) {
                            this.requestData(this.requestType, this.packetStart, this.totalPackets, 0L);
                        } else {
                            this.requestData(this.requestType, this.packetStart, 100L, 0L);
                        }
                        break;
                    } else {
                        this.reportEvent(2001, "BLength = " + this.fileBLength + " ALength = " + this.fileALength, "B2");
                        this.startDeleteFile();
                        break;
                    }
                }

                Log.w("ECG3USBInsSet", "command length error!");
                this.reportEvent(2001, "B2 full data length error", "B2");
                break;
            case ReceiveData:
                // ReceiveData frame: byte 0 is the file type (10 or 11), bytes 1-2 are a
                // big-endian packet index, and the payload starts at byte 3. Example: index bytes
                // 0x01 0x2C give 300.
                if (data.length < 3 || data.length - 3 > this.dataBuffer.length) {
                    Log.w("ECG3USBInsSet", "command length error!");
                    this.reportEvent(2001, "B3 data length error", "B3");
                    return;
                }

                // Packets must arrive strictly in order. A mismatch reports error 5 for file A or
                // 6 for file B and returns without requesting more.
                if (this.lastPacketIndex != (long) (((data[1] & 255) << 8) + (data[2] & 255))) {
                    Log.e("ECG3USBInsSet", "Package Index error!  lastIndex = " + this.lastPacketIndex + " currentPacketIndex = " + (((data[1] & 255) << 8) + (data[2] & 255)));
                    this.reportEvent(2001, "Package Index error!  lastIndex = " + this.lastPacketIndex + " currentPacketIndex = " + (((data[1] & 255) << 8) + (data[2] & 255)), "B3");
                    if (data[0] == 10) {
                        this.reportErrorCode(5);
                    } else if (data[0] == 11) {
                        this.reportErrorCode(6);
                    }

                    return;
                }

                // The first packet of a mark file starts with the 7-byte start time. That time
                // becomes currentFileName, the key for the output files, fileDurations and the
                // cache list. Its year is hi * 256 + lo, and the other five fields go through
                // int2String.
                if (this.lastPacketIndex == 0L && data[0] == 11) {
                    if (data.length < 10) {
                        Log.w("ECG3USBInsSet", "command length error!");
                        this.reportEvent(2001, "B3 data length error", "B3");
                        return;
                    }

                    this.currentFileName = String.format("%s%s%s%s%s%s", (data[3] & 255) * 256 + (data[4] & 255), ByteBufferUtil.int2String(data[5] & 255), ByteBufferUtil.int2String(data[6] & 255), ByteBufferUtil.int2String(data[7] & 255), ByteBufferUtil.int2String(data[8] & 255), ByteBufferUtil.int2String(data[9] & 255));
                    Log.v("ECG3USBInsSet", "fileName = " + this.currentFileName);
                }

                // Rewritten on every packet of both files, so the stored share ends as
                // (fileAPackets + fileBPackets) * syncPercent.
                this.fileDurations.put(this.currentFileName, (float) (this.fileBPackets + this.fileAPackets) * this.syncPercent);
                ++this.lastPacketIndex;
                this.progressSum += this.syncPercent;
                this.reportProgress(this.progressSum);
                // The buffer is flushed before copying when its fill passes 4,096,000 bytes or
                // this payload would overflow it. The second check returns without storing the
                // payload if flushDataBuffer failed and left the index unchanged.
                if (this.dataBufferIndex >= 4096000 || this.dataBufferIndex + data.length - 3 > this.dataBuffer.length) {
                    this.flushDataBuffer();
                }

                if (this.dataBufferIndex + data.length - 3 > this.dataBuffer.length) {
                    return;
                }

                System.arraycopy(data, 3, this.dataBuffer, this.dataBufferIndex, data.length - 3);
                this.dataBufferIndex += data.length - 3;
                // lastPacketIndex was already incremented, so it equals totalPackets right after
                // the last packet. The remaining buffer is flushed before the file is read back.
                if (this.totalPackets == this.lastPacketIndex) {
                    Log.v("ECG3USBInsSet", "transmit finish " + this.totalPackets);
                    this.flushDataBuffer();
                    if (data[0] == 11) {
                        // The finished mark file is read back, and its last 7 bytes are parsed as
                        // the end time in the same form as currentFileName. Equal start and end
                        // times count as an empty recording, which is deleted on the device
                        // without fetching its data file.
                        File f = new File(this.resultsDir, this.buildFileName());

                        String currentResult1;
                        try {
                            InputStream isFileB = new FileInputStream(f);
                            int lengthNew = (int) f.length();
                            byte[] bytes = new byte[lengthNew];
                            isFileB.read(bytes);
                            isFileB.close();
                            currentResult1 = String.format("%s%s%s%s%s%s", (bytes[lengthNew - 7] & 255) * 256 + (bytes[lengthNew - 6] & 255), ByteBufferUtil.int2String(bytes[lengthNew - 5] & 255), ByteBufferUtil.int2String(bytes[lengthNew - 4] & 255), ByteBufferUtil.int2String(bytes[lengthNew - 3] & 255), ByteBufferUtil.int2String(bytes[lengthNew - 2] & 255), ByteBufferUtil.int2String(bytes[lengthNew - 1] & 255));
                        } catch (Exception e) {
                            currentResult1 = "";
                            e.printStackTrace();
                        }

                        if (this.currentFileName.equals(currentResult1)) {
                            this.reportEvent(2001, "file start eq end", "B3");
                            this.currentFileName = "";
                            this.startDeleteFile();
                            return;
                        }

                        // Otherwise the data file of the same recording is requested next, reusing
                        // currentFileName so both files land under one name.
                        this.prepareTransfer((byte) 10);
                        if (this.totalPackets < 100L) {
                            this.requestData(this.requestType, this.packetStart, this.totalPackets, 0L);
                        } else {
                            this.requestData(this.requestType, this.packetStart, 100L, 0L);
                        }
                    } else if (data[0] == 10) {
                        this.startDeleteFile();
                    }
                } else if (this.packetStart + 100L - 1L == (long) (((data[1] & 255) << 8) + (data[2] & 255))) {
                    this.packetStart += 100L;
                    if (this.totalPackets - this.packetStart < 100L) {
                        this.requestData(this.requestType, this.packetStart, this.totalPackets - this.packetStart, 0L);
                    } else {
                        this.requestData(this.requestType, this.packetStart, 100L, 0L);
                    }
                }
                break;
            case ReceiveError:
                // Device error: the code in byte 0 is forwarded through reportErrorCode, then 0xAB
                // 0xB6 with a third byte of 1 is sent.
                this.reportErrorCode(data[0] & 255);
                Log.p("ECG3USBInsSet", Log.Level.INFO, "transmitControl");
                currentResult = new byte[]{-85, -74, 0};
                currentResult[2] = 1;
                this.protocol5.packageData(this.mac, currentResult);
                this.reportEvent(2001, "num" + (data[0] & 255), "B4");
                break;
            case DeleteFile_ACK:
                Log.v("ECG3USBInsSet", "deleting file ...");
                break;
            case Device_status:
                // A status reply cancels the delete or format fallback Timer, then echoes its own
                // command byte back as an ack through packageDataAsk.
                this.cancelTimeout();
                byte ack = (byte) (command & 255);
                Log.p("ECG3USBInsSet", Log.Level.INFO, "ack", Byte.valueOf(ack));
                sdcmd = new byte[]{-85, ack};
                this.protocol5.packageDataAsk(sdcmd);
                StringBuilder msg = (new StringBuilder()).append("Device_status ").append(data[0] & 255).append(" ");
                String endStr;
                switch (data[0] & 255) {
                    case 1:
                        endStr = "delete file success";
                        break;
                    case 2:
                        endStr = "delete file failed";
                        break;
                    case 3:
                        endStr = "format data success";
                        break;
                    case 4:
                        endStr = "format data failed";
                        break;
                    default:
                        endStr = "Unknown";
                }

                Log.v("ECG3USBInsSet", msg.append(endStr).toString());
                // busy must be cleared before finishFileTransfer, which may call syncData for the
                // next file; while busy, syncData would only log.
                this.busy = false;
                if (this.sharedPreferences != null) {
                    // The persisted list is reloaded so that the name appended in
                    // finishFileTransfer extends what is stored rather than replacing it.
                    String cachedNames = this.sharedPreferences.getString("ECG_Cache_Name_List", "");
                    Log.i("ECG3USBInsSet", "-0xB7-get last History cache data---" + cachedNames);
                    if (!cachedNames.isEmpty()) {
                        try {
                            this.cacheFileNames = (List) this.gson.fromJson(cachedNames, (new TypeToken<List<String>>() {

                            }).getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Status 1 and 2 both continue the sync; 3 and 4 answer a formatSDCard call.
                if ((data[0] & 255) == 1) {
                    this.finishFileTransfer(false);
                } else if ((data[0] & 255) == 2) {
                    this.reportEvent(2001, "delete file failed", "B7");
                    this.finishFileTransfer(false);
                } else if ((data[0] & 255) == 3) {
                    try {
                        result.put("format_result", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    this.insCallback3.onNotify(this.mac, this.deviceType5, "action_format_sdcard", result.toString());
                } else if ((data[0] & 255) == 4) {
                    try {
                        result.put("format_result", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    this.insCallback3.onNotify(this.mac, this.deviceType5, "action_format_sdcard", result.toString());
                    this.reportEvent(2001, "format sdcard failed", "B7");
                    this.reportErrorCode(9);
                }
                break;
            case Format_ACK:
                Log.v("ECG3USBInsSet", "formatting sdcard ...");
                break;
            case CRC_ERROR:
                // A CRC error is reported as connection state 2.
                this.commCallback.onConnectionStateChange(this.mac, this.deviceType5, 2, 0, null);
                break;
            default:
                this.haveNewDataForUpgrade(command, isEncrypt, data);
        }

    }

    /**
     * Starts the handshake; replies 251, 253 and 254 are handled by the verification cases of
     * haveNewData.
     */
    public void identify() {
        this.startTimeout(250, 4000L, 251, 253, 254);
        this.protocol5.packageData(this.identify((byte) -85));
    }

    /**
     * Asks the device to delete the current recording (0xAB 0xB5) and arms a 10-second Timer. If
     * no Device_status reply cancels it, ECG3USBTimeoutTask calls finishFileTransfer(false)
     * anyway, so the sync continues.
     */
    private void startDeleteFile() {
        Log.p("ECG3USBInsSet", Log.Level.INFO, "deleteFile --->");
        byte[] sdcmd = new byte[]{-85, -75};
        this.protocol5.packageData(this.mac, sdcmd);
        this.startTimeout(181, 10000L, 181);
        this.cancelTimeout();
        this.timeoutTimer = new Timer();
        this.timeoutTask2 = new ECG3USBTimeoutTask(this, 10000L);

        try {
            this.timeoutTimer.schedule(this.timeoutTask2, 10000L);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Closes one recording cycle. With more files on the device it starts the next cycle and still
     * queues the current name. With nothing synced at all it finishes at once. Otherwise it marks
     * the sync complete, so the filter worker may finish once its queue drains. The name is then
     * queued once, appended to the persisted list, and the filter worker is started or asked to
     * rerun.
     */
    public final void finishFileTransfer(boolean isCache) {
        StringBuilder currentResult;
        if (!isCache) {
            if (this.hasDataFileA) {
                // syncData resets lengths but not currentFileName, so the name of the recording
                // just fetched is still queued below.
                this.syncData();
            } else if (this.fileALength == 0L && this.fileBLength == 0L) {
                Log.e("ECG3USBInsSet", "no data");
                this.finishSync(isCache);
                return;
            } else {
                this.syncComplete = true;
                // An empty fileDurations means no packet was stored under any name, so there is
                // nothing to filter.
                if (this.fileDurations.size() == 0) {
                    Log.e("ECG3USBInsSet", "no valid data");
                    this.finishSync(isCache);
                    return;
                }
            }
        }

        String currentResult1;
        // queuedFiles keeps the same recording from being filtered or persisted twice. An empty
        // name, such as the one left after a start-equals-end mark file, is only logged.
        if (!TextUtils.isEmpty(this.currentFileName) && !this.queuedFiles.contains(this.currentFileName)) {
            this.queuedFiles.offer(this.currentFileName);
            this.pendingFiles.offer(this.currentFileName);
            this.cacheFileNames.add(this.currentFileName);
            currentResult1 = this.gson.toJson(this.cacheFileNames);
            if (this.sharedPreferences != null || this.preferencesEditor != null) {
                this.preferencesEditor.putString("ECG_Cache_Name_List", currentResult1);
                this.preferencesEditor.apply();
            }
        } else {
            currentResult = new StringBuilder();
            Log.w("ECG3USBInsSet", currentResult.append("sync the same file double time ").append(this.currentFileName).toString());
        }

        this.startFilterThread(false);

    }

    /**
     * Runs filterPendingData on one background worker. A call made while a worker runs only sets
     * filterRequested, so many requests collapse into one extra pass with the latest isCache. The
     * worker checks that flag under the same lock before clearing filterRunning, so a request
     * cannot be lost between the end of a pass and the worker exiting.
     */
    private void startFilterThread(final boolean isCache) {
        synchronized (this) {
            if (this.filterRunning) {
                this.filterRequested = true;
                this.filterRequestCache = isCache;
                return;
            }

            this.filterRunning = true;
        }

        syncThread = new Thread(new Runnable() {
            public void run() {
                boolean cache = isCache;
                while (true) {
                    try {
                        // Exceptions from a pass are logged, so the worker still reaches the rerun
                        // check and clears filterRunning.
                        ECG3USBInsSet.this.filterPendingData(cache);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    synchronized (ECG3USBInsSet.this) {
                        if (!ECG3USBInsSet.this.filterRequested) {
                            ECG3USBInsSet.this.filterRunning = false;
                            return;
                        }

                        ECG3USBInsSet.this.filterRequested = false;
                        cache = ECG3USBInsSet.this.filterRequestCache;
                    }
                }
            }
        });
        syncThread.start();
    }

    /**
     * Filters queued recordings one by one, recursing after each success. On an empty queue during
     * a live sync it returns false and waits for the next finishFileTransfer to restart it; once
     * syncComplete is set, or in cache mode, it ends with finishSync. In sync mode a polled name
     * without a fileDurations entry is dropped and the pass stops. A failed filterAndExport
     * reports error 11 or 12 and stops the pass, leaving later names queued.
     */
    public final boolean filterPendingData(boolean isCache) {
        Log.p("ECG3USBInsSet", Log.Level.INFO, "filterData", this.pendingFiles.size(), this.syncComplete);
        String item;
        boolean filterResult;
        if (this.pendingFiles.size() == 0) {
            if (!this.syncComplete && !isCache) {
                return false;
            } else {
                this.finishSync(isCache);
                return true;
            }
        } else {
            item = this.pendingFiles.poll();
            if (!isCache && (TextUtils.isEmpty(item) || !this.fileDurations.containsKey(item))) {
                return false;
            } else {
                filterResult = this.filterAndExport(AppHelper.concatThree("ECG_Data_", item, ".dat"), AppHelper.concatThree("ECG_Mark_", item, ".txt"), item, isCache);
                if (!filterResult) {
                    if (isCache) {
                        this.notifyCacheError("get ECG filter data from cache error\uff0c");
                    } else {
                        this.notifyFilterError("get ECG filter data error");
                    }

                    return false;
                } else if (this.pendingFiles.size() == 0) {
                    if (this.syncComplete || isCache) {
                        this.finishSync(isCache);
                        return true;
                    } else {
                        // The pass returns false; finishSync waits until finishFileTransfer marks
                        // the sync complete and requests another pass.
                        syncThread.interrupt();
                        return false;
                    }
                } else {
                    // Recursion depth equals the number of names still queued.
                    return this.filterPendingData(isCache);
                }
            }
        }
    }

    /**
     * Sends the final 100 percent message with the collected result entries, under get_cache_data
     * in cache mode or offline_datas for a sync. It then resets all per-sync state, including busy
     * and expectedDataSize, so the next syncData starts fresh. cacheFileNames, the persisted list
     * and the files on disk are kept.
     */
    public final void finishSync(boolean isCache) {
        JSONObject result = new JSONObject();

        try {
            result.put("offline_data_sync_progress", 100);
            result.put("offline_data_sync_finish", true);
            if (this.resultArray == null) {
                this.resultArray = new JSONArray();
            }

            if (isCache) {
                result.put("get_cache_data", this.resultArray);
            } else {
                result.put("offline_datas", this.resultArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isCache) {
            this.insCallback3.onNotify(this.mac, this.deviceType5, "action_get_cache_data", result.toString());
        } else {
            this.insCallback3.onNotify(this.mac, this.deviceType5, "action_sync_offline_data", result.toString());
        }

        this.hasDataFileA = false;
        this.totalMemory = 0L;
        this.leftMemory = 0L;
        this.indexByteCount = 0;
        this.fileALength = 0L;
        this.fileBLength = 0L;
        this.busy = false;
        this.currentFileName = "";
        this.packetStart = 0L;
        this.totalPackets = 0L;
        this.requestType = 11;
        this.progressSum = 0.0F;
        this.dataBufferIndex = 0;
        this.lastPacketIndex = 0L;
        this.expectedDataSize = 0L;
        this.syncComplete = false;
        this.fileDurations.clear();
        this.pendingFiles.clear();
        this.queuedFiles.clear();
        this.resultArray = null;
        this.lastReportedProgress = -1;
        this.fileBPackets = 0L;
        this.fileAPackets = 0L;
    }

    /**
     * Every error report has the same shape, error_number and description under action_error.
     * Splice errors use 10, cache errors 11 and filter errors 12, above the 1 to 9 range of
     * reportErrorCode.
     */
    public final void notifySpliceError(String description) {
        JSONObject error = new JSONObject();

        try {
            error.put("error_number", 10);
            error.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.insCallback3.onNotify(this.mac, this.deviceType5, "action_error", error.toString());
    }

    public final void notifyCacheError(String description) {
        JSONObject error = new JSONObject();

        try {
            error.put("error_number", 11);
            error.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.insCallback3.onNotify(this.mac, this.deviceType5, "action_error", error.toString());
    }

    public final void notifyFilterError(String description) {
        JSONObject error = new JSONObject();

        try {
            error.put("error_number", 12);
            error.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.insCallback3.onNotify(this.mac, this.deviceType5, "action_error", error.toString());
    }

    /**
     * Appends one recording's result to resultArray, creating the array if finishSync cleared it.
     * dataFlag is the bitmask of output files written by filterAndExport, and FilePath tells where
     * they are.
     */
    public final void addResultEntry(String name, float fs, String startTime, String endTime, int dataFlag) {
        try {
            if (this.resultArray == null) {
                this.resultArray = new JSONArray();
            }

            JSONObject entry = new JSONObject();
            entry.put("FileName", name);
            entry.put("SampleRate", Float.valueOf(fs));
            entry.put("StartTime", startTime);
            entry.put("EndTime", endTime);
            entry.put("offline_data_flag", dataFlag);
            entry.put("FilePath", this.filesPath);
            this.resultArray.put(entry);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes a fixed-size text field up to its first zero byte: {0x41, 0x42, 0x00, ...} gives AB.
     * A field with no zero byte is decoded whole.
     */
    public final String bytesToUtf8(byte[] input) throws UnsupportedEncodingException {
        int actualLen = input.length;

        for (int i = 0; i < input.length; ++i) {
            if (input[i] == 0) {
                actualLen = i;
                break;
            }
        }

        byte[] actual = ByteBufferUtil.bufferCut(input, 0, actualLen);
        return new String(actual, "UTF-8");
    }

    /**
     * Posts a diagnostic event through the SematextPoster singleton. Any exception is logged, so a
     * reporting failure never interrupts the transfer.
     */
    public final void reportEvent(int eventNumber, String desc, String category) {
        try {
            SematextPoster.SingletonHolder.instance.postMessage2(this.mac, this.deviceType5, String.valueOf(eventNumber), desc, category);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps codes 1 to 9 to fixed descriptions and sends them as action_error. Any other code,
     * including device codes forwarded from ReceiveError, is described as Unknown.
     */
    public final void reportErrorCode(int errorCode) {
        JSONObject error = new JSONObject();

        try {
            error.put("error_number", errorCode);
            String description;
            switch (errorCode) {
                case 1:
                    description = "Query sdcard info timeout";
                    break;
                case 2:
                    description = "Received SD card info is wrong";
                    break;
                case 3:
                    description = "Receive device's error log: SD card error";
                    break;
                case 4:
                    description = "There is not enough space for ECG's offline data.";
                    break;
                case 5:
                    description = "Receive wrong data of file A";
                    break;
                case 6:
                    description = "Receive wrong data of file B";
                    break;
                case 7:
                    description = "Receive data timeout";
                    break;
                case 8:
                    description = "Save file error";
                    break;
                case 9:
                    description = "Format fail.";
                    break;
                default:
                    description = "Unknown";
            }

            error.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.insCallback3.onNotify(this.mac, this.deviceType5, "action_error", error.toString());
    }

    /**
     * Turns one recording into result files in resultsDir, each suffixed with startTimeStamp. The
     * mark file supplies the end time and the mark list. The data file goes to ECGOffline, whose
     * returned bitmask decides which outputs exist. resultNumber collects one bit per written
     * output (16 marks, 1 analysis data, 2 heart rate, 4 features, 8 lead-off) and is stored as
     * offline_data_flag. Returns false for missing inputs or an empty filter result; I/O errors
     * are logged and still return true.
     */
    public final boolean filterAndExport(String nameA, String nameB, String startTimeStamp, boolean isCache) {
        File fileA = new File(this.resultsDir, nameA);
        File fileB = new File(this.resultsDir, nameB);
        if (fileA.exists() && fileB.exists() && !startTimeStamp.isEmpty()) {
            byte resultNumber = 0;
            InputStream is = null;

            File xml;
            try {
                is = new FileInputStream(fileB);
                int lengthB = (int) fileB.length();
                byte[] markBytes = new byte[lengthB];
                is.read(markBytes);
                is.close();
                // The last 7 bytes hold the end time in the currentFileName form, with the year as
                // hi * 256 + lo.
                String endTime = String.format("%s%s%s%s%s%s", (markBytes[lengthB - 7] & 255) * 256 + (markBytes[lengthB - 6] & 255), ByteBufferUtil.int2String(markBytes[lengthB - 5] & 255), ByteBufferUtil.int2String(markBytes[lengthB - 4] & 255), ByteBufferUtil.int2String(markBytes[lengthB - 3] & 255), ByteBufferUtil.int2String(markBytes[lengthB - 2] & 255), ByteBufferUtil.int2String(markBytes[lengthB - 1] & 255));
                // Only a mark file longer than its 14 bytes of times holds marks. Example: a
                // 22-byte file has marks at offsets 7 and 11.
                if (lengthB > 14) {
                    resultNumber = (byte) (resultNumber | 16);
                    xml = new File(this.resultsDir, "OBData_ECGSDK_" + startTimeStamp + ".xml");
                    FileOutputStream obStream = new FileOutputStream(xml);
                    try {
                        XmlPullParserFactory obFactory = XmlPullParserFactory.newInstance();
                        XmlSerializer obSerializer = obFactory.newSerializer();
                        obSerializer.setOutput(obStream, "utf-8");
                        obSerializer.startDocument("utf-8", Boolean.valueOf(true));
                        obSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                        obSerializer.startTag((String) null, "plist");
                        obSerializer.startTag((String) null, "array");

                        // marks between the 7-byte start and end times, 4 bytes each
                        for (int i = 7; i < lengthB - 7; i += 4) {
                            long mark = ((markBytes[i] & 255) << 24) + ((markBytes[i + 1] & 255) << 16) + ((markBytes[i + 2] & 255) << 8) + ((markBytes[i + 3] & 255) << 0);
                            obSerializer.startTag((String) null, "integer");
                            obSerializer.text(mark + "");
                            obSerializer.endTag((String) null, "integer");
                        }

                        obSerializer.endTag((String) null, "array");
                        obSerializer.endTag((String) null, "plist");
                        obSerializer.endDocument();
                        obSerializer.flush();
                        obStream.close();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                }

                InputStream isA = new FileInputStream(fileA);
                int lengthA = (int) fileA.length();
                byte[] dataBytes = new byte[lengthA];
                isA.read(dataBytes);
                isA.close();
                // Data samples are 2 bytes each, so lengthA / 2 is the sample count used with the
                // start and end times to derive the rate.
                float samplingRate = ByteBufferUtil.getSimplingRate(startTimeStamp, lengthA / 2, endTime);
                int filterFlags = this.ecgOffline.offlineDataFiltering(dataBytes, ByteBufferUtil.getSimpleNumber(startTimeStamp, 250.0F));
                // A non-positive result means nothing was produced; the mark plist may already
                // have been written in that case.
                if (filterFlags <= 0) {
                    Log.e("ECG3USBInsSet", "filter result nothing " + filterFlags);
                    return false;
                }

                int[] values;
                FileOutputStream out;
                // Bit 1: the filtered data from getOfflineData is written as raw binary.
                if ((filterFlags & 1) != 0) {
                    xml = new File(this.resultsDir, "ECGAnalyseResult_ECGSDK_" + startTimeStamp + ".dat");
                    out = new FileOutputStream(xml);
                    out.write(this.ecgOffline.getOfflineData());
                    out.close();
                    resultNumber = (byte) (resultNumber | 1);
                }

                heartRate:
                {
                    // Heart-rate values come in groups of four: average, max, min and count.
                    // Example with 12 values: the groups at 0 and 4 go to the hourly file, and the
                    // group at 8 goes to the detail file. Four or fewer values skip both files and
                    // bit 2.
                    if ((filterFlags & 2) != 0) {
                        values = this.ecgOffline.getOfflineHR();
                        if (values.length <= 4) {
                            Log.w("ECG3USBInsSet", "HR length error, less than 4");
                            break heartRate;
                        }

                        xml = new File(this.resultsDir, "ECGHREveryHour_ECGSDK_" + startTimeStamp + ".xml");
                        out = new FileOutputStream(xml);
                        try {
                            XmlPullParserFactory hourFactory = XmlPullParserFactory.newInstance();
                            XmlSerializer hourSerializer = hourFactory.newSerializer();
                            hourSerializer.setOutput(out, "utf-8");
                            hourSerializer.startDocument("utf-8", Boolean.valueOf(true));
                            hourSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                            hourSerializer.startTag((String) null, "plist");
                            hourSerializer.startTag((String) null, "array");

                            // every hour except the last group of four, which is the summary
                            for (int i = 0; i < values.length - 4; i += 4) {
                                hourSerializer.startTag((String) null, "dict");
                                hourSerializer.startTag((String) null, "key");
                                hourSerializer.text("averageHeartRate");
                                hourSerializer.endTag((String) null, "key");
                                hourSerializer.startTag((String) null, "integer");
                                hourSerializer.text(values[i] + "");
                                hourSerializer.endTag((String) null, "integer");
                                hourSerializer.startTag((String) null, "key");
                                hourSerializer.text("maxHeartRate");
                                hourSerializer.endTag((String) null, "key");
                                hourSerializer.startTag((String) null, "integer");
                                hourSerializer.text(values[i + 1] + "");
                                hourSerializer.endTag((String) null, "integer");
                                hourSerializer.startTag((String) null, "key");
                                hourSerializer.text("minHeartRate");
                                hourSerializer.endTag((String) null, "key");
                                hourSerializer.startTag((String) null, "integer");
                                hourSerializer.text(values[i + 2] + "");
                                hourSerializer.endTag((String) null, "integer");
                                hourSerializer.startTag((String) null, "key");
                                hourSerializer.text("totalPulseNum");
                                hourSerializer.endTag((String) null, "key");
                                hourSerializer.startTag((String) null, "integer");
                                hourSerializer.text(values[i + 3] + "");
                                hourSerializer.endTag((String) null, "integer");
                                hourSerializer.endTag((String) null, "dict");
                            }

                            hourSerializer.endTag((String) null, "array");
                            hourSerializer.endTag((String) null, "plist");
                            hourSerializer.endDocument();
                            hourSerializer.flush();
                            out.close();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }

                        FileOutputStream detailStream = new FileOutputStream(new File(this.resultsDir, "ECGDetail_ECGSDK_" + startTimeStamp + ".xml"));
                        try {
                            XmlPullParserFactory detailFactory = XmlPullParserFactory.newInstance();
                            XmlSerializer detailSerializer = detailFactory.newSerializer();
                            detailSerializer.setOutput(detailStream, "utf-8");
                            detailSerializer.startDocument("utf-8", Boolean.valueOf(true));
                            detailSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                            detailSerializer.startTag((String) null, "plist");
                            detailSerializer.startTag((String) null, "array");

                            // This loop runs exactly once, on the final group of four.
                            for (int i = values.length - 4; i < values.length; i += 4) {
                                detailSerializer.startTag((String) null, "dict");
                                detailSerializer.startTag((String) null, "key");
                                detailSerializer.text("averageHR");
                                detailSerializer.endTag((String) null, "key");
                                detailSerializer.startTag((String) null, "integer");
                                detailSerializer.text(values[i] + "");
                                detailSerializer.endTag((String) null, "integer");
                                detailSerializer.startTag((String) null, "key");
                                detailSerializer.text("maxHR");
                                detailSerializer.endTag((String) null, "key");
                                detailSerializer.startTag((String) null, "integer");
                                detailSerializer.text(values[i + 1] + "");
                                detailSerializer.endTag((String) null, "integer");
                                detailSerializer.startTag((String) null, "key");
                                detailSerializer.text("minHR");
                                detailSerializer.endTag((String) null, "key");
                                detailSerializer.startTag((String) null, "integer");
                                detailSerializer.text(values[i + 2] + "");
                                detailSerializer.endTag((String) null, "integer");
                                detailSerializer.startTag((String) null, "key");
                                detailSerializer.text("totalHRNum");
                                detailSerializer.endTag((String) null, "key");
                                detailSerializer.startTag((String) null, "integer");
                                detailSerializer.text(values[i + 3] + "");
                                detailSerializer.endTag((String) null, "integer");
                                detailSerializer.endTag((String) null, "dict");
                            }

                            detailSerializer.endTag((String) null, "array");
                            detailSerializer.endTag((String) null, "plist");
                            detailSerializer.endDocument();
                            detailSerializer.flush();
                            detailStream.close();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }

                        resultNumber = (byte) (resultNumber | 2);
                    }
                }

                // Bit 4: every feature value is written as one integer.
                if ((filterFlags & 4) != 0) {
                    xml = new File(this.resultsDir, "ECGOBbyFilter_ECGSDK_" + startTimeStamp + ".xml");
                    out = new FileOutputStream(xml);
                    values = this.ecgOffline.getOfflineFeature();
                    try {
                        XmlPullParserFactory featureFactory = XmlPullParserFactory.newInstance();
                        XmlSerializer featureSerializer = featureFactory.newSerializer();
                        featureSerializer.setOutput(out, "utf-8");
                        featureSerializer.startDocument("utf-8", Boolean.valueOf(true));
                        featureSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                        featureSerializer.startTag((String) null, "plist");
                        featureSerializer.startTag((String) null, "array");

                        for (int i = 0; i < values.length; ++i) {
                            featureSerializer.startTag((String) null, "integer");
                            featureSerializer.text(values[i] + "");
                            featureSerializer.endTag((String) null, "integer");
                        }

                        featureSerializer.endTag((String) null, "array");
                        featureSerializer.endTag((String) null, "plist");
                        featureSerializer.endDocument();
                        featureSerializer.flush();
                        out.close();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }

                    resultNumber = (byte) (resultNumber | 4);
                }

                if ((filterFlags & 8) != 0) {
                    // lead-off values alternate between begin and end
                    values = this.ecgOffline.getOfflineLeadoff();
                    // Even indices go to the begin file and odd indices to the end file; example:
                    // 6 values give 3 begin and 3 end entries.
                    FileOutputStream beginStream = new FileOutputStream(new File(this.resultsDir, "ECGLeadOffBegin_ECGSDK_" + startTimeStamp + ".xml"));
                    try {
                        XmlPullParserFactory beginFactory = XmlPullParserFactory.newInstance();
                        XmlSerializer beginSerializer = beginFactory.newSerializer();
                        beginSerializer.setOutput(beginStream, "utf-8");
                        beginSerializer.startDocument("utf-8", Boolean.valueOf(true));
                        beginSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                        beginSerializer.startTag((String) null, "plist");
                        beginSerializer.startTag((String) null, "array");

                        for (int i = 0; i < values.length; i += 2) {
                            beginSerializer.startTag((String) null, "integer");
                            beginSerializer.text(values[i] + "");
                            beginSerializer.endTag((String) null, "integer");
                        }

                        beginSerializer.endTag((String) null, "array");
                        beginSerializer.endTag((String) null, "plist");
                        beginSerializer.endDocument();
                        beginSerializer.flush();
                        beginStream.close();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }

                    FileOutputStream endStream = new FileOutputStream(new File(this.resultsDir, "ECGLeadOffEnd_ECGSDK_" + startTimeStamp + ".xml"));
                    try {
                        XmlPullParserFactory endFactory = XmlPullParserFactory.newInstance();
                        XmlSerializer endSerializer = endFactory.newSerializer();
                        endSerializer.setOutput(endStream, "utf-8");
                        endSerializer.startDocument("utf-8", Boolean.valueOf(true));
                        endSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                        endSerializer.startTag((String) null, "plist");
                        endSerializer.startTag((String) null, "array");

                        for (int i = 1; i < values.length; i += 2) {
                            endSerializer.startTag((String) null, "integer");
                            endSerializer.text(values[i] + "");
                            endSerializer.endTag((String) null, "integer");
                        }

                        endSerializer.endTag((String) null, "array");
                        endSerializer.endTag((String) null, "plist");
                        endSerializer.endDocument();
                        endSerializer.flush();
                        endStream.close();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }

                    resultNumber = (byte) (resultNumber | 8);
                }

                // Only a live sync adds the second half of this recording's share to progress;
                // getFileDuration expects the name to be in fileDurations.
                if (!isCache) {
                    this.progressSum += this.getFileDuration(startTimeStamp);
                    this.reportProgress(this.progressSum);
                }

                this.addResultEntry("ECGSDK_" + startTimeStamp, samplingRate, startTimeStamp, endTime, resultNumber);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else {
            Log.e("ECG3USBInsSet", "Afile or Bfile or filterFileStartTime is null");
            return false;
        }
    }

    /**
     * Resets the packet counters for a new file type and sets totalPackets by rounding the file
     * length up to 2048-byte packets. For a type other than 10 or 11, totalPackets keeps its old
     * value.
     */
    private void prepareTransfer(byte requestType) {
        this.requestType = requestType;
        this.packetStart = 0L;
        this.dataBufferIndex = 0;
        this.lastPacketIndex = 0L;
        if (requestType == 11) {
            this.totalPackets = this.fileBLength % 2048L == 0L ? this.fileBLength / 2048L : this.fileBLength / 2048L + 1L;
        } else if (requestType == 10) {
            this.totalPackets = this.fileALength % 2048L == 0L ? this.fileALength / 2048L : this.fileALength / 2048L + 1L;
        }

    }

    /**
     * Builds 0xAB 0xB3 followed by the file type and three big-endian 16-bit fields: start packet,
     * packet count and isChecked. Only the low 16 bits of each value are sent; example: start 300
     * goes out as 0x01 0x2C. A ReceiveData reply is expected.
     */
    public final void requestData(byte fileType, long start, long length, long isChecked) {
        Log.p("ECG3USBInsSet", Log.Level.INFO, "askData", fileType, start, length, isChecked);
        byte[] sdcmd = new byte[]{-85, -77, 0, 0, 0, 0, 0, 0, 0};
        sdcmd[2] = fileType;
        sdcmd[3] = (byte) ((int) (start >> 8 & 255L));
        sdcmd[4] = (byte) ((int) (start & 255L));
        sdcmd[5] = (byte) ((int) (length >> 8 & 255L));
        sdcmd[6] = (byte) ((int) (length & 255L));
        sdcmd[7] = (byte) ((int) (isChecked >> 8 & 255L));
        sdcmd[8] = (byte) ((int) (isChecked & 255L));
        this.protocol5.packageData(this.mac, sdcmd);
        this.startTimeout(179, 4000L, 179);
    }

    public final String buildFileName() {
        // Type 10 maps to ECG_Data_<name>.dat and 11 to ECG_Mark_<name>.txt; any other type uses
        // the bare name.
        return this.requestType == 10 ? AppHelper.appendTwo(AppHelper.newBuilder("ECG_Data_"), this.currentFileName, ".dat") : (this.requestType == 11 ? AppHelper.appendTwo(AppHelper.newBuilder("ECG_Mark_"), this.currentFileName, ".txt") : this.currentFileName);
    }

    /**
     * Appends the buffered bytes to the current output file, opened in append mode so that one
     * file is built across several flushes. The index is reset only after a successful write; on
     * failure error 8 is reported and the data stays in the buffer.
     */
    public final void flushDataBuffer() {
        Log.e("ECG3USBInsSet", AppHelper.newBuilder("currentDataBufferIndex = ").append(this.dataBufferIndex).toString());
        Log.e("ECG3USBInsSet", "resultsDir = " + this.resultsDir);

        try {
            FileOutputStream out = new FileOutputStream(new File(this.resultsDir, this.buildFileName()), true);
            out.write(this.dataBuffer, 0, this.dataBufferIndex);
            out.close();
            this.dataBufferIndex = 0;
        } catch (Exception e) {
            this.reportErrorCode(8);
            e.printStackTrace();
        }

    }

    /**
     * Stops only the Timer used by formatSDCard and startDeleteFile; timeouts armed with
     * startTimeout are not touched here. purge removes the cancelled tasks from the Timer queue.
     */
    public final void cancelTimeout() {
        if (this.timeoutTask2 != null) {
            this.timeoutTask2.cancel();
            this.timeoutTask2 = null;
        }

        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer.purge();
            this.timeoutTimer = null;
        }

    }

    /**
     * Sends progress only when the whole percent rises, so repeated or falling values are dropped.
     * Example: 12.3, 12.9 and 13.1 send 12 and 13. Values over 100 still raise
     * lastReportedProgress but are not sent; finishSync sends the final 100 itself.
     */
    public final void reportProgress(float percent) {
        int percent2 = (int) percent;
        if (percent2 > this.lastReportedProgress) {
            this.lastReportedProgress = percent2;
            if (percent2 > 100) {
                return;
            }

            JSONObject result = new JSONObject();

            try {
                result.put("offline_data_sync_progress", this.lastReportedProgress);
                result.put("offline_data_sync_finish", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.insCallback3.onNotify(this.mac, this.deviceType5, "action_sync_offline_data", result.toString());
        }

    }

    /**
     * Returns the share stored during transfer. Unboxing throws NullPointerException for an
     * unknown name, which filterPendingData avoids by checking containsKey first.
     */
    public final float getFileDuration(String fileStartTime) {
        float duration = ((Float) this.fileDurations.get(fileStartTime)).floatValue();
        return duration;
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] value) {
    }

    /**
     * Joins several recordings, named ECGSDK_<start>, into one data file and one mark file in
     * filesPath, both named after the earliest start. Each name needs both source files and a mark
     * file of 14 + 4k bytes; the first failure is reported as error 10 and stops. Recordings are
     * sorted by time, blank seconds fill the gaps, and mark offsets are shifted onto the joined
     * timeline. A single name is copied without padding.
     */
    public void spliceWithFileNames(@NonNull String[] fileNames) {
        if (fileNames != null && fileNames.length != 0) {
            ArrayList<ECGFileSplicingModel> fileModels = new ArrayList<>();
            boolean singleFile = fileNames.length == 1;

            for (String name : fileNames) {
                if (name.startsWith("ECGSDK_")) {
                    String baseName = name.substring("ECGSDK_".length(), name.length());
                    String fileA = AppHelper.concatThree("ECG_Data_", baseName, ".dat");
                    String fileB = AppHelper.concatThree("ECG_Mark_", baseName, ".txt");
                    File file_A = new File(AppHelper.appendTwo(new StringBuilder(), this.filesPath, fileA));
                    File file_B = new File(AppHelper.appendTwo(new StringBuilder(), this.filesPath, fileB));
                    if (file_A.exists() && file_B.exists()) {
                        byte[] BBuff = FileUtils.getByteArrayFromFile(file_B);
                        int length = BBuff.length;
                        if ((length - 14) % 4 != 0) {
                            this.notifySpliceError("The data of file B is wrong");
                            return;
                        }

                        // The first 7 mark bytes are the start time: a two-byte big-endian year,
                        // then one byte each for month, day, hour, minute and second, formatted as
                        // yyyyMMddHHmmss. The last 7 bytes hold the end time in the same layout.
                        // The raw bytes are also kept for the joined mark file.
                        int startYear = ((BBuff[0] & 255) << 8) + (BBuff[1] & 255);
                        int startMonth = BBuff[2] & 255;
                        int startDay = BBuff[3] & 255;
                        int startHour = BBuff[4] & 255;
                        int startMinute = BBuff[5] & 255;
                        int startSecond = BBuff[6] & 255;
                        String startTime = String.format("%04d", Integer.valueOf(startYear)) + String.format("%02d", Integer.valueOf(startMonth)) + String.format("%02d", Integer.valueOf(startDay)) + String.format("%02d", Integer.valueOf(startHour)) + String.format("%02d", Integer.valueOf(startMinute)) + String.format("%02d", Integer.valueOf(startSecond));
                        int endYear = ((BBuff[length - 7] & 255) << 8) + (BBuff[length - 6] & 255);
                        int endMonth = BBuff[length - 5] & 255;
                        int endDay = BBuff[length - 4] & 255;
                        int endHour = BBuff[length - 3] & 255;
                        int endMinute = BBuff[length - 2] & 255;
                        int endSecond = BBuff[length - 1] & 255;
                        String endTime = String.format("%04d", Integer.valueOf(endYear)) + String.format("%02d", Integer.valueOf(endMonth)) + String.format("%02d", Integer.valueOf(endDay)) + String.format("%02d", Integer.valueOf(endHour)) + String.format("%02d", Integer.valueOf(endMinute)) + String.format("%02d", Integer.valueOf(endSecond));
                        ECGFileSplicingModel fileModel = new ECGFileSplicingModel();
                        fileModel.setFileA(file_A);
                        fileModel.setFileB(file_B);
                        fileModel.setStartTime(startTime);
                        fileModel.setEndTime(endTime);
                        fileModel.setStartYear0(BBuff[0]);
                        fileModel.setStartYear1(BBuff[1]);
                        fileModel.setStartMonth(BBuff[2]);
                        fileModel.setStartDay(BBuff[3]);
                        fileModel.setStartHour(BBuff[4]);
                        fileModel.setStartMinutes(BBuff[5]);
                        fileModel.setStartSecond(BBuff[6]);
                        fileModel.setEndYear0(BBuff[length - 7]);
                        fileModel.setEndYear1(BBuff[length - 6]);
                        fileModel.setEndMonth(BBuff[length - 5]);
                        fileModel.setEndDay(BBuff[length - 4]);
                        fileModel.setEndHour(BBuff[length - 3]);
                        fileModel.setEndMinute(BBuff[length - 2]);
                        fileModel.setEndSecond(BBuff[length - 1]);
                        fileModels.add(fileModel);
                        continue;
                    }

                    this.notifySpliceError("File " + fileA + " or File " + fileB + " is not exists");
                    return;
                }

                this.notifySpliceError("The fileName must be start whit 'ECGSDK_' ");
                return;
            }

            if (!singleFile) {
                try {
                    final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The comparator weighs one file's end against the other's start and never
                    // returns 0. A parse failure leaves both dates at the current time.
                    Collections.sort(fileModels, new Comparator<ECGFileSplicingModel>() {
                        public int compare(ECGFileSplicingModel lhs, ECGFileSplicingModel rhs) {
                            Date endTime = new Date();
                            Date nextStartTime = new Date();

                            try {
                                endTime = format.parse(lhs.getEndTime());
                                nextStartTime = format.parse(rhs.getStartTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            return endTime.getTime() < nextStartTime.getTime() ? -1 : 1;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    this.notifySpliceError("The fileName must be start whit 'ECGSDK_' ");
                }
            }

            String startTime = fileModels.get(0).getStartTime();
            // Every name either added one model or returned early, so the last index of fileNames
            // is also the last sorted model.
            int lastIndex = fileNames.length - 1;
            long[] distanceTimes = DateUtils.getDistanceTimes(startTime, fileModels.get(lastIndex).getEndTime(), "yyyyMMddHHmmss");
            if (distanceTimes == null) {
                this.notifySpliceError("getDistanceTimes() is wrong");
                return;
            }

            // distanceTimes comes from DateUtils; a first element above 1 rejects the request with
            // the 48-hour message.
            if (distanceTimes[0] > 1L) {
                this.notifySpliceError("Time range is out of 48 hours.");
                return;
            }

            // one blank second of data
            byte[] emptySecond = new byte[500];

            for (int i = 0; i < 500; ++i) {
                emptySecond[i] = -1;
            }

            String dataFileName = "ECG_Total_Data_" + fileModels.get(0).getStartTime() + ".dat";
            String markFileName = "ECG_Total_Mark_" + fileModels.get(0).getStartTime() + ".txt";
            ArrayList<Long> markOffsets = new ArrayList<>();
            long sampleOffset = 0L;
            long gapSeconds = 0L;
            FileOutputStream dataStream;
            FileOutputStream markStream;
            try {
                dataStream = new FileOutputStream(this.filesPath + dataFileName);
                markStream = new FileOutputStream(this.filesPath + markFileName);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                for (int index = 0; index < fileModels.size(); ++index) {
                    File fileA = fileModels.get(index).getFileA();
                    File fileB = fileModels.get(index).getFileB();
                    try {
                        byte[] dataA = FileUtils.getByteArrayFromFile(fileA);
                        dataStream.write(dataA);
                        int padding;
                        if (!singleFile) {
                            // pad file A up to a whole number of 500-byte seconds
                            padding = 500 - dataA.length % 500;
                            byte[] paddingBytes = new byte[padding];

                            for (int i = 0; i < padding; ++i) {
                                paddingBytes[i] = -1;
                            }

                            dataStream.write(paddingBytes);
                            if (index != fileModels.size() - 1) {
                                // A distance of 11 seconds between one end and the next start
                                // gives 10 blank seconds of 500 bytes each.
                                gapSeconds = DateUtils.getSecondsOfDistanceTimes(fileModels.get(index).getEndTime(), fileModels.get(index + 1).getStartTime(), "yyyyMMddHHmmss") - 1;

                                // fill the time gap to the next file with blank seconds
                                for (int i = 0; i < gapSeconds; ++i) {
                                    dataStream.write(emptySecond);
                                }
                            }
                        } else {
                            padding = 0;
                        }

                        byte[] markB = FileUtils.getByteArrayFromFile(fileB);

                        for (int i = 7; i < markB.length - 7; i += 4) {
                            // Each mark is read big-endian and shifted by sampleOffset, the number
                            // of samples already written for earlier recordings.
                            markOffsets.add(Long.valueOf(((markB[i] & 255) << 24) + sampleOffset + ((markB[i + 1] & 255) << 16) + ((markB[i + 2] & 255) << 8) + ((markB[i + 3] & 255) << 0)));
                        }

                        // Bytes written for this recording, including padding and blank seconds,
                        // divided by 2 bytes per sample. Example: 1200 data bytes, 300 padding and
                        // 10 blank seconds give (5000 + 1500) / 2 = 3250 samples.
                        sampleOffset += (500L * gapSeconds + (dataA.length + padding)) / 2L;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The joined mark file keeps the usual layout: the first recording's 7-byte start,
                // 4 bytes per shifted mark from offset 7, and the last recording's 7-byte end at
                // the tail.
                int markLength = AppHelper.linearIndex(markOffsets.size(), 4, 7, 7);
                byte[] markData = new byte[markLength];
                markData[0] = fileModels.get(0).getStartYear0();
                markData[1] = fileModels.get(0).getStartYear1();
                markData[2] = fileModels.get(0).getStartMonth();
                markData[3] = fileModels.get(0).getStartDay();
                markData[4] = fileModels.get(0).getStartHour();
                markData[5] = fileModels.get(0).getStartMinutes();
                markData[6] = fileModels.get(0).getStartSecond();

                for (int i = 0; i < markOffsets.size(); ++i) {
                    byte[] offsetBytes = ByteBufferUtil.intTo4Byte(markOffsets.get(i));
                    int position = i * 4 + 7;
                    markData[position] = offsetBytes[0];
                    markData[position + 1] = offsetBytes[1];
                    markData[position + 2] = offsetBytes[2];
                    markData[position + 3] = offsetBytes[3];
                }

                markData[markLength - 7] = fileModels.get(fileModels.size() - 1).getEndYear0();
                markData[markLength - 6] = fileModels.get(fileModels.size() - 1).getEndYear1();
                markData[markLength - 5] = fileModels.get(fileModels.size() - 1).getEndMonth();
                markData[markLength - 4] = fileModels.get(fileModels.size() - 1).getEndDay();
                markData[markLength - 3] = fileModels.get(fileModels.size() - 1).getEndHour();
                markData[markLength - 2] = fileModels.get(fileModels.size() - 1).getEndMinute();
                markData[markLength - 1] = fileModels.get(fileModels.size() - 1).getEndSecond();
                markStream.write(markData);
                dataStream.close();
                markStream.close();

                JSONObject object = new JSONObject();
                try {
                    JSONObject result = new JSONObject();
                    result.put("DataFileName", dataFileName);
                    result.put("MarkFileName", markFileName);
                    result.put("StartTime", fileModels.get(0).getStartTime());
                    result.put("EndTime", fileModels.get(lastIndex).getEndTime());
                    result.put("FilePath", this.filesPath);
                    object.put("get_splicing_data", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success is reported with both file names, the overall start and end times, and
                // the folder.
                this.insCallback3.onNotify(this.mac, this.deviceType5, "action_splicing_data", object.toString());
                Log.i("ECG3USBInsSet", "--ECG Splicing---successful---");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.notifySpliceError("filenames is null");
        }
    }

    /**
     * Reply codes as unsigned values, matched against the raw command in haveNewData. Several
     * equal the second byte of the request they answer, such as 179 (0xB3) for requestData, and
     * toString prints them in hex. CRC_ERROR uses -1.
     */
    public enum Command {
        Unknown(0),
        Verification_Feedback(251),
        Verification_Success(253),
        Verification_Failed(254),
        GetIDPS_Success(176),
        AskFileInfo_Success(177),
        ReceiveFileInfo_Success(178),
        ReceiveData(179),
        ReceiveError(180),
        DeleteFile_ACK(181),
        Device_status(183),
        Format_ACK(184),
        CRC_ERROR(-1);

        public int code;

        private Command(int _code) {
            this.code = _code;
        }

        @Override
        public String toString() {
            return String.format("%s(0x%02X)", new Object[]{this.name(), Integer.valueOf(this.code)});
        }
    }
}
