/*
 * Receives Android LE scan callbacks for a Ble instance, logs each failure by constant name, and
 * logs every result. Only results stronger than −85 dBm are passed on to the Ble instance's own
 * scanCallback.
 */
package app.ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import app.helpers.AppHelper;

import com.ellelor.communication.base.ble.Ble;
import com.ellelor.communication.utils.Log;

/**
 * Ble 扫描回调
 */
public class BleScanCallback extends ScanCallback {

    public final Ble ble;
    
    /**
     * Constructor
     * @param ble Ble 实例
     */
    public BleScanCallback(Ble ble) {
        this.ble = ble;
    }
    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        String error ;
        // A code outside the four known constants is logged as its decimal value.
        switch(errorCode){
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                error = "SCAN_FAILED_ALREADY_STARTED"; break;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                error = "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"; break;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                error = "SCAN_FAILED_INTERNAL_ERROR"; break;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                error = "SCAN_FAILED_FEATURE_UNSUPPORTED"; break;
            default:
                error = String.valueOf(errorCode); break;
        }
        Log.w("Runtime_ble", AppHelper.newBuilder("onScanFailed : ").append(error).toString());
    }
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        Log.v("Runtime_ble",
                AppHelper.newBuilder("")
                        .append(result.getDevice().getAddress())
                        .append(" 1 ")
                        .append(result.getDevice().getName())
                        .append(" ")
                        .append(result.getRssi())
                        .toString());
        // The comparison is strict: −70 passes, while −85 and −90 are dropped before reaching
        // ble.scanCallback.
        if (result.getRssi() > -85) {
            this.ble.scanCallback.onScanResult(callbackType, result);
        }
    }
}
