/*
 * Upgrade listener: onError arrives via CallbackDispatcher, onStart and onComplete via the notify
 * runnables.
 */
package app.dfu;

public interface DfuCallback {
    void onStart();
    void onError(DfuError dfuError);
    void onComplete();
}
