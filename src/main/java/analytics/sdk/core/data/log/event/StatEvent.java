package analytics.sdk.core.data.log.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics event: named values in the order they were put.
 */
public class StatEvent {
    /**
     * LinkedHashMap keeps the first put order; putting an existing key again replaces the value
     * but keeps its position.
     */
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
