/*
 * Prepares firmware for an upgrade, then starts it. It first checks the per-product cache
 * preferences and local files. A cache hit sends one progress-100 notice and a completion notice.
 * Otherwise it downloads the index file, then the content file, and reports progress through
 * upgradeCallback while the manager's downloading flag is set. Only after both downloads succeed
 * does it record the cache in preferences and call startUpgrade. A failure in either download
 * calls onDownloadFailed instead.
 */
package app.device.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellelor.communication.manager.iHealthDevicesUpgradeManager;
import com.ellelor.communication.utils.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.cloud.firmware.CloudInstaller;
import app.cloud.firmware.FirmwareDownloader;
import app.helpers.AppHelper;

/**
 * Background firmware downloader for {@link iHealthDevicesUpgradeManager}. If a complete
 * download of the cached cloud version is already on disk it reports completion right away;
 * otherwise it downloads the index and firmware files, reporting progress, and marks the
 * file cache. Either way it then hands over to
 * {@link iHealthDevicesUpgradeManager#startUpgrade(String, String, String, String, String, String)}.
 */
public class FirmwareDownloadThread extends Thread {
    /**
     * Supplies the cloudInstaller, upgradeCallback, downloading flag, startUpgrade and
     * onDownloadFailed that this thread uses.
     */
    public final iHealthDevicesUpgradeManager upgradeManager;
    public final String productType;
    public final String productModel;
    public final String deviceMac;
    public final String deviceId;
    /**
     * firmwareFileName goes only to startUpgrade, cloudFileUrl only to downloadFirmware, and
     * cloudIndexUrl to both.
     */
    public final String firmwareFileName;
    public final String cloudIndexUrl;
    public final String cloudFileUrl;

    public FirmwareDownloadThread(iHealthDevicesUpgradeManager upgradeManager,
            String productType, String productModel,
            String deviceMac, String deviceId,
            String firmwareFileName, String cloudIndexUrl, String cloudFileUrl) {
        this.upgradeManager = upgradeManager;
        this.productType = productType;
        this.productModel = productModel;
        this.deviceMac = deviceMac;
        this.deviceId = deviceId;
        this.firmwareFileName = firmwareFileName;
        this.cloudIndexUrl = cloudIndexUrl;
        this.cloudFileUrl = cloudFileUrl;
    }

    @Override
    public void run() {
        // Check whether a complete download of the cached version already exists
        boolean hasCompleteFirmware = false;
        CloudInstaller cloudInstaller = this.upgradeManager.cloudInstaller;

        // The same preference name is built again after a successful download. The cache check and
        // the cache write must use identical arguments, and mode 0 here is the same as the
        // MODE_PRIVATE used there.
        SharedPreferences cachePrefs = cloudInstaller.context.getSharedPreferences(
                AppHelper.concatFour("cloud_cache_", productType, "_", productModel), 0);
        String localVersion = cachePrefs.getString("cloud_version", "");
        // The cache counts only with a non-empty cloud_version and file_cache set to true. In this
        // class, only the success path below writes file_cache.
        if (!TextUtils.isEmpty(localVersion) && cachePrefs.getBoolean("file_cache", false)) {
            // Both index and content files must exist locally
            String pp = productType + productModel;
            File folder = cloudInstaller.folder();
            // With productType "HS", productModel "4" and version "1.0", the checked files are
            // HS41.0_1.txt and HS41.0_0.txt. The 1 and 0 suffixes match the modes passed to
            // downloadFirmware for the index and content downloads.
            File indexfile = new File(folder, pp + localVersion + "_1.txt");
            File contentfile = new File(folder, pp + localVersion + "_0.txt");
            if (indexfile.exists() && contentfile.exists()) {
                hasCompleteFirmware = true;
            }
        }

        // The cached path never sets the downloading flag and goes straight to the upgrade.
        if (hasCompleteFirmware) {
            // Local version exists, notify download complete and proceed to upgrade
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("progress", 100);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.upgradeManager.upgradeCallback.onNotify(
                deviceMac,
                deviceId,
                "com.up.downloading",
                jsonData.toString());
            this.upgradeManager.upgradeCallback.onNotify(deviceMac, deviceId, "action.up.download.completed", null);
            this.upgradeManager.startUpgrade(
                firmwareFileName, cloudIndexUrl, productType, productModel, deviceMac, deviceId);
        } else {
            // Download from cloud
            this.upgradeManager.downloading = true; // Mark download in progress
            // The downloading flag is set just before this call, and each of the three outcomes
            // below clears it again.
            boolean downloadIndexSuccess = this.upgradeManager.cloudInstaller.downloadFirmware(
                cloudIndexUrl, cloudFileUrl, productType, productModel, 1, new FirmwareDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progressValue) {
                    // Index file download: report 0-50% (pkg file will be 50-100%)
                    int progress = progressValue;
                    // Raw values above 50 are capped, so 73 is reported as 50. Values of 50 or
                    // less pass through unchanged.
                    if (progressValue > 50) {
                        progress = 50;
                    }
                    JSONObject jsonData = new JSONObject();
                    try {
                        jsonData.put("progress", progress);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    FirmwareDownloadThread.this.upgradeManager.upgradeCallback.onNotify(deviceMac, deviceId, "com.up.downloading", jsonData.toString());
                }
            });

            // If the index download fails, the content download is never attempted.
            if (downloadIndexSuccess) {
                boolean downloadContentSuccess = this.upgradeManager.cloudInstaller.downloadFirmware(
                    cloudIndexUrl, cloudFileUrl, productType, productModel, 0, new FirmwareDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int progressValue) {
                        // The pkg file download: Report 50-100% (index file already done)
                        int progress = progressValue;
                        // Any raw value outside 50 to 100 becomes 100. A raw 30 or 120 is reported
                        // as 100, while 75 stays 75.
                        if (progressValue < 50 || progressValue > 100) {
                            progress = 100;
                        }
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("progress", progress);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        FirmwareDownloadThread.this.upgradeManager.upgradeCallback.onNotify(deviceMac, deviceId, "com.up.downloading", jsonData.toString());
                    }
                });

                if (downloadContentSuccess) {
                    // Download completed
                    this.upgradeManager.downloading = false;
                    // Completion is reported before the cache is marked and before the upgrade
                    // starts.
                    this.upgradeManager.upgradeCallback.onNotify(deviceMac, deviceId, "action.up.download.completed", null);
                    
                    // Mark file cache available + timestamp
                    CloudInstaller pkgCache = this.upgradeManager.cloudInstaller;
                    String cs_ppr = productType;
                    String cs_pmd = productModel;
                    android.content.SharedPreferences pkgCachePrefs =
                        pkgCache.context.getSharedPreferences(
                            AppHelper.concatFour("cloud_cache_", cs_ppr, "_", cs_pmd),
                            Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor pkgCacheEditor = pkgCachePrefs.edit();
                    pkgCacheEditor.putBoolean("file_cache", true);
                    pkgCacheEditor.putLong("file_cache_time", System.currentTimeMillis());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. file_cache_time is stored here but not read in this class.
                    pkgCacheEditor.apply();

                    // Auto-start upgrade after download completes
                    this.upgradeManager.startUpgrade(
                        firmwareFileName, cloudIndexUrl, productType, productModel, deviceMac, deviceId);
                } else {
                    this.upgradeManager.downloading = false;
                    // The two warning texts tell apart a failed content download and a failed
                    // index download.
                    Log.w("iHealthDevicesUpgradeManager", "download firmware failed");
                    // Both failure paths hand over to onDownloadFailed instead of
                    // starting the upgrade.
                    this.upgradeManager.onDownloadFailed(deviceMac, deviceId);
                }
            } else {
                this.upgradeManager.downloading = false;
                Log.w("iHealthDevicesUpgradeManager", "download index failed");
                this.upgradeManager.onDownloadFailed(deviceMac, deviceId);
            }
        }
    }
}
