/*
 * Holds one PT3SBT measurement: the same five int values as Pt3OfflineData plus voltage but no TS,
 * each with a getter and setter.
 */
package com.ellelor.device.pt3sbt;

public class ThMeasureData {
    public int Tbody;
    public int Tobj;
    public int Tamb;
    public int Tex;
    public int Distance;

    /**
     * The field name is lower case, unlike the others, so its setter parameter shadows it and must
     * assign through this.voltage; the other setters' parameters differ in case from their fields.
     */
    public int voltage;

    public int getDistance() {
        return Distance;
    }

    public int getTamb() {
        return Tamb;
    }

    public int getTbody() {
        return Tbody;
    }

    public int getTex() {
        return Tex;
    }

    public int getTobj() {
        return Tobj;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public void setTamb(int tamb) {
        Tamb = tamb;
    }

    public void setTbody(int tbody) {
        Tbody = tbody;
    }

    public void setTex(int tex) {
        Tex = tex;
    }

    public void setTobj(int tobj) {
        Tobj = tobj;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

}
