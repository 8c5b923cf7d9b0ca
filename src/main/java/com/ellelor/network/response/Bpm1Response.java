package com.ellelor.network.response;

/**
 * Status of a Wi-Fi blood pressure monitor; "100" means the cloud reaches it.
 */
public class Bpm1Response {
    /**
     * The cloud's raw code, kept as a string; compare it as text, for example against "100".
     */
    public String statuscode;

    public String getStatuscode() {
        return statuscode;
    }
}
