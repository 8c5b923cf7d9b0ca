package app.services.codec;

/**
 * Sizes of numbers as written on the wire: a field tag and a value, each as a base-128 varint.
 */
public class WireSizes {

    public static int computeSize(int field, Integer value) {
        // The mask reads a negative int as unsigned 32-bit, so -1 takes 5 bytes instead of 10. A
        // null value throws when unboxed.
        return varintSize(field << 3) + varintSize(value & 0xFFFFFFFFL);
    }

    public static int computeSize(int field, Long value) {
        return varintSize(field << 3) + varintSize(value);
    }

    /** Seven bits per byte; a negative number takes all ten. */
    static int varintSize(long value) {
        int size = 1;
        // For example, 300 takes two bytes, since 300 >>> 7 is 2.
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
