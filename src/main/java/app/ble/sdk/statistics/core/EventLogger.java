package app.ble.sdk.statistics.core;

import analytics.sdk.core.data.log.event.StatEvent;
import app.logging.Logger;

/**
 * Writes statistics events of the band to the log.
 */
public class EventLogger {
    public static void log(StatEvent event) {
        // The event prints its values in put order.
        Logger.info("BAND_STAT", event);
    }
}
