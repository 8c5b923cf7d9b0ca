/*
 * Fetches the firmware files for one model, hardware and firmware version combination on its own
 * thread and reports progress and outcome through UpgradeControl. It first asks the CloudInstaller
 * whether the files are already cached; if so it reports 100 and completion at once. Otherwise it
 * runs two blocking downloads in sequence, the first reported on the lower half of the progress
 * scale and the second on the upper half. During the transfer it sets UpgradeControl's downloading
 * flag and pendingFilePath, which deleteFile and stopDownload read.
 */
package com.ellelor.communication.control;

import com.ellelor.communication.utils.Log;

import app.cloud.firmware.CloudInstaller;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareDownloadThread extends Thread {
    public final String firmwareVersion;
    public final String hardwareVersion;
    public final String productModel;
    public final String mac;
    public final String productNum;
    public final UpgradeControl upgradeControl;

    public FirmwareDownloadThread(UpgradeControl upgradeControl, String productModel, String hardwareVersion, String firmwareVersion, String mac, String productNum) {
        this.upgradeControl = upgradeControl;
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.productModel = productModel;
        this.mac = mac;
        this.productNum = productNum;
    }

    public void run() {
        String key = productModel + hardwareVersion + firmwareVersion;
        CloudInstaller firmwareManager = upgradeControl.firmwareManager;
        if (firmwareManager != null) {
// check firmware folder locally
            if (firmwareManager.hasFirmwareFiles(key)) {
// report full progress directly if already downloaded
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("progress", 100);
                    if (null != upgradeControl.callback) {
                        upgradeControl.callback.onNotify("upgrade", this.mac, "com.up.downloading", jsonObject.toString());
                    }
                    UpgradeControl.notifyDownloadCompleted(upgradeControl, "upgrade", this.mac, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {// download if not done yet
                // Set before either download starts, so a concurrent deleteFile refuses to clear
                // the cache and stopDownload knows which key to delete.
                upgradeControl.pendingFilePath = key;
                upgradeControl.downloading = true;
                // The first call passes 1 and the second passes 0; the second runs only after the
                // first returns true, and each call's boolean result chooses the branch.
                if (!upgradeControl.firmwareManager.downloadFirmware(firmwareVersion, productNum, productModel, hardwareVersion, 1, new DownloadFirstHalfProgressListener(this))) {
// fail to download index file
                    Log.w("UpgradeControl", "download index failed");
                    upgradeControl.notifyError("upgrade", mac, 200);
                    // downloading is cleared before deleteFile(key) because deleteFile leaves the
                    // cache alone while that flag is true; only then are the partial files
                    // removed.
                    upgradeControl.downloading = false;
                    upgradeControl.pendingFilePath = "";
                    upgradeControl.deleteFile(key);
                } else if (upgradeControl.firmwareManager.downloadFirmware(firmwareVersion, productNum, productModel, hardwareVersion, 0, new DownloadSecondHalfProgressListener(this))) {
                    // Completion is announced before the shared state is reset.
                    UpgradeControl.notifyDownloadCompleted(upgradeControl, "upgrade", this.mac, key);
                    upgradeControl.pendingFilePath = "";
                    upgradeControl.downloading = false;
                } else {
// give up if download failed
                    Log.w("UpgradeControl", "download firmware failed");
                    upgradeControl.notifyError("upgrade", mac, 200);
                    upgradeControl.downloading = false;
                    upgradeControl.pendingFilePath = "";
                    upgradeControl.deleteFile(key);
                }
            }
        } else {
            // Error 103 means no CloudInstaller exists yet, since only init or OpenSesame creates
            // one.
            upgradeControl.notifyError("upgrade", mac, 103);
        }
    }
}
