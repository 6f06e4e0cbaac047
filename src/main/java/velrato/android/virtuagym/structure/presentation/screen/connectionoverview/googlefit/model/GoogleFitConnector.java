/*
 * Keeps one lazily built GoogleApiClient that asks for read-write fitness activity and body
 * scopes, and turns its callbacks into events; subscribers then read the state back through
 * isConnected. activity must be set before the first connect, because both the client builder and
 * the resolution screen use it. Later connects reuse the same client and only call connect on it.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.logging.CrashReporter;

/**
 * Connects the user's Google account with access to the fitness activity and body data. Where
 * Google asks the user first, its screen is started for ConnectionOverviewRouter's request code
 * and the router connects again on OK. Every change is told through GoogleFitConnectionEvents.
 */
public final class GoogleFitConnector implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public Activity activity;
    /**
     * Null until the first connect.
     */
    public GoogleApiClient client;

    public final void connect() {
        // Built once. Later calls, such as the router's retry after consent, reconnect the same
        // client with the same options and callbacks.
        if (client == null) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                    .requestScopes(new Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE), new Scope(Scopes.FITNESS_BODY_READ_WRITE))
                    .build();
            client = new GoogleApiClient.Builder(activity)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        client.connect();
    }

    public final boolean isConnected() {
        // False before the first connect, while client is still null.
        return client != null && client.isConnected();
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // This class only ever sets the flag to true; suspension and failure leave it as it was.
        BaseApplication.prefs.setBoolean("google_fit.connection_enabled", true);
        GoogleFitConnectionEvents.publish();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        GoogleFitConnectionEvents.publish();
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        if (result.hasResolution()) {
            try {
                // The return skips the failure event: the answer from the consent screen arrives
                // through ConnectionOverviewRouter, which either connects again or publishes.
                result.startResolutionForResult(activity, ConnectionOverviewRouter.REQUEST_CODE);
                return;
            } catch (IntentSender.SendIntentException e) {
                // If the screen cannot be started, control falls through to the plain failure path
                // below, which logs the error code and publishes.
                CrashReporter.logException(e);
            }
        }
        CrashReporter.logError("Google Fit connection failed: " + result.getErrorCode());
        GoogleFitConnectionEvents.publish();
    }
}
