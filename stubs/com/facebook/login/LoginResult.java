/*
 * Stand-in for com.facebook.login.LoginResult (Facebook Android SDK): the token and permissions a
 * successful login gives.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/**
 * Holds a login's token and permission sets; unlike the SDK, only the token has a getter.
 */
public final class LoginResult {

    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;
    private final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
