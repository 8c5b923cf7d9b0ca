/*
 * Decides whether the host app may use the SDK, and which upload features are on, from a license.
 * A license byte array is decrypted in blocks, parsed with Gson into a LicenseModel and cached in
 * a static field. Its platform, package name and expiry are checked, and its type picks an extra
 * rule. Each check then starts a background POST whose reply replaces the cached model, or on the
 * app-id path is stored through DaoManager, and re-applies the upload switches. Per-device checks
 * read the cached model and the static isAuthenticated result, so a license check should run
 * first; without a model they fall back to a ten-day trial only after sdkAuthWithAppId has set
 * isLibraryOrLayered.
 */
package com.ellelor.communication.base.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ellelor.communication.base.auth.model.Device;
import com.ellelor.communication.base.auth.model.LicenseModel;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.base.statistical.dao.StatisticalDao;
import com.ellelor.communication.ins.GenerateKap;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.AppUtils;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.OkHttpClientManager;

import app.cloud.firmware.CloudConfig;
import app.cloud.firmware.SematextPoster;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKAuthPermissions {
    /**
     * Result of the last license-type check in isAuthenticated(Context, byte[]); the per-device
     * check also returns it for license types other than type three. It stays false until a check
     * with a known type runs.
     */
    public static boolean isAuthenticated;
    /**
     * Cached license shared by all checks; once set, isAuthenticated(Context, byte[]) no longer
     * decrypts its argument, and updateLicense replaces it with the server's reply.
     */
    public static LicenseModel mLicenseModel;
    public static final String TAG = "SDKAuthPermissions";
    /**
     * License type codes are compared as strings against getLicenseType(); type one needs only the
     * base info, type two also an app secret, type three also a non-empty device list.
     */
    public static final String LICENSE_TYPE_BUNDLE_OR_PACKAGE_NAME = "1";
    public static final String LICENSE_TYPE_APP_SECRET = "2";
    public static final String LICENSE_TYPE_THIRD = "3";
    public static final String PLATFORM = "android";

    /**
     * Outcome of sdkAuthWithAppId: VALID for a stored matching license, FREE_PERIOD while the
     * trial lasts, INVALID otherwise.
     */
    public enum STATUS {
        FREE_PERIOD,
        INVALID,
        VALID
    }

    /**
     * True only if the license is for Android, names exactly this package (or app id), and its
     * expiry in milliseconds is not yet past; an expiry equal to the current millisecond still
     * passes.
     */
    public static boolean checkBaseInfo(LicenseModel licenseModel, String packageName) {
        Log.i(TAG, "checkBaseInfo()   licenseModel.getPlatform()： " + licenseModel.getPlatform() + "  PLATFORM：  " + PLATFORM);
        Log.i(TAG, "checkBaseInfo()   licenseModel.getBundleIdOrPackageName()： " + licenseModel.getBundleIdOrPackageName() + "  packageName：  " + packageName);
        Log.i(TAG, "checkBaseInfo()   licenseModel.getExpireTime()： " + licenseModel.getExpireTime() + "  getExpireTime：  " + System.currentTimeMillis());
        return TextUtils.equals(licenseModel.getPlatform(), PLATFORM) &&
                TextUtils.equals(licenseModel.getBundleIdOrPackageName(), packageName) &&
                (licenseModel.getExpireTime() >= System.currentTimeMillis());
    }

    public static boolean inTrialPeriod(Context context) {
        // The first call stores the current time in seconds, so the trial clock starts at the
        // first check rather than at install.
        SharedPreferences sharedPreferences = context.getSharedPreferences("authenticationWithLicense", Context.MODE_PRIVATE);
        long installTime = sharedPreferences.getLong("installTS", 0);
        if (installTime == 0) {
            installTime = System.currentTimeMillis() / (long)1000;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("installTS", installTime);
            editor.apply();
        }
        long now = System.currentTimeMillis() / (long)1000;
        // The trial lasts ten days, 864000 seconds. Example: with installTS 1000, now 864999 gives
        // a difference of 863999, so true; now 865000 gives 864000, so false. A clock set before
        // installTS also gives false.
        return ((now >= installTime) && ((now - installTime) < ((long)10 * 86400)));
    }


    public static boolean isAuthenticated(Context context, byte[] license) {
        // Decryption and parsing happen only when no model is cached; later calls ignore the
        // license bytes.
        if(mLicenseModel == null) {
            int len = 0;
            int fragment_len = 128;
            StringBuilder fStringBuilder = new StringBuilder();
            // decrypt the license in blocks of at most 128 bytes
            for (; len < license.length; len += fragment_len) {
                // A 300-byte license is decrypted as blocks of 128, 128 and 44 bytes, and the
                // plaintexts are joined in order before parsing; fragment_len stays 128, so len
                // always advances by 128.
                int leftLength = license.length - len;

                if (leftLength > 128) {
                    fragment_len = 128;
                    byte[] d = new byte[fragment_len];
                    System.arraycopy(license, len, d, 0, d.length);
                    String a = GenerateKap.decrypt(d);
                    fStringBuilder.append(a);
                } else {
                    byte[] d = new byte[leftLength];
                    System.arraycopy(license, len, d, 0, d.length);
                    String a = GenerateKap.decrypt(d);
                    fStringBuilder.append(a);
                }
            }
            try {
                // A parse failure is only printed, leaving the model null so the check below
                // returns false; the next call will try decrypting again.
                mLicenseModel = new Gson().fromJson(fStringBuilder.toString(), LicenseModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(mLicenseModel == null || mLicenseModel.getLicenseId().isEmpty()){
            return  false;
        }
        /**
         * 上传日志统计
         */
        try {
            // The cloud upload flag changes only when the base info passes; a license for another
            // package or one past expiry leaves CloudConfig.enabled as it was. Log posting and
            // statistics follow isEnableUploadLog either way.
            if(!mLicenseModel.isEnableUploadData() && SDKAuthPermissions.checkBaseInfo(mLicenseModel, context.getPackageName())){
                CloudConfig.enabled = false;
            }else if(mLicenseModel.isEnableUploadData() && SDKAuthPermissions.checkBaseInfo(mLicenseModel, context.getPackageName())){
                CloudConfig.enabled = true;
            }
            SematextPoster.SingletonHolder.instance.enabled = mLicenseModel.isEnableUploadLog();

            StatisticalManager.getInstance().setStatus(mLicenseModel.isEnableUploadLog());
            Log.i("StatisticalData","-----SDKAuthPermissions-----经过本地.pem文件认证后    当前-AppsDeviceParameters.isThirdApp-----"+ CloudConfig.enabled + "-----mLicenseModel.isEnableUploadLog()----"+ mLicenseModel.isEnableUploadLog());
        }catch (Exception e){
            e.printStackTrace();
        }

        // An unknown type leaves isAuthenticated at its previous value.
        switch (mLicenseModel.getLicenseType()) {
            case LICENSE_TYPE_BUNDLE_OR_PACKAGE_NAME:
                isAuthenticated = checkBaseInfo(mLicenseModel, context.getPackageName());
                break;
            case LICENSE_TYPE_APP_SECRET:
                // The secret is sent only after the base info passes, because && short-circuits.
                isAuthenticated = checkBaseInfo(mLicenseModel, context.getPackageName()) &&
                        iHealthDevicesManager.getInstance().sdkAuthWithAppSecret(context, mLicenseModel.getAppSecret());
                break;
            case LICENSE_TYPE_THIRD:
                List<Device> devices = mLicenseModel.getDevices();
                isAuthenticated = checkBaseInfo(mLicenseModel, context.getPackageName()) && devices != null && devices.size() != 0;
                break;
            default:
                break;
        }
        // The refresh runs in the background, so the value returned here comes from the local
        // license, not the server's reply.
        updateLicense(context);

        return isAuthenticated;
    }

    public static void updateLicense(final Context context) {
        // With a cached license that disables log upload, no refresh is sent at all.
        if(mLicenseModel != null && !mLicenseModel.isEnableUploadLog()){
            return;
        }
        new Thread() {
            public void run() {
                try {
                    // The request body carries the license id, platform, SDK version and the
                    // default locale's country code; a JSON error is printed and the partial
                    // object is still posted.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("licenseId", mLicenseModel.getLicenseId());
                        jsonObject.put("platform", "android");
                        jsonObject.put("sdkversion", "2.9.8");
                        jsonObject.put("country", Locale.getDefault().getCountry());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpClientManager.getInstance().postJson("https://license-server.example/api/license", jsonObject.toString(), new OkHttpClientManager.HttpCallback() {
                        @Override
                        public void onSuccess(String string) {
                            if(TextUtils.isEmpty(string)){
                                return;
                            }
                            // An empty body returns above and keeps the current model.
                            LicenseModel licenseModel = new Gson().fromJson(string, LicenseModel.class);
                            if(licenseModel != null && !licenseModel.getLicenseId().isEmpty()){
                                // The reply replaces the cached model but isAuthenticated is not
                                // recomputed; later per-device checks use the new model's base
                                // info and device list.
                                mLicenseModel = licenseModel;
                                Log.i(TAG, "UpdateLicense() model package:" + licenseModel.getBundleIdOrPackageName() + " isUploadLog: " + licenseModel.isEnableUploadData() + " ");
                                if(!mLicenseModel.isEnableUploadData() && SDKAuthPermissions.checkBaseInfo(mLicenseModel, context.getPackageName())){
                                    CloudConfig.enabled = false;
                                }else if(mLicenseModel.isEnableUploadData() && SDKAuthPermissions.checkBaseInfo(mLicenseModel, context.getPackageName())){
                                    CloudConfig.enabled = true;
                                }
                                SematextPoster.SingletonHolder.instance.enabled = mLicenseModel.isEnableUploadLog();

                                StatisticalManager.getInstance().setStatus(mLicenseModel.isEnableUploadLog());
                                Log.i("StatisticalData","-----SDKAuthPermissions-----经过本地服务器最新.pem文件认证后    当前-AppsDeviceParameters.isThirdApp-----"+ CloudConfig.enabled + "-------mLicenseModel.isEnableUploadLog()-----"+mLicenseModel.isEnableUploadLog());
                                // Pending statistics are sent only when log upload is on, there is
                                // stored data, and the manager's upload-time check passes.
                                if(mLicenseModel.isEnableUploadLog() && StatisticalManager.getInstance().checkDataSize() > 0 && StatisticalManager.getInstance().checkUploadTime() )
                                    StatisticalManager.getInstance().integrationData();
                            }
                        }
                        public void onError(String string){
                            Log.e(TAG, "更新license 出错：" + string);
                            super.onError(string);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }

    @Deprecated
    public static STATUS sdkAuthWithAppId(Context context, String appId,boolean checkAppId){
        // Setting this makes the per-device check fall back to the trial period whenever no valid
        // cached license exists.
        isLibraryOrLayered=true;
        if (checkAppId) {
            // With checkAppId set, only a package whose getOurPackageName value equals this fixed
            // string may continue; any other returns INVALID with no trial check or refresh.
            if (!AppUtils.getOurPackageName(context.getPackageName()).equals("3f413582ed1ed563dfdb3022920a907141")) {
                Log.w(TAG, "Invalid call");
                Log.i(TAG, "Current package is not layeredApp :Invalid call");
                return STATUS.INVALID;
            }
        }
        STATUS status = STATUS.INVALID;
        LicenseModel model = DaoManager.queryLicenseModelByAppId(appId);
        if(model == null){
            Log.i(TAG, "sdkAuthWithAppId.queryLicenseModelByAppId is null");
        }
        // The stored license's bundle name is compared with the app id, not the package name.
        if (model != null && checkBaseInfo(model, appId)) {
            Log.i(TAG, "SDKAuthPermissions.STATUS.VALID");
            status = STATUS.VALID;
        } else if (inTrialPeriod(context)) {
            Log.i(TAG, "SDKAuthPermissions.STATUS.FREE_PERIO");
            status = STATUS.FREE_PERIOD;
        } else {
            Log.i(TAG, "SDKAuthPermissions.STATUS.INVALID");
            status = STATUS.INVALID;
        }
        // The refresh by id starts for all three outcomes, after the status is chosen.
        updateLicenseById(context,appId);
        return status;
    }
    /**
     * Set only by sdkAuthWithAppId and never reset here.
     */
    public static boolean isLibraryOrLayered;
    public static void updateLicenseById(final Context context, final String appId) {
        Log.i(TAG, "UpdateLicenseById： " + appId);
        new Thread() {
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // On this path the app id itself is sent as licenseId.
                        jsonObject.put("licenseId", appId);
                        jsonObject.put("platform", "android");
                        jsonObject.put("sdkversion", "2.9.8");
                        jsonObject.put("country", Locale.getDefault().getCountry());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpClientManager.getInstance().postJson("https://license-server.example/api/license", jsonObject.toString(), new OkHttpClientManager.HttpCallback() {
                        @Override
                        public void onSuccess(String string) {
                            if(TextUtils.isEmpty(string)){
                                return;
                            }
                            LicenseModel licenseModel = new Gson().fromJson(string, LicenseModel.class);
                            if(licenseModel != null && !licenseModel.getLicenseId().isEmpty()){
                                // Upsert by license id: an existing stored license is updated,
                                // otherwise it is inserted; the cached mLicenseModel and
                                // CloudConfig.enabled are not touched on this path.
                                if(DaoManager.queryLicenseModel(licenseModel.getLicenseId()) != null){
                                    Log.i(TAG, "DaoManager.UpdateLicense(model) model package:" + licenseModel.getBundleIdOrPackageName() + " isUploadLog: " + licenseModel.isEnableUploadData());
                                    DaoManager.UpdateLicense(licenseModel);
                                }else{
                                    Log.i(TAG, "DaoManager.InsertLicense(model) model package:" + licenseModel.getBundleIdOrPackageName() + " isUploadLog: " + licenseModel.isEnableUploadData());
                                    DaoManager.insertLicense(licenseModel);
                                }
                                SematextPoster.SingletonHolder.instance.enabled = licenseModel.isEnableUploadLog();
                                StatisticalManager.getInstance().setStatus(licenseModel.isEnableUploadLog());

                                // The license's bundle name becomes the app name for log posting
                                // and the current package for statistics.
                                SematextPoster.SingletonHolder.instance.appName = licenseModel.getBundleIdOrPackageName();
                                Log.i("SemaTextHttpsPost","SemaTextHttpsPost setPackage() "+ SematextPoster.SingletonHolder.instance.appName);
                                StatisticalManager.getInstance().setCurrentPackage(licenseModel.getBundleIdOrPackageName());
                                StatisticalDao.isUpdateInfo(context);
                                if(licenseModel.isEnableUploadLog() && StatisticalManager.getInstance().checkUploadTime() && StatisticalManager.getInstance().checkDataSize() > 0) {
                                    StatisticalManager.getInstance().integrationData();
                                }
                            }
                        }
                        public void onError(String string){
                            Log.e(TAG, "通过id 更新licnese 出错：" + string);
                            super.onError(string);
                        }
                    });
                } catch (Exception e) {

                }
            };
        }.start();
    }

    public static boolean isAuthenticated(Context context, String model, String mac) {
        // These ten models pass before any license or trial check, even with no license at all.
        if ("FDIR-V3".equals(model) || "TS28B".equals(model) || "NT13B".equals(model)
                || "CBG".equals(model) || "CBP".equals(model) || "CBS".equals(model)
                || "CHS".equals(model) || "CPO".equals(model) || "KD-723".equals(model)
                || "KD-926".equals(model)) {
           return true;
        }
        if(TextUtils.isEmpty(model)){
            return false;
        }
        // A cached license that fails the base info falls back to the trial only on the app-id
        // path; otherwise the result is false.
        if (mLicenseModel != null) {
            if (!checkBaseInfo(mLicenseModel, context.getPackageName())) {
                if(isLibraryOrLayered){
                    return inTrialPeriod(context);
                }
                return false;
            }
            if (TextUtils.equals(mLicenseModel.getLicenseType(), LICENSE_TYPE_THIRD)) {
                List<Device> devices = mLicenseModel.getDevices();
                if (devices == null) {
                    return false;
                }
                // For type three the model must equal one entry's model exactly; with devices "A"
                // and "B", "B" is accepted and "b" rejected.
                for (int i = 0; i < devices.size(); i++) {
                    Device device = devices.get(i);
                    if (TextUtils.equals(model, device.getModel())) {
                        Log.i(TAG, "device.getModel(): " + device.getModel());
                        return true;
                    }
                }
                return false;
            }
        }else{
            if(isLibraryOrLayered){
                return inTrialPeriod(context);
            }
            return false;
        }
        // Types one and two return the last result of isAuthenticated(Context, byte[]), so the app
        // secret is not checked again here.
        return isAuthenticated;
    }
}
