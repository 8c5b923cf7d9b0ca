/*
 * Task whose execute DfuManager.stopTasks calls second when releasing an upgrade.
 */
package app.dfu.task;

public class VerifyTask {
    public void execute() {
        throw null;
    }
}
