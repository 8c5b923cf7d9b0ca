/*
 * Task whose execute DfuManager.stopTasks calls third when releasing an upgrade.
 */
package app.dfu.task;

public class ScanTask {
    public void execute() {
        throw null;
    }
}
