package com.ellelor.network.httpbean;

/**
 * One-time password handed out by the EU cloud; it also opens the account's client certificate.
 */
public class OTPModel {
    /**
     * Null until the reply fills it. There is no setter.
     */
    public String otp;

    public String getOtp() {
        return otp;
    }
}
