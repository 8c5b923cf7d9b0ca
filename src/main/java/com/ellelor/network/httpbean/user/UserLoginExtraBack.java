package com.ellelor.network.httpbean.user;

/**
 * Sent with login error 208 (the account must confirm its e-mail first): who and where it is.
 */
public class UserLoginExtraBack {
    /**
     * No tokens here: error 208 gives only the account and its region.
     */
    public int ID;
    public String RegionHost;
    public int RegionFlag;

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
