/*
 * Integer counters keyed by name, serialised to JSON with Gson.
 */
package app.stats;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class StatParams {
    public Map<String, Integer> values = new HashMap<>();
    public StatParams(){

    }
    public String toJson(){
        // No counters gives the text null rather than {}, while {a=1} gives {"a":1}.
        if(values.size() == 0){
            return "null";
        }
        return new Gson().toJson(values);
    }
}
