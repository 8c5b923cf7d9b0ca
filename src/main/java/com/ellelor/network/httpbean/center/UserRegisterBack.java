/*
 * Bundles the AccessToken and RefreshToken strings, the ints ID, Expires and RegionFlag, and the
 * UserGuid and RegionHost strings. Fields are public, with accessors that store and return values
 * unchanged.
 */
package com.ellelor.network.httpbean.center;

public class UserRegisterBack {

    public String AccessToken;
    public int ID;
    public String RefreshToken;
    public String UserGuid;
    /**
     * Expires is a plain int with no unit enforced here; nothing in this class converts or checks
     * it.
     */
    public int Expires;
    public String RegionHost;
    /**
     * RegionFlag is an int like HostListBean.RegionFlag, but this class neither links nor compares
     * the two.
     */
    public int RegionFlag;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String RefreshToken) {
        this.RefreshToken = RefreshToken;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

    public int getExpires() {
        return Expires;
    }

    public void setExpires(int Expires) {
        this.Expires = Expires;
    }

    public String getRegionHost() {
        return RegionHost;
    }

    public void setRegionHost(String RegionHost) {
        this.RegionHost = RegionHost;
    }

    public int getRegionFlag() {
        return RegionFlag;
    }

    public void setRegionFlag(int RegionFlag) {
        this.RegionFlag = RegionFlag;
    }
}
