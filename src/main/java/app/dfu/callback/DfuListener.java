/*
 * Listener contract for an upgrade's start, integer progress, success and failure.
 */
package app.dfu.callback;

public interface DfuListener {
    void onStart();
    void onProgress(int progress);
    void onSuccess();
    void onFailed();
}
