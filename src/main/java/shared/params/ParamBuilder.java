package shared.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, kept in the order they are added.
 */
public class ParamBuilder {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void add(String key, String value) {
        // A repeated key takes the new value but keeps its first place.
        params.put(key, value);
    }
}
