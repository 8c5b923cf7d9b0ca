package simulated.device;

/*
 * Stand-in for the physical device: a simulated PT3SBT thermometer.
 */

import com.ellelor.communication.ins.IdentifyIns2;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A PT3SBT: set time (0x01), battery (0x02), set and get unit (0x03, 0x04), its stored records:
 * count (0x05), one page of records a request (0x06 [page]: status, records in the page, then 16
 * bytes a record; an empty page ends them) and delete (0x07). With a temperature in its reading,
 * the thermometer measures once its battery was asked for: 0x08 [body, object, ambient, extra
 * temperature (°C ×100), distance, voltage], each big-endian. Reading keys: battery; temperature
 * (°C, e.g. 36.8); records ("yyyy-MM-dd HH:mm:ss/°C" in the phone's time zone, several joined by
 * '|').
 */
public class Pt3sbtResponder implements ModelResponder {
    public static final int PAGE = 3;

    @Override
    public String name() {
        return "PT3SBT";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-505433534254";
    }

    @Override
    public byte header() {
        return (byte) 0xAE;
    }

    @Override
    public byte[] handshakeKey() {
        return new IdentifyIns2().pt3sbtKey;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0x01:
            case 0x03:
                device.reply(command);
                break;
            case 0x02:
                device.reply(0x02, device.reading("battery", 100));
                if (device.reading.containsKey("temperature")) {
                    int body = Math.round(Float.parseFloat(device.reading.get("temperature")) * 100);
                    device.reply(0x08, u16(body, body - 20, 2300, body - 50, 30, 3000));
                }
                break;
            case 0x04:
                device.reply(0x04, 1);
                break;
            case 0x05:
                device.reply(0x05, records(device).length);
                break;
            case 0x06:
                device.reply(0x06, page(records(device), args.length > 0 ? args[0] & 0xff : 0));
                break;
            case 0x07:
                device.reading.remove("records");
                device.reply(0x07, 0);
                break;
            default:
                break;
        }
    }

    public static String[] records(SimDevice device) {
        String records = device.reading.get("records");
        return records == null || records.isEmpty() ? new String[0] : records.split("\\|");
    }

    /** Status 0, the count of records in the page, and each record as the 0x08 values, two spare bytes and its time. */
    public static byte[] page(String[] records, int page) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int first = Math.min(page * PAGE, records.length);
        int count = Math.min(PAGE, records.length - first);
        out.write(0);
        out.write(count);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int i = first; i < first + count; i++) {
            String[] record = records[i].split("/");
            int body = Math.round(Float.parseFloat(record[1]) * 100);
            long time;
            try {
                time = format.parse(record[0]).getTime() / 1000;
            } catch (ParseException e) {
                throw new IllegalArgumentException("record time " + record[0], e);
            }
            out.write(u16(body, body - 20, 2300, body - 50, 30, 0), 0, 12);
            out.write(u16((int) (time >> 16), (int) time), 0, 4);
        }
        return out.toByteArray();
    }

    public static byte[] u16(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) (values[i] >> 8);
            bytes[2 * i + 1] = (byte) values[i];
        }
        return bytes;
    }
}
