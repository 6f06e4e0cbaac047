package velrato.android.common.structure.presentation.credentials;

import android.content.IntentSender;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import velrato.android.common.structure.data.logging.CrashReporter;

public final class ResolutionCallback implements ResultCallback {

    final CredentialsClient credentialsClient;

    public ResolutionCallback(CredentialsClient credentialsClient) {
        this.credentialsClient = credentialsClient;
    }

    @Override
    public final void onResult(@NonNull Result result) {
        Status status = result.getStatus();
        // A resolution starts only for a failed status that has a resolution. Its outcome returns to the
        // host activity with request code 2, and send failures are reported.
        if (!status.isSuccess() && status.hasResolution()) {
            try {
                status.startResolutionForResult(credentialsClient.host.getActivity(), 2);
            } catch (IntentSender.SendIntentException e) {
                CrashReporter.logException(e);
            }
        }
    }
}
