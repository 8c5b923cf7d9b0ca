/*
 * Wraps GpsFileTranslator.reportProgress in a Runnable, so each run forwards one progress report
 * to the held translator.
 */
package app.gps;

public class ProgressRunnable implements Runnable {

    public final GpsFileTranslator translator;

    public ProgressRunnable(GpsFileTranslator translator) {
        this.translator = translator;
    }

    @Override
    public void run() {
        translator.reportProgress();
    }
}
