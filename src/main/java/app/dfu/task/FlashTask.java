/*
 * Task whose execute DfuManager.stopTasks calls last when releasing an upgrade.
 */
package app.dfu.task;

public class FlashTask {
    public void execute() {
        throw null;
    }
}
