/*
 * Reports the outcome of one language-setting action: the action code given at construction, and
 * an error code that stays 0 until it is set. toString prints both fields.
 */
package com.ellelor.business.device.bean;

public class SetLanguageBean {

    public int action;

    public int errorCode;

    public SetLanguageBean(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    @Override
    public String toString() {
        return "SetLanguageBean{" +
                "action=" + action +
                ", errorCode=" + errorCode +
                '}';
    }
}
