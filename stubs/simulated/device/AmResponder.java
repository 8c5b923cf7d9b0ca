package simulated.device;

/*
 * Stand-in for the physical device: a simulated AM3S or AM4 activity monitor (see SimulatedComm).
 */

import com.ellelor.communication.ins.AaInsSet;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * AM3S/AM4: answers the AM commands from its reading, and keeps what the app sets in it.
 * Reading keys: userid, battery, picture, steps, calorie, totalcalories, and the records
 * activity ("yyyy-MM-dd HH:mm/steps/calories" walked in the five minutes up to then, several joined
 * by '|'; the tracker sends the day's running totals, and today's are its steps and calorie unless
 * given), sleep ("yyyy-MM-dd HH:mm/level" of five minutes: 0 awake, 1 asleep, 2 deep sleep) and
 * stage ("workout|sleep|swim/yyyy-MM-dd HH:mm/minutes/a/b/c": steps, metres, calories for a
 * workout; efficiency and the 50-minute flag for sleep; strokes, turns, calories for a swim).
 */
public class AmResponder implements ModelResponder {
    public final String name;
    public final String serviceUuid;

    public AmResponder(String name, String serviceUuid) {
        this.name = name;
        this.serviceUuid = serviceUuid;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String serviceUuid() {
        return serviceUuid;
    }

    @Override
    public byte header() {
        return AaInsSet.HEAD;
    }

    @Override
    public byte[] handshakeKey() {
        return null;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        Map<String, String> r = device.reading;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (command) {
            case AaInsSet.GET_PICTURE:
                out.write(device.reading("picture", 0));
                break;
            case AaInsSet.SET_PICTURE:
                r.put("picture", String.valueOf(args[0]));
                break;
            case AaInsSet.GET_USER_ID:
                int id = device.reading("userid", 0);
                write(out, id >> 24, id >> 16, id >> 8, id);
                break;
            case AaInsSet.SET_USER_ID:
                r.put("userid", String.valueOf((args[0] & 0xff) << 24 | (args[1] & 0xff) << 16 | (args[2] & 0xff) << 8 | args[3] & 0xff));
                break;
            case AaInsSet.SET_BMR:
                r.put("bmr", String.valueOf((args[0] & 0xff) << 8 | args[1] & 0xff));
                break;
            case AaInsSet.GET_USER_INFO:
                int step = device.reading("stepgoal", 10000);
                write(out, device.reading("age", 30), device.reading("height", 170), device.reading("gender", 0),
                        device.reading("weight", 70), step >> 8, step, device.reading("swimtarget", 0));
                break;
            case AaInsSet.SET_USER_INFO:
                if ("AM4".equals(name)) {
                    r.put("swimtarget", String.valueOf(args[args.length - 1])); // the last of the AM4's user info
                }
                break;
            case AaInsSet.GET_ALARM_NUM: {
                Map<Integer, String> alarms = alarms(r);
                out.write(alarms.size());
                for (int alarm : alarms.keySet()) {
                    out.write(alarm);
                }
                break;
            }
            case AaInsSet.GET_ALARM_DETAIL:
                for (byte alarm : args) {
                    String value = r.get("alarm" + alarm);
                    if (value != null) {
                        out.write(alarm);
                        for (String part : value.split("/")) {
                            out.write(Integer.parseInt(part));
                        }
                    }
                }
                break;
            case AaInsSet.SET_ALARM:
                r.put("alarm" + args[0], args[1] + "/" + args[2] + "/" + (args[3] & 0xff) + "/" + args[4]);
                break;
            case AaInsSet.DELETE_ALARM:
                r.remove("alarm" + args[0]);
                break;
            case AaInsSet.GET_ACTIVITY_REMIND:
                write(out, device.reading("remindhour", 10), device.reading("remindminute", 0), device.reading("remind", 0));
                break;
            case AaInsSet.SET_ACTIVITY_REMIND:
                r.put("remindhour", String.valueOf(args[0]));
                r.put("remindminute", String.valueOf(args[1]));
                r.put("remind", String.valueOf(args[2]));
                break;
            case AaInsSet.QUERY_STATE:
                write(out, 0, device.reading("battery", 100));
                break;
            case AaInsSet.SYNC_ACTIVITY: {
                String[][] records = records(r, "activity");
                int[][] totals = totals(records);
                for (int i = 0; i < records.length; i++) {
                    time(out, records[i][0]);
                    write(out, totals[i][0] >> 8, totals[i][0], totals[i][1] >> 8, totals[i][1]);
                }
                break;
            }
            case AaInsSet.SYNC_SLEEP:
                for (String[] record : records(r, "sleep")) {
                    time(out, record[0]);
                    out.write(Integer.parseInt(record[1]));
                }
                break;
            case AaInsSet.SYNC_STAGE:
                for (String[] record : records(r, "stage")) {
                    out.write("workout".equals(record[0]) ? 0 : "sleep".equals(record[0]) ? 1 : 2);
                    time(out, record[1]);
                    for (int i = 2; i < 5; i++) {
                        int value = Integer.parseInt(record[i]);
                        write(out, value >> 8, value);
                    }
                    out.write(record.length > 5 ? Integer.parseInt(record[5]) : 0);
                }
                break;
            case AaInsSet.SYNC_REAL: {
                int[] today = {0, 0};
                String[][] records = records(r, "activity");
                int[][] totals = totals(records);
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                for (int i = 0; i < records.length; i++) {
                    if (records[i][0].trim().startsWith(date)) today = totals[i];
                }
                int steps = device.reading("steps", today[0]), calorie = device.reading("calorie", today[1]), total = device.reading("totalcalories", 0);
                write(out, steps >> 24, steps >> 16, steps >> 8, steps, calorie >> 8, calorie, total >> 8, total);
                break;
            }
            case AaInsSet.SEND_RANDOM: {
                int random = device.random.nextInt(1000000);
                r.put("random", String.valueOf(random));
                write(out, random >> 16, random >> 8, random);
                break;
            }
            case AaInsSet.RESET:
                r.remove("userid");
                out.write(1);
                break;
            case AaInsSet.GET_SWIM:
                write(out, device.reading("swim", 1), device.reading("poollength", 25), device.reading("cutouthour", 0),
                        device.reading("cutoutminute", 30), device.reading("swimunit", 0));
                break;
            case AaInsSet.SET_SWIM:
                r.put("swim", String.valueOf(args[0]));
                r.put("poollength", String.valueOf(args[1] & 0xff));
                r.put("cutouthour", String.valueOf(args[2]));
                r.put("cutoutminute", String.valueOf(args[3]));
                r.put("swimunit", String.valueOf(args[4]));
                break;
            default:
                break;
        }
        device.reply(command, out.toByteArray());
    }

    public static void write(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) {
            out.write(b);
        }
    }

    /** "yyyy-MM-dd HH:mm" as [year-2000, month, day, hour, minute]. */
    public static void time(ByteArrayOutputStream out, String time) {
        String[] p = time.trim().split("[- :]");
        write(out, Integer.parseInt(p[0]) - 2000, Integer.parseInt(p[1]), Integer.parseInt(p[2]),
                Integer.parseInt(p[3]), Integer.parseInt(p[4]));
    }

    public static String[][] records(Map<String, String> reading, String key) {
        String value = reading.get(key);
        if (value == null || value.trim().isEmpty()) {
            return new String[0][];
        }
        String[] records = value.split("\\|");
        String[][] out = new String[records.length][];
        for (int i = 0; i < records.length; i++) {
            out[i] = records[i].split("/");
        }
        return out;
    }

    /** The day's running totals of steps and calories at each activity record. */
    public static int[][] totals(String[][] records) {
        int[][] totals = new int[records.length][];
        for (int i = 0; i < records.length; i++) {
            boolean sameDay = i > 0 && records[i][0].trim().substring(0, 10).equals(records[i - 1][0].trim().substring(0, 10));
            int steps = sameDay ? totals[i - 1][0] : 0, calories = sameDay ? totals[i - 1][1] : 0;
            totals[i] = new int[]{steps + Integer.parseInt(records[i][1]), calories + Integer.parseInt(records[i][2])};
        }
        return totals;
    }

    public static Map<Integer, String> alarms(Map<String, String> reading) {
        Map<Integer, String> alarms = new TreeMap<>();
        for (Map.Entry<String, String> entry : reading.entrySet()) {
            if (entry.getKey().startsWith("alarm")) {
                alarms.put(Integer.parseInt(entry.getKey().substring(5)), entry.getValue());
            }
        }
        return alarms;
    }
}
