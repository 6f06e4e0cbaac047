package velrato.android.common.structure.data.api.request;

import android.util.Base64;

import com.facebook.AccessToken;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.auth.AuthType;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the requests that {@link velrato.android.common.structure.data.api.ApiCall} sends. A
 * subclass gives the path with its query ({@link #getParams()}); the HTTP verb and body come from
 * GetRequest, PutJsonRequest, PostJsonRequest, DeleteRequest or PostBitmapRequest.
 * <p>
 * The url is {@code <api host>/api/<version>/<params>} plus {@code api_key}. Credentials follow the
 * signed-in user unless a request overrides them: basic auth goes in the Authorization header, a
 * Facebook login sends its access token as query parameters.
 */
public abstract class ApiRequest {

    /**
     * The API generation a request talks to. v0 sends timestamps in seconds, v1 in milliseconds.
     */
    public enum ApiVersion {
        V0("v0"),
        V1("v1");

        private final String name;

        ApiVersion(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    /**
     * Path and query relative to the versioned API root, e.g. "activity/7?act_as_club=3".
     */
    protected abstract String getParams();

    protected abstract String getMethod();

    /**
     * Null for requests without a body.
     */
    protected abstract RequestBody getRequestBody();

    protected ApiVersion getApiVersion() {
        return ApiVersion.V0;
    }

    protected AuthType getAuthType() {
        return AuthType.ofString(BaseApplication.prefs.getAuthType());
    }

    protected String getEmail() {
        return BaseApplication.prefs.getEncryptedString("profile.email");
    }

    protected String getPassword() {
        return BaseApplication.prefs.getEncryptedString("profile.password");
    }

    public final String getVersionName() {
        return getApiVersion().toString();
    }

    /**
     * Builds the HTTP request against the given API host (scheme, host and port).
     */
    public final Request toHttpRequest(String apiHost, String apiKey) {
        HttpUrl url = HttpUrl.parse(apiHost + "/api/" + getVersionName() + "/" + getParams());
        if (url == null) {
            throw new IllegalArgumentException("Invalid request url: " + apiHost + " " + getParams());
        }
        HttpUrl.Builder urlBuilder = url.newBuilder().addQueryParameter("api_key", apiKey);
        Request.Builder builder = new Request.Builder();

        AuthType authType = getAuthType();
        if (authType == AuthType.AUTH_TYPE_BASIC_AUTH) {
            String credentials = getEmail() + ":" + getPassword();
            builder.header("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        } else if (authType == AuthType.AUTH_TYPE_FACEBOOK) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                urlBuilder.addQueryParameter("auth_type", "facebook")
                        .addQueryParameter("fb_access_token", accessToken.getToken())
                        .addQueryParameter("expires", String.valueOf(accessToken.getExpires().getTime()));
            }
        }

        return builder.url(urlBuilder.build()).method(getMethod(), getRequestBody()).build();
    }
}
