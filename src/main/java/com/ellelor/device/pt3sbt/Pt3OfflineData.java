/*
 * Holds one stored PT3SBT reading as five int values and a long TS, exposed both as public fields
 * and through getters and setters; toString prints every field in declaration order.
 */
package com.ellelor.device.pt3sbt;

public class Pt3OfflineData {
    public int Tbody;
    public int Tobj;
    public int Tamb;
    public int Tex;
    public int Distance;
    /**
     * TS is a long while the other five values are int, so it can hold a wider range.
     */
    public long TS;

    public int getDistance() {
        return Distance;
    }

    public long getTS() {
        return TS;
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

    public void setDistance(int distance) {
        Distance = distance;
    }

    public void setTS(long TS) {
        this.TS = TS;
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

    @Override
    public String toString() {
        // Output looks like Pt3OfflineData{Tbody=1, Tobj=2, Tamb=3, Tex=4, Distance=5, TS=6}, with
        // each value printed as a plain integer.
        return "Pt3OfflineData{" +
                "Tbody=" + Tbody +
                ", Tobj=" + Tobj +
                ", Tamb=" + Tamb +
                ", Tex=" + Tex +
                ", Distance=" + Distance +
                ", TS=" + TS +
                '}';
    }
}
