/*
 * Reports the second download stage's progress in the upper half of the overall scale, sending it
 * through the UpgradeControl callback as a com.up.downloading notice for the download thread's
 * mac.
 */
package com.ellelor.communication.control;

import app.cloud.firmware.FirmwareDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSecondHalfProgressListener implements FirmwareDownloader.DownloadCallback {
    public final FirmwareDownloadThread downloadThread;

    public DownloadSecondHalfProgressListener(FirmwareDownloadThread downloadThread) {
        this.downloadThread = downloadThread;
    }

    @Override
    public void onProgress(int progress) {
        // Only 50 to 100 pass through unchanged; anything outside that range, such as 30 or 120,
        // is sent as 100.
        if (progress < 50 || progress > 100) {
            progress = 100;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("progress", progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != downloadThread.upgradeControl.callback) {
            downloadThread.upgradeControl.callback.onNotify("upgrade", downloadThread.mac, "com.up.downloading", jsonObject.toString());
        }
    }
}
