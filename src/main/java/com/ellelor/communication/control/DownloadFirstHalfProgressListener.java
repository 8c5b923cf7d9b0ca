/*
 * Keeps the first download stage's progress in the lower half of the overall 0–100 scale and sends
 * it through the UpgradeControl callback as a com.up.downloading notice with a JSON progress
 * field.
 */
package com.ellelor.communication.control;

import app.cloud.firmware.FirmwareDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFirstHalfProgressListener implements FirmwareDownloader.DownloadCallback {
    public final FirmwareDownloadThread downloadThread;

    public DownloadFirstHalfProgressListener(FirmwareDownloadThread downloadThread) {
        this.downloadThread = downloadThread;
    }

    @Override
    public void onProgress(int progress) {
        // Values above 50 are capped, so a stage report of 80 is sent as 50; values at or below 50
        // pass through unchanged.
        if (progress > 50) {
            progress = 50;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("progress", progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No notice is sent while init has not set a callback.
        if (null != downloadThread.upgradeControl.callback) {
            downloadThread.upgradeControl.callback.onNotify("upgrade", downloadThread.mac, "com.up.downloading", jsonObject.toString());
        }
    }
}
