/*
 * Drives a discovery through the states array with one Timer. A state's start stamps its start
 * time, calls begin and schedules a task that, after the state's duration, calls end, stamps the
 * end time and calls next. next advances the index, clamped to the last slot; reaching STOP, or a
 * call to stop(), leads to finish, which marks the machine stopped, cancels the timer and calls
 * onStop. states, stateInfos and the helpers must be set before the first state starts.
 */
package app.device.core;

import android.bluetooth.BluetoothAdapter;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.manager.DiscoveryTypeEnum;
import com.ellelor.communication.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs one discovery: each state of {@link #states} in turn (a BLE scan, a classic discovery, a
 * Wi-Fi search or an idle gap) for its time, up to STOP, which tells the callback the run ended.
 */
public class DiscoveryStateMachine {
    public static final String TAG = "DiscoveryStateMachine";
    /**
     * Sizes discoveryTypes, which next indexes by state, so the states array may hold at most this
     * many entries.
     */
    public static final int MAX_STATES = 16;

    public final StateCallback callback;
    /** When above 0, the time of a long BLE scan, in ms. */
    public final long timeout;
    public BleComm bleComm;
    public WifiUtil wifiUtil;
    public DiscoveryState[] states;
    public StateInfo[] stateInfos;
    /** The filter of each state; none means every type. */
    public DiscoveryTypeEnum[] discoveryTypes = new DiscoveryTypeEnum[MAX_STATES];
    public DiscoveryUtil.ScanMode scanMode;
    /**
     * Index of the running state; next moves it and the timer task reads it to stamp the end time.
     */
    public int stateIndex;
    /**
     * Set only by finish and never cleared, and the cancelled Timer cannot schedule again, so each
     * instance runs one discovery.
     */
    public volatile boolean stopped;
    public final Timer timer = new Timer();

    public DiscoveryStateMachine(StateCallback callback, long timeout) {
        this.callback = callback;
        this.timeout = timeout;
    }

    /** Told when the run reaches STOP, by its end or by {@link #stop()}. */
    public interface StateCallback {
        void onStop();
    }

    /** When a state started and ended. */
    public static class StateInfo {
        public long startTime;
        public long endTime;
    }

    public enum DiscoveryState {
        BLE_DISCOVERY(5000L) {
            @Override
            void begin(DiscoveryStateMachine m) {
                if (m.bleComm != null) {
                    m.bleComm.startScan();
                }
            }

            @Override
            void end(DiscoveryStateMachine m) {
                if (m.bleComm != null) {
                    m.bleComm.stopScan();
                }
            }
        },
        BLE_DISCOVERY_LONG(10000L) {
            @Override
            long duration(DiscoveryStateMachine m) {
                // A timeout of 20000 makes this scan last 20000 ms; 0 or less keeps its own 10000
                // ms.
                return m.timeout > 0 ? m.timeout : time;
            }

            @Override
            void begin(DiscoveryStateMachine m) {
                // Reuses the plain BLE scan's begin and end, so both states drive the same
                // scanner.
                BLE_DISCOVERY.begin(m);
            }

            @Override
            void end(DiscoveryStateMachine m) {
                BLE_DISCOVERY.end(m);
            }
        },
        BT_DISCOVERY(12000L) {
            @Override
            void begin(DiscoveryStateMachine m) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // With no Bluetooth adapter the state is only a timed wait.
                if (adapter != null) {
                    adapter.startDiscovery();
                }
            }

            @Override
            void end(DiscoveryStateMachine m) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
            }
        },
        WIFI_DISCOVERY(3000L) {
            @Override
            void begin(DiscoveryStateMachine m) {
                // Without a Wi-Fi helper and its context this state only waits its time.
                if (m.wifiUtil != null && m.wifiUtil.context != null) {
                    m.wifiUtil.startSearch();
                    WifiUtil.sendUdpBroadcast(m.wifiUtil);
                }
            }
        },
        /**
         * Idle states keep the empty begin and end and only wait.
         */
        IDLE(1000L),
        IDLE_LONG(5000L),
        /**
         * STOP's zero time is never scheduled: start finishes the machine when it reaches STOP.
         */
        STOP(0L);

        public final long time;

        DiscoveryState(long time) {
            this.time = time;
        }

        long duration(DiscoveryStateMachine m) {
            return time;
        }

        void begin(DiscoveryStateMachine m) {
        }

        void end(DiscoveryStateMachine m) {
        }

        /** Runs this state for its time, then the machine's next one. */
        public void start(BleComm comm, DiscoveryTypeEnum type, StateCallback callback,
                          DiscoveryUtil.ScanMode mode, final DiscoveryStateMachine m) {
            Log.d(TAG, "state " + this + " (" + m.stateIndex + ")");
            // STOP and any state reached after a stop go to finish, which calls onStop only the
            // first time.
            if (this == STOP || m.stopped) {
                m.finish();
                return;
            }
            // stateInfos needs an object at every index reached.
            m.stateInfos[m.stateIndex].startTime = System.currentTimeMillis();
            begin(m);
            final DiscoveryState state = this;
            m.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    state.end(m);
                    m.stateInfos[m.stateIndex].endTime = System.currentTimeMillis();
                    m.next();
                }
            }, duration(m));
        }
    }

    public synchronized void next() {
        if (stopped) {
            return;
        }
        // With states {BLE_DISCOVERY, IDLE, STOP} the index goes 0, 1, 2 and then stays 2, so a
        // last slot other than STOP would start again each time.
        stateIndex = Math.min(stateIndex + 1, states.length - 1);
        states[stateIndex].start(bleComm, discoveryTypes[stateIndex], callback, scanMode, this);
    }

    /** Ends the current state at once and goes to STOP. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        if (states != null) {
            // Ends the running state at once, for instance stopping a scan, instead of waiting for
            // its timer task, which finish then cancels.
            states[stateIndex].end(this);
        }
        finish();
    }

    public synchronized void finish() {
        if (stopped) {
            return;
        }
        // Set before the timer is cancelled and the callback told, so repeat calls return early
        // and onStop runs once.
        stopped = true;
        timer.cancel();
        if (callback != null) {
            callback.onStop();
        }
    }
}
