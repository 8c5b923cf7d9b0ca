/*
 * Stand-in for the band's native protocol library (no served package): the status type of its
 * receive call, under the library's obfuscated name. Same codes as ProtocolStatus.
 */
package com.veryfit.multi.nativeprotocol;

public enum a_2 {
    SUCCESS, FAILED;

    public static a_2 a(int code) {
        return code == 0 ? SUCCESS : FAILED;
    }
}
