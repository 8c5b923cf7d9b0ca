package com.ellelor.network.httpbean.user;

/**
 * Reply to a token refresh: the new token pair.
 */
public class UserRefreshTokenBack {
    /**
     * A refresh replaces both tokens, so the refresh token changes each time too.
     */
    public String AccessToken;
    public String RefreshToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }
}
