/*
 * Stand-in for the band's native protocol library (no served package): the result codes its
 * calls and callbacks carry. 0 is success; any other code maps to FAILED.
 */
package com.veryfit.multi.nativeprotocol;

public enum ProtocolStatus {
    SUCCESS(0), FAILED(1);

    public final int code;

    ProtocolStatus(int code) {
        this.code = code;
    }

    public static ProtocolStatus fromCode(int code) {
        return code == 0 ? SUCCESS : FAILED;
    }
}
