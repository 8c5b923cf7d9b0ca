package com.ellelor.communication.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Byte, hex and time helpers of the device layer, and the source strings of measurement data ids.
 */
public class ByteBufferUtil {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A null array gives an empty string. The two-argument form throws on null instead.
     */
    public static String Bytes2HexString(byte[] b) {
        if (b == null) {
            return "";
        }
        return Bytes2HexString(b, b.length);
    }

    /** Upper-case hex of the first len bytes. */
    public static String Bytes2HexString(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        // A len beyond the array is clamped to its length.
        for (int i = 0; i < Math.min(len, b.length); i++) {
            // The mask makes the value 0..255, so the byte -1 prints as FF.
            sb.append(String.format("%02X", b[i] & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByte(String hex) {
        // An odd trailing character is dropped, so "0A1" gives one byte 0x0A. Non-hex text throws
        // NumberFormatException.
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /** length bytes of buffer from start. */
    public static byte[] bufferCut(byte[] buffer, int start, int length) {
        byte[] result = new byte[length];
        // Throws when start plus length runs past buffer or length is negative.
        System.arraycopy(buffer, start, result, 0, length);
        return result;
    }

    /** The bytes of buffer from start up to, not including, end. */
    public static byte[] bytesCutt(int start, int end, byte[] buffer) {
        return bufferCut(buffer, start, end - start);
    }

    /** A device frame without its header (the first start bytes) and its trailing checksum. */
    public static byte[] bytesCuttForProductProtocol(int start, byte[] frame) {
        // A 5-byte frame with start 2 gives bytes 2 and 3. A frame no longer than start plus one
        // gives an empty array.
        if (frame.length - 1 <= start) {
            return new byte[0];
        }
        return bytesCutt(start, frame.length - 1, frame);
    }

    /** first, then second; no first (null) gives second. */
    public static byte[] BufferMerger(byte[] first, byte[] second) {
        if (first == null) {
            // Returns second itself, not a copy. A null second throws once first is not null.
            return second;
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** Two big-endian bytes of value. */
    public static byte[] intToBytes2(int value) {
        // Only the low 16 bits are kept, so 0x1234 gives {0x12, 0x34}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Four big-endian bytes of value. */
    public static byte[] intTo4Byte(long value) {
        // Higher bits are dropped, so 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Two digits, zero-padded. */
    public static String int2String(int value) {
        // 7 gives "07". Values of 100 or more keep all their digits.
        return String.format(Locale.US, "%02d", value);
    }

    /** Now, in seconds. */
    public static long getTs() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Seconds of a "yyyy-MM-dd HH:mm:ss" time, 0 when it doesn't parse. */
    public static long String2TS(String time) {
        try {
            // The time is parsed in the phone's time zone. A new formatter each call, as
            // SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime() / 1000L;
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static String TS2String(long seconds) {
        // Formats in the phone's default time zone, the same one String2TS parses in.
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(seconds * 1000L));
    }

    /** The phone's offset from UTC in hours, with its fraction. */
    public static float getTimeZone() {
        // Includes any daylight saving in force now. +05:30 gives 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
    }

    /** Source string of a measurement's data id: device, value and time. */
    public static String getDataID(String mac, String value, long ts) {
        // No separator between the parts, so ("AA", "120", 100) gives "AA120100".
        return mac + value + ts;
    }

    public static String getBPDataID(String mac, String value, long ts) {
        return getDataID(mac, value, ts);
    }

    public static String getBgDataId(String mac, long ts, float value) {
        // The reading is cut toward zero, so 5.9 gives "5".
        return getDataID(mac, String.valueOf((int) value), ts);
    }

    /** Samples per second of a recording of sampleCount samples between two "yyyyMMddHHmmss" times. */
    public static float getSimplingRate(String startTime, int sampleCount, String endTime) {
        long seconds = DateUtils.getSecondsOfDistanceTimes(startTime, endTime, "yyyyMMddHHmmss");
        // 0 when the span is zero, negative or unparseable. 600 samples over 120 s give 5.0.
        return seconds <= 0 ? 0f : sampleCount / (float) seconds;
    }

    /** The whole number of samples per second, rounded. */
    public static int getSimpleNumber(String startTime, float rate) {
        // Halves round up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(rate);
    }
}
