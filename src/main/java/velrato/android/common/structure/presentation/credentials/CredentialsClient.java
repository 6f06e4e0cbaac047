/*
 * Connection callbacks for a GoogleApiClient that save a pending credential through the
 * Credentials API once connected. The save result goes to a SaveResultCallback bound to the host
 * activity, which clears pendingCredential. ResolveResultCallback reads the host and writes
 * retrievedCredential here. Suspensions are ignored and connection failures are only logged.
 */
package velrato.android.common.structure.presentation.credentials;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import com.crashlytics.android.Crashlytics;


/**
 * Saves a pending credential through the Credentials API once the api client is connected.
 */
public final class CredentialsClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public SmartLockHost host;

    public GoogleApiClient apiClient;
    public Credential retrievedCredential;
    /**
     * Package-private so that SaveResultCallback can clear it after a save; it stays set while the
     * client is disconnected.
     */
    Credential pendingCredential;


    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        Credential credential = pendingCredential;
        if (credential != null) {
            pendingCredential = credential;
            // While the client is not connected, the pending credential is kept for a later call.
            if (apiClient.isConnected()) {
                Activity activity = host.getActivity();
                SaveResultCallback saveResultCallback = new SaveResultCallback(this, activity);
                // Each connection with a pending credential starts one save, and its result clears
                // the credential.
                Auth.CredentialsApi.save(apiClient, pendingCredential)
                        .setResultCallback(saveResultCallback);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // ignore
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        Crashlytics.log("onConnectionFailed:" + result);
    }
}
