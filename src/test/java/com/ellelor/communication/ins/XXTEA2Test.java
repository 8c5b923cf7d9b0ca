/*
 * Checks the two ciphers side by side: XXTEA2 seals a 16-byte block into 20 bytes that open back
 * only under the sealing key, while XXTEA keeps the block at 16 bytes and round-trips under any
 * one key.
 */
package com.ellelor.communication.ins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/** The handshake cipher: 16 bytes seal to 20 and open only with the same key. */
public class XXTEA2Test {

    @Test
    public void sealsSixteenBytesToTwentyAndOpensThemWithTheSameKeyOnly() {
        byte[] plain = new byte[16];
        // The bytes run 1, 8, 15 up to 106 (i*7+1), all distinct.
        for (int i = 0; i < 16; i++) plain[i] = (byte) (i * 7 + 1);
        byte[] key = new byte[16];
        byte[] sealed = XXTEA2.encrypt(plain, key);
        assertEquals(20, sealed.length);
        assertArrayEquals(plain, XXTEA2.decrypt(sealed, key));

        byte[] other = new byte[16];
        other[0] = 1;
        assertFalse(Arrays.equals(plain, XXTEA2.decrypt(sealed, other)));
        assertEquals("XXTEA keeps the length", 16, XXTEA.encrypt(plain, key).length);
        assertArrayEquals(plain, XXTEA.decrypt(XXTEA.encrypt(plain, other), other));
    }
}
