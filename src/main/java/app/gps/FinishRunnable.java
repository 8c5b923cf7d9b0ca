/*
 * Wraps GpsFileTranslator.finish in a Runnable; run does nothing but forward to the held
 * translator.
 */
package app.gps;

public class FinishRunnable implements Runnable {

    public final GpsFileTranslator translator;

    public FinishRunnable(GpsFileTranslator translator) {
        this.translator = translator;
    }

    @Override
    public void run() {
        translator.finish();
    }
}
