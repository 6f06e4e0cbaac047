/*
 * Maps authentication types to fixed string keys and back. Lookup compares against those keys, not
 * the enum names, and falls back to no authentication.
 */
package velrato.android.common.structure.data.auth;

/**
 * Valid authentication types.
 */
public enum AuthType {
    AUTH_TYPE_BASIC_AUTH("authtype.basicauth"),
    AUTH_TYPE_FACEBOOK("authtype.facebook"),
    AUTH_TYPE_NONE("authtype.none");

    private String mValue;

    AuthType(String value) {
        mValue = value;
    }

    @Override
    public final String toString() {
        return mValue;
    }

    /**
     * Unknown or null input yields AUTH_TYPE_NONE, so "AUTH_TYPE_FACEBOOK" does not match but
     * "authtype.facebook" does.
     */
    public static AuthType ofString(String string) {
        for (AuthType authType : AuthType.values()) {
            if (authType.toString().equals(string)) {
                return authType;
            }
        }
        return AUTH_TYPE_NONE;
    }
}
