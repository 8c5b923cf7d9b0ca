/*
 * Pairs two user identifiers, UserID1 and UserID2, as public strings with getters and setters that
 * store and return them unchanged.
 */
package com.ellelor.network.httpbean.bpm1;

public class DeviceWithUserModel {
    public String UserID1;
    public String UserID2;

    public String getUserID1() {
        return this.UserID1;
    }

    public String getUserID2() {
        return this.UserID2;
    }

    public void setUserID1(String userId1) {
        this.UserID1 = userId1;
    }

    public void setUserID2(String userId2) {
        this.UserID2 = userId2;
    }
}
