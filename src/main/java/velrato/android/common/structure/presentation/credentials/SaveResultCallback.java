package velrato.android.common.structure.presentation.credentials;

import android.app.Activity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResolvingResultCallbacks;

import com.crashlytics.android.Crashlytics;

final class SaveResultCallback extends ResolvingResultCallbacks {

    final CredentialsClient credentialsClient;

    SaveResultCallback(CredentialsClient credentialsClient, Activity activity) {
        // A save that needs a resolution comes back to the host activity with request code 2.
        super(activity, 2);
        this.credentialsClient = credentialsClient;
    }

    @Override
    public final void onSuccess(Result result) {
        // The cast assumes the result is always a Status.
        Crashlytics.log("save:SUCCESS:" + ((Status) result));
        // Success and failure both clear the pending credential, so a failed save is not retried
        // on the next call of CredentialsClient.onConnected(Bundle).
        credentialsClient.pendingCredential = null;
    }

    @Override
    public final void onUnresolvableFailure(Status status) {
        Crashlytics.log("save:FAILURE:" + status);
        credentialsClient.pendingCredential = null;
    }
}
