/*
 * Builds diagnostic error reports and sends them as JSON by HTTPS POST on background threads,
 * while keeping per-device success, failure and retry counters in a private shared-preferences
 * file. Callers first pass a Context to init, which also creates the executor, then set enabled to
 * true, and after that call postMessage2. postMessage2 gathers app, phone, SDK, error and device
 * sections into a ReportPayload, then hands a PostThread carrying it to the executor. The counters
 * written by recordSuccess, recordFailure and recordRetry are read back into the device section of
 * each report.
 */
package app.cloud.firmware;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.Formatter;

import androidx.core.content.ContextCompat;

import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.AppHelper;
import app.device.sdk.cloud.report.ReportPayload;

/**
 * Shared state (context, executor, enabled, appName) lives in public fields, so any caller can
 * change it between calls; the holder classes below reach one shared instance.
 */
public class SematextPoster {

    /**
     * Inner (non-static) class, so it can only be created through an enclosing SematextPoster;
     * postMessage2 sets its payload field before handing it to the executor as a Runnable.
     */
    public class PostThread extends Thread {

        private PostThread() {}

        /**
         * Runs on an executor pool thread: serializes the payload, POSTs it, reads the whole
         * response, and releases the streams and connection in the finally block whatever happens.
         */
        public void run() {
            ReportPayload myMessage = null;
            // If payload was never assigned, nothing is sent and no connection is opened.
            if (payload == null) {
                Log.v(TAG, "message is null");
                return;
            } else
                myMessage = payload;
            // Every report goes to this one fixed receiver endpoint; no URL is taken from callers
            // or from the payload.
            String urlStr = "https://logsene-receiver.sematext.com/YOUR_LOGSENE_TOKEN/android_sdk/";
            URL url = null;
            HttpsURLConnection httpsURLConnection = null;
            OutputStream out = null;
            InputStream inputStream = null;
            try {
                // getBytes() with no argument uses the platform default charset, and this same
                // byte count is sent as Content-Length below, so both stay consistent.
                byte[] data = myMessage.toJson().toString().getBytes();
                // Logs the full JSON of the field payload, which at this point is the same object
                // as myMessage, followed by the body size in bytes.
                Log.d(TAG, payload.toJson().toString() + "\n message length = " + data.length);
                url = new URL(urlStr);
                httpsURLConnection = (HttpsURLConnection) url.openConnection();

                // Both timeouts are in milliseconds, so 60 * 1000 gives 60 seconds each to connect
                // and to wait for data; a timeout throws and lands in the catch below.
                httpsURLConnection.setConnectTimeout(60 * 1000);
                httpsURLConnection.setReadTimeout(60 * 1000);

                httpsURLConnection.setRequestMethod("POST");
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDoOutput(true);

                httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                // Content-Length is the byte length, not the character length: a body containing
                // multi-byte characters gives a larger number here than the String length.
                httpsURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));

                // Opening the output stream sends the request headers, so every setRequestProperty
                // call above must come before this line.
                out = httpsURLConnection.getOutputStream();
                out.write(data);
                out.flush();

                //打开读取
                inputStream = httpsURLConnection.getInputStream();
                // For an HTTP status of 400 or above, getInputStream throws IOException, so this
                // buffering and the success log are reached only for non-error responses.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int count;
                byte[] tem = new byte[1024];
                // Copies the response in chunks of at most 1024 bytes until read returns -1 at end
                // of stream; count can be smaller than 1024 on any pass.
                while ((count = inputStream.read(tem)) != -1) {
                    byteArrayOutputStream.write(tem, 0, count);
                }
                byteArrayOutputStream.close();
                byte[] data2 = byteArrayOutputStream.toByteArray();//字节数组

                // Logged only after the body was sent and the full response read without an
                // exception.
                Log.v(TAG, "start postThread ----ok----- ");

            } catch (Exception e) {
                // a failed report is dropped silently
            } finally {
                // close the streams
                try {
                    // the stream may not have been initialized yet
                    if (out != null) {
                        // Closing here also covers the case where the write or the read threw
                        // part-way, since out stays null only if getOutputStream was never
                        // reached.
                        out.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Disconnect runs outside the inner try, so it still happens when closing a stream
                // throws IOException.
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }

            }

        }


        /**
         * Must be set before run executes; postMessage2 assigns it straight after construction.
         */
        public ReportPayload payload;

    }

    /**
     * Log tag shared by the inner thread and every method here.
     */
    private static final String TAG = "SemaTextHttpsPost";
    /**
     * The instance is created when this holder class is first accessed, using JVM class
     * initialization, so no locking is needed for its creation.
     */
    public static class SingletonHolder {
        public static final SematextPoster instance = new SematextPoster();
        /**
         * Second name for the same object, so instance and INSTANCE are always identical.
         */
        public static final SematextPoster INSTANCE = instance;
    }

    /** The same single instance, under the names some callers use. */
    public static class Holder {
        /**
         * Points at SingletonHolder.instance, so this holder adds no second object.
         */
        public static final SematextPoster INSTANCE = SingletonHolder.instance;
    }

    public static class InstanceHolder {
        public static final SematextPoster INSTANCE = SingletonHolder.instance;
    }

    /**
     * When non-null, replaces the package name as appId in every report built after it is set.
     */
    public String appName;
    /**
     * Null until init receives a non-null Context; _spPerfFile and the permission checks in
     * postMessage2 depend on it.
     */
    public Context context = null;
    /**
     * Null until init runs; while null, postMessage2 builds the whole report but never submits it.
     */
    public ExecutorService executor ;
    /**
     * Off by default, so postMessage2 does nothing until a caller sets this to true.
     */
    public boolean enabled = false;

    /**
     * A null context leaves all state untouched; a non-null one stores the context and creates a
     * fresh cached thread pool, replacing the executor reference on every such call.
     */
    public void init(Context context) {
        if (context == null )
        {
            return;
        }else {
            this.context = context;
            // A cached pool starts a new thread when no idle one is free and reuses idle ones, so
            // several reports can be in flight at once.
            this.executor = Executors.newCachedThreadPool();
        }

    }

    /**
     * Returns the preferences file that holds the counters; it uses context directly, so it must
     * only run after init has set a non-null context.
     */
    public final synchronized SharedPreferences _spPerfFile() {
        return context.getSharedPreferences("sp_connect_times_file", Context.MODE_PRIVATE);


    }

    /**
     * Adds one to the success counter for this mac and devType pair, stored under mac + devType +
     * "success_times"; for example mac "AA:BB" and devType "BP5" gives key
     * "AA:BBBP5success_times".
     */
    public synchronized void recordSuccess(String mac, String devType) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = _spPerfFile().edit();
        // Absent keys read as 0, so the first call for a pair stores 1; a null mac becomes the
        // text "null" in the key through string concatenation.
        long currentCount = _spPerfFile().getLong(mac + devType + "success_times", 0);
        // Read and write run inside one synchronized method, so two concurrent calls on this
        // instance cannot both read the same old value and lose an increment.
        editor.putLong(mac + devType + "success_times", currentCount + 1);
        editor.apply();


    }

    /**
     * Same scheme as recordSuccess, but counts under the suffix "failed_times"; postMessage2
     * reports this count as the device finishTime.
     */
    public synchronized void recordFailure(String mac, String devType) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = _spPerfFile().edit();
        long currentCount = _spPerfFile().getLong(mac + devType + "failed_times", 0);
        editor.putLong(mac + devType + "failed_times", currentCount + 1);
        editor.apply();


    }

    /**
     * Same scheme again, with the suffix "retry_times"; postMessage2 reports this count as the
     * device responseTime.
     */
    public synchronized void recordRetry(String mac, String devType) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = _spPerfFile().edit();
        long currentCount = _spPerfFile().getLong(mac + devType + "retry_times", 0);
        editor.putLong(mac + devType + "retry_times", currentCount + 1);
        editor.apply();

    }

    /**
     * Builds and queues one report for the given device and error; each report also lists every
     * device currently known to the device manager, with its own type label.
     */
    public void postMessage2(String mac,String devType,String errorId,String message,String keyPath)
    {
        // Checked before anything else, so a disabled poster never touches context, permissions or
        // the device manager.
        if (enabled == false) {
            return;
        }
        // Without INTERNET granted, the method returns before building anything, because the POST
        // could not succeed anyway.
        int internetPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        Log.v(TAG, "INTERNET = " + internetPermission);
        if (internetPermission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // All the gathering below needs the context; a null context only produces the log at the
        // end.
        if (context != null) {
            ReportPayload.ErrorReportBuilder errorReportBuilder = new ReportPayload.ErrorReportBuilder();
            //appinfo
            ReportPayload.AppInfo.AppInfoData appInfoData = new ReportPayload.AppInfo.AppInfoData();
            // The app id falls back to the package name only when appName is null; an empty
            // appName is still used as given.
            if (appName == null)
                appInfoData.appId  = context.getPackageName();
            else
                appInfoData.appId = appName;
            // Stays 0 if the package lookup throws NameNotFoundException, and that 0 is what gets
            // reported.
            int verCode = 0;
            android.content.pm.PackageManager manager = context.getPackageManager();
            try {
                android.content.pm.PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                verCode = info.versionCode;

            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            }
            // The numeric version code is turned into text through AppHelper, so the report
            // carries it as a String; a failed lookup yields text for 0.
            appInfoData.versionCode = AppHelper.appendIntString(new StringBuilder(), verCode, "");
            PackageManager packageManager = context.getPackageManager();
            // Default kept only when the lookup throws; a successful lookup replaces it with
            // whatever versionName the package info holds.
            String versionName = "0.0.0";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            }
            appInfoData.versionName = versionName;
            errorReportBuilder.appInfo = new ReportPayload.AppInfo(appInfoData);
            //phoneinfo
            ReportPayload.PhoneInfo2.PhoneInfoData phoneInfoData = new ReportPayload.PhoneInfo2.PhoneInfoData();
            phoneInfoData.uuid = new DeviceIdProvider(context).getUuid();
            phoneInfoData.model = Build.MODEL;
            phoneInfoData.osVer = Build.VERSION.RELEASE;
            phoneInfoData.nation = Locale.getDefault().getCountry();
            phoneInfoData.lan = Locale.getDefault().getLanguage();
            ActivityManager availActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo availMemoryInfo = new ActivityManager.MemoryInfo();
            availActivityManager.getMemoryInfo(availMemoryInfo);
            // formatFileSize turns the byte count into human-readable text scaled to a unit, for
            // example about 1.2 GB for roughly 1.2 billion bytes.
            String currentMemStr = Formatter.formatFileSize(context, availMemoryInfo.availMem);
            ActivityManager totalActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo totalMemoryInfo = new ActivityManager.MemoryInfo();
            totalActivityManager.getMemoryInfo(totalMemoryInfo);
            String totalMemStr = Formatter.formatFileSize(context, totalMemoryInfo.totalMem);
            // Stored as available and total joined by a pipe, for example "1.20 GB|3.70 GB".
            phoneInfoData.availableRam = currentMemStr + "|" + totalMemStr;
            BatteryManager batteryManager = (BatteryManager)
                    context.getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage, so a
            // value of 87 is reported as the text "87".
            phoneInfoData.battery = AppHelper.newBuilder("").append(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)).toString();
            int networkStateStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
            Log.v(TAG, "ACCESS_NETWORK_STATE = " + networkStateStatus);
            // Stays "NA" when the permission is missing, when there is no active network, or when
            // the lookup throws.
            String netStatus = "NA";
            if (networkStateStatus == PackageManager.PERMISSION_GRANTED) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network is active, and getTypeName
                    // then yields labels such as "WIFI" or "MOBILE".
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        netStatus = info.getTypeName();
                    }
                } catch (Exception ex) {
                }
            }
            phoneInfoData.netStatus = netStatus;
            // Stays "NA" when ACCESS_WIFI_STATE is not granted or the lookup throws; otherwise it
            // holds the whole WifiInfo.toString() text.
            String wifi = "NA";
            int wifiStateStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
            Log.v(TAG, "ACCESS_WIFI_STATE = " + wifiStateStatus);
            if (wifiStateStatus ==  PackageManager.PERMISSION_GRANTED) {
                try {
                    WifiManager ws = (WifiManager) context.getApplicationContext().
                            getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = ws.getConnectionInfo();
                    if (wifiInfo != null) {
                        wifi = wifiInfo.toString();
                    }
                } catch (Exception ex) {
                }
            }
            phoneInfoData.wifi = wifi;
            errorReportBuilder.phoneInfo = new ReportPayload.PhoneInfo2(phoneInfoData);
            //sdkInfo
            ReportPayload.SdkInfo.SdkInfoData sdkInfoData = new ReportPayload.SdkInfo.SdkInfoData();
            // Fixed SDK version label sent with every report, whatever the devices or the error
            // are.
            sdkInfoData.sdkVer = "ASDK_2.9.8";
            // Filled in a fixed order of device families; within each family, a list entry gives
            // one DeviceInfoData with its mac and a hardcoded type label.
            ArrayList<ReportPayload.DeviceInfo> deviceInfoDatas = new ArrayList<>();
            // Each family block queries the device manager for a fresh list; an empty list skips
            // its loop, and that family then adds nothing.
            if (iHealthDevicesManager.getInstance().getABPMDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getABPMDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "ABP100";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getAm3Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getAm3Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "AM3";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getAm3sDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getAm3sDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "AM3S";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getAm4Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getAm4Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "AM4";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getBg5Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBg5Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BG5";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getBg5sDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBg5sDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BG5S";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getBp3lDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp3lDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BP3L";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getBp5Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp5Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BP5";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }


            if (iHealthDevicesManager.getInstance().getBp5sDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp5sDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BP5S";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getBp7Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp7Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BP7";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getBp7sDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp7sDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "BP7S";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getBp550BTDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp550BTDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "KN-550BT";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getBp723Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp723Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "KD-723";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getBp926Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBp926Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "KD-926";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getHs2Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getHs2Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "HS2";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getHs3Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getHs3Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "HS3";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getHs4Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getHs4Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "HS4";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getHs4sDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getHs4sDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "HS4S";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getPo3Devices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getPo3Devices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "PO3";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }

            if (iHealthDevicesManager.getInstance().getTS28BDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getTS28BDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "TS28B";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }
            if (iHealthDevicesManager.getInstance().getBTMDevices().size() > 0) {
                for (String mac2 : iHealthDevicesManager.getInstance().getBTMDevices()) {
                    ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
                    deviceInfoData.mac = mac2;
                    deviceInfoData.type = "FDIR-V3";
                    AppHelper.addNewItem(deviceInfoData,deviceInfoDatas);
                }
            }


            // The collected list becomes the devices of the SDK section; with no known devices it
            // is simply empty.
            sdkInfoData.devices = deviceInfoDatas;
            errorReportBuilder.sdkInfo = new ReportPayload.SdkInfo(sdkInfoData);
            ReportPayload.ErrorInfo.ErrorInfoData errorInfoData = new ReportPayload.ErrorInfo.ErrorInfoData();
            // errorId, message and keyPath are passed through as given, including nulls, with no
            // checking.
            errorInfoData.errorId = errorId;
            errorInfoData.errorMessage = message;
            errorInfoData.keyPath = keyPath;
            errorReportBuilder.errorInfo = new ReportPayload.ErrorInfo(errorInfoData);
            //deviceinfo
            ReportPayload.DeviceInfo.DeviceInfoData deviceInfoData = new ReportPayload.DeviceInfo.DeviceInfoData();
            deviceInfoData.mac = mac;
            deviceInfoData.type = devType;
            // startTime carries the stored success count, read with AppHelper.concatThree built
            // from the same three parts that recordSuccess uses; 0 when no count exists.
            deviceInfoData.startTime = AppHelper.appendLongString(new StringBuilder()
                    , _spPerfFile().getLong(AppHelper.concatThree(mac, devType, "success_times")
                    , 0), "");
            // finishTime carries the failure count that recordFailure keeps; for a pair never
            // counted it reads 0.
            deviceInfoData.finishTime = AppHelper.appendLongString(new StringBuilder()
                    , _spPerfFile().getLong(AppHelper.concatThree(mac, devType, "failed_times")
                    , 0), "");
            // responseTime carries the retry count that recordRetry keeps, for example "2" after
            // two retries for this mac and device type.
            deviceInfoData.responseTime = AppHelper.appendLongString(new StringBuilder()
                    , _spPerfFile().getLong(AppHelper.concatThree(mac, devType, "retry_times")
                    , 0), "");
            errorReportBuilder.deviceInfo = new ReportPayload.DeviceInfo(deviceInfoData);
            StringBuilder logBuilder = AppHelper.newBuilder("SemaTextHttpsPost postMessage()  ");
            // This object is only used for the log line; the data actually sent is built from
            // errorReportBuilder through ReportPayload and toJson.
            JSONObject reportJson = new JSONObject();
            try {
                reportJson.put("app_info", errorReportBuilder.appInfo.toString());
                reportJson.put("device_info", errorReportBuilder.deviceInfo.toString());
                reportJson.put("error_info", errorReportBuilder.errorInfo.toString());
                reportJson.put("phone_info", errorReportBuilder.phoneInfo.toString());
                reportJson.put("sdk_info", errorReportBuilder.sdkInfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException above is printed, and this log still runs with whichever sections
            // were added before the failure.
            Log.i(TAG, logBuilder.append(reportJson.toString()).toString());
            // Five sections are set on errorReportBuilder before this line: app, phone, SDK, error
            // and device.
            ReportPayload payload = new ReportPayload(errorReportBuilder);
            PostThread thread = new PostThread();
            thread.payload = payload;
            // When init never ran, the report is built and logged but silently not sent.
            if ((this.executor != null))
                this.executor.execute(thread);

        } else {
            // Logged when context is null; no report is built or queued.
            Log.v(TAG,"invalid context");
        }
    }

}
