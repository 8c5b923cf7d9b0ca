/*
 * Mutable holder for an int state plus an error code, a selected user id and two user strings.
 * Only state is set by the constructor: errorCode and selectUserId start at 0 and user1 and user2
 * at null, so a selected id of 0 looks the same as one never set.
 */
package com.ellelor.device.bpm1;

public class Bpm1UserDataBean {
    public int state;
    public int errorCode;
    public int selectUserId;
    public String user1;
    public String user2;

    public Bpm1UserDataBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getUser1() {
        return user1;
    }

    public void setUser1(String user1) {
        this.user1 = user1;
    }

    public String getUser2() {
        return user2;
    }

    public void setUser2(String user2) {
        this.user2 = user2;
    }

    public int getSelectUserId() {
        return selectUserId;
    }

    public void setSelectUserId(int selectUserId) {
        this.selectUserId = selectUserId;
    }
}
