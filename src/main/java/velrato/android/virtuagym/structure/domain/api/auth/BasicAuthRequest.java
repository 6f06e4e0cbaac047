/*
 * Builds a club login request from a caller's email and password by overriding the base request's
 * email, password and auth type getters.
 */
package velrato.android.virtuagym.structure.domain.api.auth;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.structure.domain.api.club.branded.BrandedClubRequest;

/**
 * Club login fixed to FlavorConfig.clubId instead of a caller-chosen club, using
 * AUTH_TYPE_BASIC_AUTH with the given email and password.
 */
public final class BasicAuthRequest extends BrandedClubRequest {

	/**
	 * Stored exactly as given, with no null or empty check here; the values are returned unchanged
	 * on each call.
	 */
	private final String email;
	private final String password;

	/**
	 * The club id is not a parameter; it always comes from FlavorConfig.clubId.
	 */
	public BasicAuthRequest(AppConfig dataStore, String email, String password) {
		super(dataStore, FlavorConfig.clubId);
		this.email = email;
		this.password = password;
	}

	@Override
	protected String getEmail() {
		return email;
	}

	@Override
	protected String getPassword() {
		return password;
	}

    @Override
    protected AuthType getAuthType() {
        return AuthType.AUTH_TYPE_BASIC_AUTH;
    }
}
