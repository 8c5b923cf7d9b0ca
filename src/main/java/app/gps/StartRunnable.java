/*
 * Wraps GpsFileTranslator.start in a Runnable; each run forwards straight to the held translator.
 */
package app.gps;

public class StartRunnable implements Runnable {

    public final GpsFileTranslator translator;

    public StartRunnable(GpsFileTranslator translator) {
        this.translator = translator;
    }

    @Override
    public void run() {
        translator.start();
    }
}
