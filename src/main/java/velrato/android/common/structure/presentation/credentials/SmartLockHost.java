/*
 * Declares what a credential lookup needs from its host: an activity, plus handlers for a
 * delivered credential or for none being available.
 */
package velrato.android.common.structure.presentation.credentials;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

public interface SmartLockHost {
    FragmentActivity getActivity();

    void onCredentialUnavailable();

    void deliverCredential(Credential credential);
}
