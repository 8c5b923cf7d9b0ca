/*
 * Mutable holder for an int state code together with a scan flag, a router list and an IDPSBean
 * that may come with it. The constructor sets only state, so the flag starts false and the list
 * and bean start null until their setters run.
 */
package com.ellelor.device.bpm1;

import java.util.List;

public class Bpm1DataState {
    public int state;
    public boolean isScanedBPM1WiFi;
    public List<RouterBean> routerBeanList;
    public IDPSBean idpsBean;

    public Bpm1DataState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isScanedBPM1WiFi() {
        return isScanedBPM1WiFi;
    }

    public void setScanedBPM1WiFi(boolean scanedBPM1WiFi) {
        isScanedBPM1WiFi = scanedBPM1WiFi;
    }

    public List<RouterBean> getRouterBeanList() {
        return routerBeanList;
    }

    public void setRouterBeanList(List<RouterBean> routerBeanList) {
        this.routerBeanList = routerBeanList;
    }

    public IDPSBean getIdpsBean() {
        return idpsBean;
    }

    public void setIdpsBean(IDPSBean idpsBean) {
        this.idpsBean = idpsBean;
    }
}
