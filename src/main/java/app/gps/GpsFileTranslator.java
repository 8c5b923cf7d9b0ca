package app.gps;

/**
 * Runs one GPS file translation and reports it to the task's callback; the runnables of this
 * package post its steps to the thread that owns the callback.
 */
public class GpsFileTranslator {

    public TranslateTask task;

    public TranslateCallback callback;

    public GpsFileTranslator(TranslateTask task) {
        this.task = task;
        this.callback = task.callback;
    }

    public void start() {
        callback.onStart();
    }

    public void reportProgress() {
        callback.onProgress(task.progress);
    }

    /** Ends a translation that did not reach success. */
    public void finish() {
        // The error text carries the progress reached and the file path.
        callback.onError("translate stopped at " + task.progress + "%: " + task.path);
        release();
    }

    public void release() {
        // No method may be called after release, since each one uses callback or task.
        callback = null;
        task = null;
    }
}
