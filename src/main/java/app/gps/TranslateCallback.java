/*
 * Listener for a translation's lifecycle: start, integer progress, success, or failure with a
 * reason text.
 */
package app.gps;

public interface TranslateCallback {

    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onError(String reason);
}
