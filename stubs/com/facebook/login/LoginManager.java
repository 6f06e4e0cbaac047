/*
 * Stand-in for com.facebook.login.LoginManager (Facebook Android SDK). A Facebook login needs the
 * Facebook app or Facebook's web login, neither of which is reachable on this host: a login started
 * here ends at once in the registered callback's onError, as a real login without a connection does.
 * A login result delivered to the CallbackManager with RESULT_CANCELED reaches onCancel. logOut clears
 * the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {

    /** The request code of the login flow (CallbackManagerImpl.RequestCodeOffset.Login in the SDK). */
    static final int LOGIN_REQUEST_CODE = 0xface;

    private static volatile LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    LoginManager() {
        // As in the SDK, the manager can only be had once the SDK is started.
        FacebookSdk.getApplicationContext();
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("Facebook login returned no result"));
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i("LoginManager", "Facebook login for " + permissions + " is not available on this host");
        if (callback != null) {
            callback.onError(new FacebookException("Facebook login is not available: no Facebook app or connection"));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
