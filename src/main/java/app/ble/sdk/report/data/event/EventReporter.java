package app.ble.sdk.report.data.event;

import analytics.sdk.core.data.log.event.StatEvent;
import app.logging.Logger;

/**
 * Reports a statistics event of the band to the report log, and tells the given listener, if any.
 */
public class EventReporter {
    public interface Listener {
        void onReported(StatEvent event);
    }

    public static void report(StatEvent event, Listener listener) {
        Logger.info("BAND_REPORT", event);
        // The event is logged either way, before the optional listener runs.
        if (listener != null) {
            listener.onReported(event);
        }
    }
}
