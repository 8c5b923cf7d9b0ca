package com.ellelor.network.httpbean.user;

/**
 * Reply to a login: the token pair, the user's ID and the host of the user's region.
 */
public class UserLogInBack {
    /**
     * The same ID, RegionHost and RegionFlag that UserLoginExtraBack carries with error 208, plus
     * the tokens.
     */
    public String AccessToken;
    public String RefreshToken;
    public int ID;
    public String RegionHost;
    public int RegionFlag;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public int getID() {
        return ID;
    }

    public String getRegionHost() {
        return RegionHost;
    }

    public int getRegionFlag() {
        return RegionFlag;
    }
}
