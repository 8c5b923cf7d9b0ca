/*
 * Carries the result of one device action. The action code is set at construction, and the other
 * fields hold whichever payload that action fills: current user, language, reminder, a single
 * alarm or a list of alarms, swim settings, skin mode, or an error code and message. Any field an
 * action leaves unset stays null or 0.
 */
package com.ellelor.business.device.bean;

import java.util.ArrayList;

public class DetailBean {

    /**
     * Set only through the constructor or setAction.
     */
    public int action;

    //当前用户
    public int selectUser;

    //Bpm1语言
    public Bpm1LanguageBean bpm1LanguageBean;

    //报错code
    public int errorCode;

    /**
     * Reads errorMsg, which is declared further down; Java allows a method to use a field declared
     * later in the class body.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    //错误数据
    public String errorMsg;

    public AmRemind amRemind;

    public AlarmClockDetailBean alarmClock;

    /**
     * Independent of alarmClock, so either, both or neither may be set. The setter keeps the given
     * list itself and does not copy it.
     */
    public ArrayList<AlarmClockDetailBean> alarmClockList;

    public SwimInfo swimInfo;

    public int skinMode;

    /**
     * Only the action is required; every payload field starts empty.
     */
    public DetailBean(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Bpm1LanguageBean getBpm1LanguageBean() {
        return bpm1LanguageBean;
    }

    public void setBpm1LanguageBean(Bpm1LanguageBean bpm1LanguageBean) {
        this.bpm1LanguageBean = bpm1LanguageBean;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSelectUser() {
        return selectUser;
    }

    public void setSelectUser(int selectUser) {
        this.selectUser = selectUser;
    }

    public AmRemind getAmRemind() {
        return amRemind;
    }

    public void setAmRemind(AmRemind amRemind) {
        this.amRemind = amRemind;
    }

    /**
     * Lists only action, selectUser, bpm1LanguageBean and errorCode, so log output leaves out
     * errorMsg and the reminder, alarm, swim and skin fields.
     */
    @Override
    public String toString() {
        return "DetailBean{" +
                "action=" + action +
                ", selectUser=" + selectUser +
                ", bpm1LanguageBean=" + bpm1LanguageBean +
                ", errorCode=" + errorCode +
                '}';
    }

    public ArrayList<AlarmClockDetailBean> getAlarmClockList() {
        return alarmClockList;
    }

    public void setAlarmClockList(ArrayList<AlarmClockDetailBean> alarmClockList) {
        this.alarmClockList = alarmClockList;
    }

    public AlarmClockDetailBean getAlarmClock() {
        return alarmClock;
    }

    public void setAlarmClock(AlarmClockDetailBean alarmClock) {
        this.alarmClock = alarmClock;
    }

    public SwimInfo getSwimInfo() {
        return swimInfo;
    }

    public void setSwimInfo(SwimInfo swimInfo) {
        this.swimInfo = swimInfo;
    }

    public int getSkinMode() {
        return skinMode;
    }

    public void setSkinMode(int skinMode) {
        this.skinMode = skinMode;
    }
}
