/*
 * Holds the raw pieces of an HTTP API response and classifies them. The public fields are set by
 * the constructor and read either directly or through getters that substitute defaults for missing
 * values. isAuthError and isSuccess test the raw status code, while handleError goes through
 * getStatusCode.
 */
package velrato.android.common.structure.data.request;

import android.text.TextUtils;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.net.HttpURLConnection;

/**
 * Base class for API responses. Implements helper methods to check for errors.
 */
public class ResponseBase {
    public String url;
    public int statusCode;
    public String statusMessage;
    public String body;
    public String apiVersion;

    /**
     * Values are stored as given, without checks; defaults are applied only later by the getters.
     */
    public ResponseBase(int statusCode, String statusMessage, String body, String url, String apiVersion) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.body = body;
        this.url = url;
        this.apiVersion = apiVersion;
    }

    // region getStatusCode
    public final int getStatusCode() {

        if (statusCode > 0) {
            return statusCode;
        }

        // -4 marks a response without a status code
        return -4;
    }
    // endregion

    // region getStatusMessage
    public final String getStatusMessage() {

        // Both null and empty messages fall back to the fixed text, so callers of this getter
        // never receive null.
        if (TextUtils.isEmpty(statusMessage)) {
            return "No statusMessage in result";
        }

        return statusMessage;
    }
    // endregion

    public final String getApiVersion() {
        return apiVersion;
    }

    public final boolean isAuthError() {
        // Compares the raw field rather than getStatusCode, matching 401, 403 and the API-specific
        // codes 450, 427 and 428.
        return statusCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
                statusCode == HttpURLConnection.HTTP_FORBIDDEN ||
                statusCode == 450 ||
                statusCode == 427 ||
                statusCode == 428;
    }

    /**
     * For example, 204 passes, while 300, 0 and negative values fail.
     */
    public final boolean isSuccess() {
        // This checks against a valid status code 2xx
        return (statusCode >= 2 * 100 && statusCode < 3 * 100);
    }

    public final String getBody() {
        return body;
    }

    public final void handleError() {
        // Switching on getStatusCode means a non-positive code is seen as -4 and lands in default.
        // Every branch, listed or not, logs one ApiException wrapping this response, so each call
        // produces exactly one report.
        switch (getStatusCode()) {
            case HttpURLConnection.HTTP_FORBIDDEN:
                CrashReporter.logException(new ApiException(this));
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                CrashReporter.logException(new ApiException(this));
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                CrashReporter.logException(new ApiException(this));
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                CrashReporter.logException(new ApiException(this));
                break;

            // API specific status codes
            case 420:
                CrashReporter.logException(new ApiException(this));
                break;
            case 427:
                CrashReporter.logException(new ApiException(this));
                break;
            case 428:
                CrashReporter.logException(new ApiException(this));
                break;
            case 450:
                CrashReporter.logException(new ApiException(this));
                break;
            case 599:
                CrashReporter.logException(new ApiException(this));
                break;
            default:
                CrashReporter.logException(new ApiException(this));
                break;
        }
    }
}
