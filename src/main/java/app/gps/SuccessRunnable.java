/*
 * Finishes a successful translation: logs it, reports full progress, signals success and then
 * releases the translator.
 */
package app.gps;

import app.logging.Logger;

/**
 * 转换成功
 */
public class SuccessRunnable implements Runnable {

    public final GpsFileTranslator translator;

    public SuccessRunnable(GpsFileTranslator translator) {
        this.translator = translator;
    }

    @Override
    public void run() {
        Logger.debug("A_GPS_FILE_TRANSLATE", "translate success!");
        // The order is progress 100, then onSuccess, then release of the translator.
        translator.callback.onProgress(100);
        translator.callback.onSuccess();
        translator.release();
    }
}
