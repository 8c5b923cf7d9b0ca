/*
 * Holds a sessionids string and an int status as public fields, each paired with a getter and
 * setter that copy the value unchanged.
 */
package com.ellelor.network.httpbean;

public class LoginEUModel {
    public String sessionids;
    public int status;

    public String getSessionids() {
        return this.sessionids;
    }

    public int getStatus() {
        return this.status;
    }

    public void setSessionids(String sessionids) {
        this.sessionids = sessionids;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
