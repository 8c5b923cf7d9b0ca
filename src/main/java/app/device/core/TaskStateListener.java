package app.device.core;

import app.device.core.DiscoveryStateMachine.StateCallback;

/**
 * Callback handed to the discovery state machine by {@link StartScanTask}.
 */
public class TaskStateListener implements StateCallback {

    /**
     * Gives state machine callbacks a route back to the task that started it.
     */
    public final StartScanTask task;

    public TaskStateListener(StartScanTask task) {
        this.task = task;
    }

    @Override
    public void onStop() {
        task.finish();
    }

}
