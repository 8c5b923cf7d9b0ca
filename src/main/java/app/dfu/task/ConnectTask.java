/*
 * Task whose execute DfuManager.stopTasks calls first when releasing an upgrade.
 */
package app.dfu.task;

public class ConnectTask {
    public void execute() {
        throw null;
    }
}
