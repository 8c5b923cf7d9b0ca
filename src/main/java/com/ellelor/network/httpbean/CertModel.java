/*
 * Holds two values, the certificate text in certbase64encoded and an int status, as public fields
 * that the getters and setters read and write directly with no checks.
 */
package com.ellelor.network.httpbean;

public class CertModel {
    public String certbase64encoded;
    public int status;

    public String getCertbase64encoded() {
        return this.certbase64encoded;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCertbase64encoded(String certbase64encoded) {
        this.certbase64encoded = certbase64encoded;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
