/*
 * Callbacks for a data transfer: an item count, progress updates and completion.
 */
package app.event;

public interface DataProgressListener {

    void onCount(int count);

    void onProgress(int progress);

    void onFinish();
}
