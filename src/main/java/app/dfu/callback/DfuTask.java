/*
 * One-method contract for a unit of work started by calling execute.
 */
package app.dfu.callback;

public interface DfuTask {
    void execute();
}
