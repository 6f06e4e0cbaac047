/*
 * Handles the result of a credential request. On success the credential is stored in the client's
 * retrievedCredential and handed to the host. When the status requires resolution, the resolution
 * starts from the host activity with request code 1, and its outcome returns to that activity.
 * Other failures are dropped without logging.
 */
package velrato.android.common.structure.presentation.credentials;

import android.content.IntentSender;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import velrato.android.common.structure.data.logging.CrashReporter;

public final class ResolveResultCallback implements ResultCallback {

    final CredentialsClient credentialsClient;

    public ResolveResultCallback(CredentialsClient credentialsClient) {
        this.credentialsClient = credentialsClient;
    }

    @Override
    public final void onResult(@NonNull Result result) {
        // The cast assumes this callback is registered only on a credential request; any other
        // Result type would throw ClassCastException.
        CredentialRequestResult credentialResult = (CredentialRequestResult) result;

        Status status = credentialResult.getStatus();
        if (status.isSuccess()) {
            Credential credential = credentialResult.getCredential();
            credentialsClient.retrievedCredential = credential;
            credentialsClient.host.deliverCredential(credential);
        } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            Status resolutionStatus = credentialResult.getStatus();
            try {
                resolutionStatus.startResolutionForResult(credentialsClient.host.getActivity(), 1);
            } catch (IntentSender.SendIntentException e) {
                // Send failures are reported rather than rethrown, so the request ends without a
                // credential or a resolution.
                CrashReporter.logException(e);
            }
        }
    }
}
