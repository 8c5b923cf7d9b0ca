/*
 * Thread that waits 50 ms, then starts the state machine's current state with the discovery type
 * at the same index and the machine's shared fields.
 */
package app.device.core;

import android.os.SystemClock;

import com.ellelor.communication.utils.Log;

public class DiscoveryThread extends Thread {

    public final DiscoveryStateMachine stateMachine;

    public DiscoveryThread(DiscoveryStateMachine discoveryStateMachine) {
        super();
        this.stateMachine = discoveryStateMachine;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(50L);
        // A stop set during the pause skips starting the state and only logs.
        if (!this.stateMachine.stopped) {
            this.stateMachine.states[this.stateMachine.stateIndex].start(this.stateMachine.bleComm, this.stateMachine.discoveryTypes[this.stateMachine.stateIndex], this.stateMachine.callback, this.stateMachine.scanMode, this.stateMachine);
            return;
        }
        Log.d("DiscoveryStateMachine", "State machine has been stopped before move to first state.");
    }
}
