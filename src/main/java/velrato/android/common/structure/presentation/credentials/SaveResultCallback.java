package velrato.android.common.structure.presentation.credentials;

import android.app.Activity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;

import com.crashlytics.android.Crashlytics;

final class SaveResultCallback extends g {

    final CredentialsClient credentialsClient;

    SaveResultCallback(CredentialsClient credentialsClient, Activity activity) {
        super(activity);
        this.credentialsClient = credentialsClient;
    }

    @Override
    public final void b(Result result) {
        // The cast assumes the result is always a Status.
        Crashlytics.a("save:SUCCESS:" + ((Status) result));
        // Success and failure both clear the pending credential, so a failed save is not retried
        // on the next call of CredentialsClient.a(Bundle).
        credentialsClient.pendingCredential = null;
    }

    @Override
    public final void b(Status status) {
        Crashlytics.a("save:FAILURE:" + status);
        credentialsClient.pendingCredential = null;
    }
}
