package com.ellelor.communication.utils;

import java.util.Locale;

/**
 * Reads the fields of a standard (Continua / Bluetooth SIG) health measurement one after the
 * other: numbers are little-endian, FLOAT and SFLOAT are the IEEE-11073 types, and a date is the
 * 7-byte Date Time (year, month, day, hours, minutes, seconds).
 */
public class ContinuaDataAnalysis {
    public final byte[] data;
    public final int length;
    public int offset;

    public ContinuaDataAnalysis(byte[] data, int length) {
        this.data = data;
        // Reads stop at the shorter of length and the array, so a larger length cannot read past
        // data.
        this.length = Math.min(length, data.length);
    }

    public int next() {
        // Throws rather than returning a default, so a short record fails at the first missing
        // field.
        if (offset >= length) {
            throw new IndexOutOfBoundsException("no more data at " + offset);
        }
        return data[offset++] & 0xff;
    }

    public byte read8ByteValue() {
        return (byte) next();
    }

    public int readUInt8Value() {
        return next();
    }

    public short read16ByteValue() {
        // Low byte first: 0x34 then 0x12 gives 0x1234. The cast makes values above 0x7FFF
        // negative.
        return (short) (next() | next() << 8);
    }

    public int read24ByteValue() {
        // Unsigned 0..0xFFFFFF; callers apply the sign themselves.
        return next() | next() << 8 | next() << 16;
    }

    /** 32-bit FLOAT: a signed 24-bit mantissa and a signed 8-bit exponent of ten. */
    public float readFloatValue() {
        int mantissa = read24ByteValue();
        int exponent = read8ByteValue();
        // Sign-extends the 24-bit mantissa, so 0xFFFFFF becomes -1.
        if (mantissa >= 0x800000) {
            mantissa -= 0x1000000;
        }
        return value(mantissa, exponent, 0x7FFFFF, 0x800000, 0x7FFFFE, 0x800002);
    }

    /** 16-bit SFLOAT: a signed 12-bit mantissa and a signed 4-bit exponent of ten. */
    public float readSFloatValue() {
        // The mask drops the short's sign so the top 4 bits can be taken as the exponent.
        int raw = read16ByteValue() & 0xffff;
        int mantissa = raw & 0x0FFF;
        int exponent = raw >> 12;
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        // 0xF becomes -1, so raw 0xF07B reads 123 × 10^-1 = 12.3.
        if (exponent >= 0x8) {
            exponent -= 0x10;
        }
        return value(mantissa, exponent, 0x07FF, 0x0800, 0x07FE, 0x0802);
    }

    /** The special mantissas (NaN, NRes, +INF, −INF) read as NaN or the infinities. */
    public static float value(int mantissa, int exponent, int nan, int nres, int plusInfinity, int minusInfinity) {
        // Both formats encode the special values only with exponent 0.
        if (exponent == 0) {
            // Undoes sign extension. nan | nres spans the whole mantissa, e.g. 0x0FFF for SFLOAT.
            int unsigned = mantissa & (nan | nres);
            if (unsigned == nan || unsigned == nres) {
                return Float.NaN;
            }
            if (unsigned == plusInfinity) {
                return Float.POSITIVE_INFINITY;
            }
            if (unsigned == minusInfinity) {
                return Float.NEGATIVE_INFINITY;
            }
        }
        return (float) (mantissa * Math.pow(10, exponent));
    }

    /** Date Time as "yyyy-MM-dd HH:mm:ss". */
    public String readDateValue() {
        // Arguments are evaluated left to right, so month, day, hours, minutes and seconds are
        // read in wire order.
        int year = read16ByteValue() & 0xffff;
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, next(), next(), next(), next(), next());
    }
}
