/*
 * Runs one discovery run on the scan thread. It marks the utility as discovering, hooks up the
 * result sources the state sequence needs, builds a fresh DiscoveryStateMachine and starts it on a
 * DiscoveryThread. The machine reports back through a TaskStateListener that holds this task, and
 * its onStop calls finish, which ends the run.
 */
package app.device.core;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.Log;

import app.device.core.DiscoveryStateMachine.DiscoveryState;
import app.device.core.DiscoveryStateMachine.StateInfo;

import java.util.Arrays;

/**
 * Starts the discovery state machine on the scan thread.
 */
public class StartScanTask implements Runnable {

    private final DiscoveryState[] states;
    private final DiscoveryUtil util;
    private final BleComm comm;
    private final DiscoveryUtil.StopListener listener;

    public StartScanTask(DiscoveryUtil util, DiscoveryState[] states, BleComm comm,
                         DiscoveryUtil.StopListener listener) {
        this.util = util;
        this.states = states;
        this.comm = comm;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set here instead of in startDiscovery, so the flag turns true only once the posted task
        // runs.
        util.discovering = true;
        Log.d(DiscoveryUtil.TAG, "start state machine, states = " + Arrays.toString(states));
        if (DiscoveryUtil.containsState(util, states, DiscoveryState.BLE_DISCOVERY) ||
                DiscoveryUtil.containsState(util, states, DiscoveryState.BLE_DISCOVERY_LONG)) {
            Log.d(DiscoveryUtil.TAG, "register ble callback");
            // Without a BLE transport, BLE states run without delivering results here.
            if (null != comm) {
                Log.d(DiscoveryUtil.TAG, "register ble callback");
                comm.addCallback(util.bleCallback);
            }
        }
        if (DiscoveryUtil.containsState(util, states, DiscoveryState.BT_DISCOVERY)) {
            Log.d(DiscoveryUtil.TAG, "register bt receiver");
            util.registerBtReceiver();
        }
        // Compared by reference, not content: bleScanStates and wifiIdleStates match listed arrays
        // in content but do not register the USB receiver.
        if (states == DiscoveryUtil.idleLongStates ||
                states == DiscoveryUtil.bleBtCycleStates ||
                states == DiscoveryUtil.btCycleStates ||
                states == DiscoveryUtil.bleLongScanStates ||
                states == DiscoveryUtil.wifiIdleStopStates ||
                states == DiscoveryUtil.wifiBtCycleStates ||
                states == DiscoveryUtil.wifiBleLongStates ||
                states == DiscoveryUtil.wifiBleBtCycleStates) {
            Log.d(DiscoveryUtil.TAG, "register usb receiver");
            util.registerUsbReceiver();
        }
        // scanTimeout is read now, after startDiscovery reset it to 0.
        util.stateMachine =
                new DiscoveryStateMachine(new TaskStateListener(this), util.scanTimeout);
        DiscoveryUtil discoveryUtil = util;
        DiscoveryStateMachine machine = discoveryUtil.stateMachine;
        WifiUtil wifiUtil = discoveryUtil.stopListener;
        BleComm comm = this.comm;
        DiscoveryState[] machineStates = states;
        // All machine fields are set before DiscoveryThread starts; Thread.start makes these
        // writes visible to the new thread.
        machine.wifiUtil = wifiUtil;
        machine.bleComm = comm;
        machine.states = machineStates;
        // One StateInfo per entry in states, matched by index.
        machine.stateInfos = new StateInfo[machineStates.length];
        for (int i = 0; i < machine.stateInfos.length; i++) {
            machine.stateInfos[i] = new StateInfo();
        }

        machine.stateIndex = 0;
        new DiscoveryThread(machine).start();
    }

    /**
     * The run reached STOP: receivers go, and the listener hears that discovery finished.
     */
    public void finish() {
        // Only the BT receiver is removed here; the USB receiver and the BLE callback stay
        // registered.
        util.discovering = false;
        util.unregisterBtReceiver();
        if (listener != null) {
            ((iHealthDevicesManager.DiscoveryStopListener) listener).onDiscoveryFinished();
        }
    }
}
