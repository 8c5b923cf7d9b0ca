/*
 * Collects the app, device, error, phone and SDK parts of an error report and turns them into JSON
 * in two shapes. Each part is built from its matching Data holder, whose fields its constructor
 * copies, and ErrorReportBuilder carries the five parts into the ReportPayload constructor. toJson
 * nests real JSON objects under an outer "info" key, while toString emits a flat object whose
 * values are each part's own toString text. A JSONException is printed, and the partly filled
 * object is returned rather than thrown.
 */
package app.device.sdk.cloud.report;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload of an error report.
 */
public class ReportPayload implements Serializable {

    /**
     * toJson and toString read all five parts without null checks, so each must be set before
     * either is called.
     */
    public AppInfo appInfo;
    public DeviceInfo deviceInfo;
    public ErrorInfo errorInfo;
    public PhoneInfo2 phoneInfo;
    public SdkInfo sdkInfo;

    /**
     * Copies the builder's five references as they are, so the payload shares its part objects
     * with the builder; nothing is checked here.
     */
    public ReportPayload(ErrorReportBuilder powerBuilder) {
        this.appInfo = powerBuilder.appInfo;
        this.deviceInfo = powerBuilder.deviceInfo;
        this.errorInfo = powerBuilder.errorInfo;
        this.phoneInfo = powerBuilder.phoneInfo;
        this.sdkInfo = powerBuilder.sdkInfo;
    }

    public JSONObject toJson() {
        // p is the outer wrapper and info gathers the five parts under p's "info" key, so a result
        // looks like {"info":{"app_info":{...},"device_info":{...},...}}.
        JSONObject p = new JSONObject();
        JSONObject info = new JSONObject();

        try {
            JSONObject appinfo = new JSONObject();
            // AppInfo has no toJson, so its keys are written here to match AppInfo.toString; the
            // inner catch keeps a failure here from skipping the parts after it.
            try {
                // Under org.json a null value leaves its key out, so a missing field simply does
                // not appear.
                appinfo.put("v_code", appInfo.versionCode);
                appinfo.put("v_name", appInfo.versionName);
                appinfo.put("app_id", appInfo.appId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            info.put("app_info", appinfo);

            // DeviceInfo, PhoneInfo2 and SdkInfo build their own JSON, so their keys are fixed in
            // those classes.
            JSONObject dv_info = deviceInfo.toJson();
            info.put("device_info", dv_info);

            JSONObject errinfo = new JSONObject();
            // ErrorInfo also lacks toJson; these keys match ErrorInfo.toString.
            try {
                errinfo.put("key_path", errorInfo.keyPath);
                errinfo.put("e_msg", errorInfo.errorMessage);
                errinfo.put("e_id", errorInfo.errorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            info.put("error_info", errinfo);

            JSONObject phoinfo = phoneInfo.toJson();
            info.put("phone_info", phoinfo);

            JSONObject sdkinfo = sdkInfo.toJson();
            info.put("sdk_info", sdkinfo);

            // Put last, so if an earlier put into info throws, p stays empty and {} is returned.
            p.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return p;
    }

    public String toString() {
        // Unlike toJson there is no "info" wrapper, and each value is a string holding the part's
        // JSON text, so its inner quotes come out escaped, e.g. {"app_info":"{\"v_code\":\"1\"}"}.
        JSONObject sevData = new JSONObject();

        try {
            sevData.put("app_info", appInfo.toString());

            sevData.put("device_info", deviceInfo.toString());

            sevData.put("error_info", errorInfo.toString());

            sevData.put("phone_info", phoneInfo.toString());

            sevData.put("sdk_info", sdkInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sevData.toString();
    }

    // Builder
    public static class ErrorReportBuilder {
        /**
         * Plain mutable holder with no build step: callers assign the five fields, then pass it to
         * the ReportPayload constructor, which reads them once.
         */
        public AppInfo appInfo;
        public DeviceInfo deviceInfo;
        public ErrorInfo errorInfo;
        public PhoneInfo2 phoneInfo;
        public SdkInfo sdkInfo;
    }

    /**
     * SDK version plus the devices reported with it, serialized as one object whose device list
     * becomes a JSON array.
     */
    public static class SdkInfo {

        public String sdkVer;

        /**
         * Shared with the SdkInfoData it came from, because the constructor copies the reference,
         * not the list.
         */
        public List<DeviceInfo> devices;

        public SdkInfo(SdkInfoData sdkData) {
            this.sdkVer = sdkData.sdkVer;
            this.devices = sdkData.devices;
        }

        /**
         * A null devices list still writes "connceted_devices" as an empty array rather than
         * dropping the key; each element goes through DeviceInfo.toJson, so elements must be
         * non-null.
         */
        public JSONObject toJson() {
            JSONObject jCons = new JSONObject();
            try {
                jCons.put("sdk_ver", this.sdkVer);
                JSONArray jDevicesInfo = new JSONArray();

                if (this.devices != null) {
                    for (DeviceInfo info : devices) {
                        jDevicesInfo.put(info.toJson());
                    }
                }

                jCons.put("connceted_devices", jDevicesInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jCons;
        }

        /**
         * Builds the same object as toJson and returns its text.
         */
        public String toString() {
            JSONObject jCons = new JSONObject();
            try {
                jCons.put("sdk_ver", this.sdkVer);
                JSONArray jDevicesInfo = new JSONArray();

                if (this.devices != null) {
                    for (DeviceInfo info : devices) {
                        jDevicesInfo.put(info.toJson());
                    }
                }

                jCons.put("connceted_devices", jDevicesInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jCons.toString();
        }

        /**
         * Mutable input holder; SdkInfo takes both values from it at construction.
         */
        public static class SdkInfoData {

            public String sdkVer;

            public List<DeviceInfo> devices;
        }
    }

    /**
     * Phone details kept as strings; toJson and toString write the same nine keys, with
     * availableRam stored under "a_ram".
     */
    public static class PhoneInfo2 {

        public String osVer;

        public String model;

        public String uuid;

        public String nation;

        public String lan;

        public String battery;

        public String availableRam;

        public String netStatus;

        public String wifi;

        /**
         * Copies each of the nine fields from the Data holder, which must be non-null.
         */
        public PhoneInfo2(PhoneInfoData phoneData) {
            this.osVer = phoneData.osVer;
            this.model = phoneData.model;
            this.uuid = phoneData.uuid;
            this.nation = phoneData.nation;
            this.lan = phoneData.lan;
            this.battery = phoneData.battery;
            this.availableRam = phoneData.availableRam;
            this.netStatus = phoneData.netStatus;
            this.wifi = phoneData.wifi;
        }

        public JSONObject toJson() {
            JSONObject phoInfo = new JSONObject();
            try {
                phoInfo.put("os_ver", this.osVer);
                phoInfo.put("model", this.model);
                phoInfo.put("uuid", this.uuid);
                phoInfo.put("nation", this.nation);
                phoInfo.put("lan", this.lan);
                phoInfo.put("battery", this.battery);
                phoInfo.put("a_ram", this.availableRam);
                phoInfo.put("net_status", this.netStatus);
                phoInfo.put("wifi", this.wifi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return phoInfo;
        }

        /**
         * Same object as toJson, returned as text.
         */
        public String toString() {
            JSONObject phoInfo = new JSONObject();
            try {
                phoInfo.put("os_ver", this.osVer);
                phoInfo.put("model", this.model);
                phoInfo.put("uuid", this.uuid);
                phoInfo.put("nation", this.nation);
                phoInfo.put("lan", this.lan);
                phoInfo.put("battery", this.battery);
                phoInfo.put("a_ram", this.availableRam);
                phoInfo.put("net_status", this.netStatus);
                phoInfo.put("wifi", this.wifi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return phoInfo.toString();
        }

        /**
         * Mutable input holder; later changes to its fields do not reach a PhoneInfo2 already
         * built from it.
         */
        public static class PhoneInfoData {

            public String osVer;

            public String model;

            public String uuid;

            public String nation;

            public String lan;

            public String battery;

            public String availableRam;

            public String netStatus;

            public String wifi;
        }
    }

    /**
     * Error details; only toString is defined, so ReportPayload.toJson repeats its three keys by
     * hand.
     */
    public static class ErrorInfo {

        public String keyPath;

        public String errorMessage;

        public String errorId;

        public ErrorInfo(ErrorInfoData errorData) {
            this.keyPath = errorData.keyPath;
            this.errorMessage = errorData.errorMessage;
            this.errorId = errorData.errorId;
        }

        public String toString() {
            JSONObject dvInfo = new JSONObject();
            try {
                dvInfo.put("key_path", this.keyPath);
                dvInfo.put("e_msg", this.errorMessage);
                dvInfo.put("e_id", this.errorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dvInfo.toString();
        }

        /**
         * Mutable input holder read once by the ErrorInfo constructor.
         */
        public static class ErrorInfoData {

            public String keyPath;

            public String errorMessage;

            public String errorId;
        }
    }

    /**
     * One device's type, MAC and timing strings; serves both as the payload's own device part and
     * as each entry of SdkInfo's device list.
     */
    public static class DeviceInfo {

        public String type;

        public String mac;

        public String startTime;

        public String finishTime;

        public String responseTime;

        public DeviceInfo(DeviceInfoData dvData) {
            this.type = dvData.type;
            this.mac = dvData.mac;
            this.startTime = dvData.startTime;
            this.finishTime = dvData.finishTime;
            this.responseTime = dvData.responseTime;
        }

        /**
         * The short keys st, ft and rt carry startTime, finishTime and responseTime, written as
         * the unparsed strings.
         */
        public JSONObject toJson() {
            JSONObject dvInfo = new JSONObject();
            try {
                dvInfo.put("mac", this.mac);
                dvInfo.put("type", this.type);
                dvInfo.put("st", this.startTime);
                dvInfo.put("ft", this.finishTime);
                dvInfo.put("rt", this.responseTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dvInfo;
        }

        /**
         * Same object as toJson, returned as text.
         */
        public String toString() {
            JSONObject dvInfo = new JSONObject();
            try {
                dvInfo.put("mac", this.mac);
                dvInfo.put("type", this.type);
                dvInfo.put("st", this.startTime);
                dvInfo.put("ft", this.finishTime);
                dvInfo.put("rt", this.responseTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dvInfo.toString();
        }

        /**
         * Mutable input holder; DeviceInfo copies these five values at construction, so later
         * edits here do not reach it.
         */
        public static class DeviceInfoData {

            public String type;

            public String mac;

            public String startTime;

            public String finishTime;

            public String responseTime;
        }
    }

    /**
     * App version and id; like ErrorInfo it has only toString, and the field comments give the
     * keys that both it and ReportPayload.toJson use.
     */
    public static class AppInfo {

        // "v_code"
        public String versionCode;

        // "app_id"
        public String appId;

        // "v_name"
        public String versionName;

        /**
         * Copies the three strings from the Data holder.
         */
        public AppInfo(AppInfoData appData) {
            this.versionCode = appData.versionCode;
            this.appId = appData.appId;
            this.versionName = appData.versionName;
        }

        public String toString() {
            JSONObject appInfo = new JSONObject();
            try {
                appInfo.put("v_code", this.versionCode);
                appInfo.put("v_name", this.versionName);
                appInfo.put("app_id", this.appId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return appInfo.toString();
        }

        /**
         * Mutable input filled by callers before an AppInfo is constructed.
         */
        public static class AppInfoData {

            // "v_code"
            public String versionCode;

            // "app_id"
            public String appId;

            // "v_name"
            public String versionName;
        }
    }

}
