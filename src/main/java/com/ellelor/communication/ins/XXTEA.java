package com.ellelor.communication.ins;

/**
 * XXTEA without a length word: the result is as long as the data (a multiple of 4 bytes). Used by
 * the first identification handshake.
 */
public class XXTEA {

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        return XXTEA2.toBytes(XXTEA2.encrypt(XXTEA2.toInts(data, false),
                XXTEA2.toInts(XXTEA2.fixKey(key), false)), false);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        return XXTEA2.toBytes(XXTEA2.decrypt(XXTEA2.toInts(data, false),
                XXTEA2.toInts(XXTEA2.fixKey(key), false)), false);
    }
}
