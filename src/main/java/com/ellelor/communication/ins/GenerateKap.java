package com.ellelor.communication.ins;

import com.ellelor.communication.utils.MD5;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app's key of the first identification handshake, and the reader of licence blocks.
 */
public class GenerateKap {

    /** The 16-byte key Ka that the handshake with the device at mac starts from. */
    public byte[] getKa(String mac) {
        // Colons are dropped and letters uppercased before hashing, so both spellings of one mac
        // give the same Ka.
        String plain = mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.US);
        return MD5.md5(plain.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads one block of a licence file. The blocks are sealed with the SDK's licence key, which
     * this build doesn't hold, so no block reads: the result is empty and the licence is refused.
     */
    public static String decrypt(byte[] block) {
        return "";
    }
}
