/*
 * Part of the stand-in for the band's native protocol library (see Protocol): the simulated
 * band itself. It holds the band's state (MAC, bind state, settings written to it) and its
 * stored records, and builds each reply from them.
 *
 * Records are given by a test (addRecord) or by the setting "band.records", the path of a JSON
 * file {"mac": "AA:BB:CC:DD:EE:FF", "sleep": [record, ...], "activity": [...], ...}. A record is
 * a JSON object with a "date" ("yyyy-MM-dd", or "yyyy-MM-dd HH:mm:ss" for an activity, and for a
 * night the time it ended) and the fields and "items" the band keeps for that day; the band sends
 * it with the date split into year, month, day (and hour, minute, second). The items: sport
 * {"hour", "minute", "steps", "calories"}, sleep stages in order {"level" (0 awake, 1 light, 2
 * deep), "minutes"}, heart rate {"hour", "minute", "heartRate"}.
 */
package com.veryfit.multi.nativeprotocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimulatedBand {
    /** System-event group of data sync, and its events (set by the app, or reported by the band). */
    public static final int EVT_SYNC = 0x20;
    public static final int SYNC_HEALTH = 1, SYNC_ACTIVITY = 2, SYNC_STOP = 3;
    public static final int SYNC_PROGRESS = 4, SYNC_HEALTH_DONE = 5, SYNC_ACTIVITY_DONE = 6, SYNC_GPS_DONE = 7;

    public static final String[] HEALTH_KINDS = {"sport", "sleep", "heart_rate", "blood_pressure"};
    public static final String[] ACTIVITY_KINDS = {"activity"};
    public static final String[] GPS_KINDS = {"gps"};

    public static class Record {
        public final int code;
        public final String json;

        public Record(int code, String json) {
            this.code = code;
            this.json = json;
        }
    }

    public String mac = "AA:BB:CC:DD:EE:FF";
    public boolean bound;
    public final Map<String, List<Record>> records = new LinkedHashMap<>();
    /** Last JSON written to the band under each setting command. */
    public final Map<Integer, String> settings = new LinkedHashMap<>();

    public static SimulatedBand fromSetting() {
        SimulatedBand band = new SimulatedBand();
        String path = System.getProperty("band.records");
        if (path == null) {
            return band;
        }
        try {
            JSONObject file = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            band.mac = file.optString("mac", band.mac);
            for (Iterator<String> keys = file.keys(); keys.hasNext(); ) {
                String kind = keys.next();
                JSONArray list = file.optJSONArray(kind);
                for (int i = 0; list != null && i < list.length(); i++) {
                    band.addRecord(kind, list.getJSONObject(i).toString());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("band.records: " + path, e);
        }
        return band;
    }

    public static int codeOf(String kind) {
        switch (kind) {
            case "sport": return 0x1770;
            case "sleep": return 0x1771;
            case "heart_rate": return 0x1772;
            case "blood_pressure": return 0x1773;
            case "gps": return 0x1774;
            case "activity": return 0x28c;
            default: throw new IllegalArgumentException("unknown record kind " + kind);
        }
    }

    /** Stores a record as the band would send it: its date split into fields. */
    public void addRecord(String kind, String recordJson) {
        try {
            JSONObject record = new JSONObject(recordJson);
            String[] date = record.getString("date").split("[- :]");
            record.remove("date");
            String[] names = {"year", "month", "day", "hour", "minute", "second"};
            for (int i = 0; i < date.length; i++) {
                record.put(names[i], Integer.parseInt(date[i]));
            }
            List<Record> list = records.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                records.put(kind, list);
            }
            list.add(new Record(codeOf(kind), record.toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(recordJson, e);
        }
    }

    public List<Record> records(String[] kinds) {
        List<Record> out = new ArrayList<>();
        for (String kind : kinds) {
            if (records.containsKey(kind)) {
                out.addAll(records.get(kind));
            }
        }
        return out;
    }

    public int count(String kind) {
        return records.containsKey(kind) ? records.get(kind).size() : 0;
    }

    /** The band's reply to a command: bind state, its MAC, record counts, or the acknowledgement of a setting. */
    public String answer(int cmd, String json) {
        try {
            switch (cmd) {
                case 0xc8: {
                    JSONObject reply = new JSONObject().put("returnCode", bound ? 2 : 0).put("needAuth", 0);
                    bound = true;
                    return reply.toString();
                }
                case 0xc9:
                    bound = false;
                    return "{}";
                case 0x135:
                    return new JSONObject().put("count", count("activity")).put("gps_count", count("gps")).toString();
                case 0x136: {
                    JSONArray bytes = new JSONArray();
                    for (String part : mac.split(":")) {
                        bytes.put(Integer.parseInt(part, 16));
                    }
                    return new JSONObject().put("macAddr", bytes).toString();
                }
                case 0x12c:
                case 0x12d:
                case 0x130:
                    return "{}";
                default:
                    settings.put(cmd, json);
                    return "{}";
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
