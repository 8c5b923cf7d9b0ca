package app.ble.sdk.report.data.event;

import analytics.sdk.core.data.log.event.StatEvent;
import app.ble.sdk.statistics.core.EventLogger;

/**
 * Logs and reports a failed bind with its reason.
 */
public class BindErrorReporter {
    public static void report(String error) {
        StatEvent event = new StatEvent();
        event.put("log_type", "bind");
        event.put("protocol_status", error);
        // The same event is logged, then reported with no listener.
        EventLogger.log(event);
        EventReporter.report(event, null);
    }
}
