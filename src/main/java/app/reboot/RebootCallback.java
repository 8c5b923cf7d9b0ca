/*
 * Listener for reboot log collection: start, text messages, and failure, which RebootChecker fires
 * on timeout.
 */
package app.reboot;

public interface RebootCallback {

    void onStart();

    void onMessage(String message);

    void onFailed();
}
