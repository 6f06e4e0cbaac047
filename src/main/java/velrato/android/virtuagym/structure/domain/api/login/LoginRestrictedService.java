/*
 * Chooses how email and password login is done, based on a boolean resource flag.
 */
package velrato.android.virtuagym.structure.domain.api.login;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.domain.api.auth.AuthApiImpl;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.api.auth.BasicAuthRequest;

import rx.Single;

public final class LoginRestrictedService extends AuthApiImpl implements AuthApi {

    /**
     * Must be set before loginWithCredentials is called, since the flag is read on every call.
     */
    public ResourceProvider featureFlags;
    public AppConfig dataStore;

	@Override
	public final Single<AuthResult> loginWithCredentials(String email, String password) {
		// When the flag is true, login goes through BasicAuthRequest, which is tied to the
		// flavor's club; otherwise the parent's general login runs.
		if (this.featureFlags.getBoolean(R.bool.is_login_restricted_to_club)) {
			return this.executeLogin(new BasicAuthRequest(this.dataStore, email, password));
		} else {
			return super.loginWithCredentials(email, password);
		}
	}
}
