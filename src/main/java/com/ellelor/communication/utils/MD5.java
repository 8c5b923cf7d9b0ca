/*
 * Hashes bytes with the platform's MD5 and gives a string's digest as lower-case hex.
 */
package com.ellelor.communication.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, used for the data ids of measurements.
 */
public class MD5 {

    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5String(String text) {
        // String.valueOf turns a null text into "null", which is then hashed.
        byte[] digest = md5(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking stops negative bytes from sign-extending. Each of the 16 bytes gives two
            // digits, 32 in all.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
