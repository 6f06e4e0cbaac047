package velrato.android.common.structure.domain.facebook;

import android.support.annotation.Nullable;

import com.facebook.AccessToken;

/**
 * Reads the SDK's current token each time it is called, so the result follows login and logout.
 */
public final class AccessTokenHelper {

    private static int m__counter;

    /**
     * Returns the token of the current Facebook access token, or null when there is none.
     */
    @Nullable
    public static String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return null;
        }

        return token.getToken();
    }
}
