/*
 * Shared upgrade controller holding the four task handles, the watcher, the device state, and
 * running, progress and attempt counters. Its progress listener records percent changes and logs
 * each library lifecycle event. cancelAction asks the DFU service to abort through a local
 * broadcast. release resets the counters, drops queued handler work, runs stopTasks, unregisters
 * the listener and stops DfuService.
 */
package app.dfu;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dfu.state.DeviceState;
import app.dfu.state.Watcher;
import app.dfu.task.ConnectTask;
import app.dfu.task.FlashTask;
import app.dfu.task.ScanTask;
import app.dfu.task.VerifyTask;
import app.logging.Logger;
import d.j.a.util.AppUtil;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuManager {
    /**
     * Created eagerly; CancelRunnable reads its running flag and watcher.
     */
    public static DfuManager instance = new DfuManager();
    public ScanTask scanTask;
    public ConnectTask connectTask;
    public VerifyTask verifyTask;
    public FlashTask flashTask;

    public Watcher watcher;
    public DeviceState deviceState;

    /**
     * CancelRunnable acts only while this is true; release sets it back to false.
     */
    public boolean running = false;
    /**
     * Last percent seen by the progress listener; release resets it to 0.
     */
    public int progress = 0;
    public int attempts = 0;
    /**
     * Main-looper handler; release clears everything queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept in a field because release must pass this same object to unregisterProgressListener.
     */
    public DfuProgressListener progressListener = new DfuProgressListener() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // update upgrade progress
            if(progress != percent){
                // Updates and logs only on a change, e.g. three callbacks at 42 with different
                // speeds log once, then 43 logs again.
                progress = percent;
                Logger.info("ACME_BLE_DFU", "[DFUManager] upgrade progress:" + progress);
            }
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDeviceConnecting:" + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDeviceConnected:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDfuProcessStarting:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDfuProcessStarted:" + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onEnablingDfuMode:" + deviceAddress);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onFirmwareValidating:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDeviceDisconnecting:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDeviceDisconnected:" + deviceAddress);
        }

        // Completion, like abort and error below, is only logged: nothing in this listener clears
        // running or calls DfuCallback listeners.
        @Override
        public void onDfuCompleted(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDfuCompleted:" + deviceAddress);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onDfuAborted:" + deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            // The message argument is not logged, only the address, error code and type.
            Logger.info("ACME_BLE_DFU", "[DFUManager] DfuProgressListener  onError:" + deviceAddress + ", error:"+ error+ ", type:" + errorType);
        }
    };

    // 发送中止升级的广播
    public final void cancelAction(){
        // LocalBroadcastManager delivers within this app process only; the intent carries
        // ACTION_ABORT under EXTRA_ACTION on the library's BROADCAST_ACTION.
        Logger.debug("ACME_BLE_DFU", "[DFUManager] cancelDfuAction");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AppUtil.getContext());
        Intent pauseAction = new Intent(DfuBaseService.BROADCAST_ACTION);
        pauseAction.putExtra(DfuBaseService.EXTRA_ACTION, DfuBaseService.ACTION_ABORT);
        localBroadcastManager.sendBroadcast(pauseAction);
    }

    // 重置状态，停止任务和升级服务
    public final void release(){
        Logger.info("ACME_BLE_DFU", "[DFUManager] release");
        // Cleared first, so a CancelRunnable that runs later sees false and does nothing.
        running = false;
        progress = 0;
        attempts = 0;
        // A null token removes every pending callback and message, not just those with one token.
        handler.removeCallbacksAndMessages(null);
        // Tasks stop before the listener is unregistered and the service is stopped.
        stopTasks();
        DfuServiceListenerHelper.unregisterProgressListener(AppUtil.getContext(), progressListener);

        // release recourse
        final Intent intent = new Intent(AppUtil.getContext(), DfuService.class);
        AppUtil.getContext().stopService(intent);
    }

    /**
     * Calls execute on each non-null task in the order connect, verify, scan, flash, then nulls
     * that field, so a second call on an already cleared manager does nothing.
     */
    public final void stopTasks(){
        // stop task
        if(connectTask != null){
            connectTask.execute();
            connectTask = null;
        }
        if(verifyTask != null){
            verifyTask.execute();
            verifyTask = null;
        }
        if(scanTask != null){
            scanTask.execute();
            scanTask = null;
        }
        if(flashTask != null){
            flashTask.execute();
            flashTask = null;
        }
    }
}
