/*
 * Sends GET and PUT requests over HttpURLConnection and turns each reply into an ApiResponse with
 * a status code, a message and the parsed JSON result. Callers first build the URL with buildUrl
 * and then pass it to get or put. Both go through doRequest, which reads every body into one
 * shared buffer, so get and put are synchronized to keep one request from overwriting another's
 * reply. Credentials set by setBasicAuth or useFacebookAuth stay in effect for every later call.
 * Only GET is retried, and only when the response has a negative status code.
 */
package velrato.android.common.api;

import android.content.Context;
import android.util.Base64;

import com.facebook.AccessToken;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.request.StreamUtils;
import velrato.android.virtuagym.pro.freezlab.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ApiClient {
    private final Context context;
    private final String appName;
    private final String apiKey;
    /**
     * Overwritten by each buildUrl call with the stored user id that it puts into the URL.
     */
    private int userId;
    /**
     * When true, requests send Accept-Encoding: gzip. Whether a reply is unpacked depends only on
     * its Content-Encoding header.
     */
    private boolean useGzip;
    /** Buffer used to hold server responses */
    private StringBuilder responseBuffer = new StringBuilder();
    /** Number of attempts to perform network call */
    private int maxAttempts = 3;
    /** Retry delay in milliseconds, as shown in the retry log message */
    private int retryDelayMs = 1000;
    /**
     * Sent as the Authorization header whenever it is non-null. setBasicAuth fills it and
     * useFacebookAuth clears it.
     */
    private String authHeader;
    /**
     * Format pattern that buildUrl fills with app name, key, path and version, in that order.
     */
    private int urlResId;
    /**
     * Only the value "authtype.facebook" changes what buildUrl produces.
     */
    private String authType;

    @SuppressWarnings("unused")
    private int authRevision;

    /**
     * Constructs a new API client for a specific app and API key
     */
    private ApiClient(Context context, String appName, String apiKey) {
        // The gzip choice is read once here and kept for the client's lifetime.
        this.context = context;
        this.appName = appName;
        this.urlResId = R.string.vitalence_api_url;
        this.apiKey = apiKey;
        this.useGzip = context.getResources().getBoolean(R.bool.vitalence_http_use_gzip);
    }

    public ApiClient(Context context, String appName) {
        this(context, appName, context.getString(R.string.vitalence_api_key));
    }

    /**
     * Executes new API GET call
     *
     * @param path endpoint to make call to
     * @return response object with either an object (JSONObject) or array (JSONArray)
     */
    public synchronized ApiResponse get(String path) {
        // Transport failures come back as a response with a negative status code rather than as an
        // exception. Each GET attempt has a 10 second timeout.
        CrashReporter.logSanitized("get: " + path);
        ApiResponse response = executeWithRetry(path, "GET", useGzip);
        CrashReporter.logSanitized("get: statuscode=" + response.statusCode + ", statusmessage="
                + response.statusMessage);
        return response;
    }

    /**
     * Executes new API PUT call
     *
     * @param path endpoint to make call to
     * @param payload JSON string containing the payload
     * @return response object with either an object (JSONObject) or array (JSONArray)
     */
    public synchronized ApiResponse put(String path, String payload) {
        // A PUT is sent once, with a 15 second timeout and no retry.
        CrashReporter.logSanitized("doPut: " + path);
        ApiResponse response = doRequest(path, "PUT", payload, useGzip, 15000);
        CrashReporter.logSanitized("doPut: statuscode=" + response.statusCode + ", statusmessage="
                + response.statusMessage);
        return response;
    }


    /**
     * Puts '?' before the first param when the URL has none, and '&' before every other one.
     * Example: "/x" with "a=1","b=2" gives "/x?a=1&b=2", and "/x?k=v" with "a=1" gives
     * "/x?k=v&a=1". Params are appended as given, without encoding. Null or empty params leave the
     * URL unchanged.
     */
    private static String appendParams(String url, String... params) {
        if (params == null) {
            return url;
        }

        // if there's no '?' yet then we need to start and we dont have to add an '&'
        boolean appendingFirst = !url.contains("?");

        for (String str : params) {
            if (appendingFirst) {
                url += "?";
                appendingFirst = false;
            } else {
                url += "&";
            }

            url += str;
        }

        return url;
    }

    /**
     * Executes an API call using a combination of the specified parameters
     *
     * @param path full URL of the call
     * @param method  usually GET or PUT
     * @param payload JSON string with the call's payload
     * @param useGzip use gzip http compression
     * @param timeoutMs connect and read timeout in milliseconds
     * @return response object, including statuscode
     */
    private ApiResponse doRequest(String path, String method, String payload, boolean useGzip, int timeoutMs) {
        int statusCode;
        String statusMessage;
        // Clears the previous reply, because the ApiResponse built below parses the whole buffer.
        responseBuffer.setLength(0);
        InputStream stream = null;
        try {
            URL url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setUseCaches(false);

            if(authHeader != null)
                connection.setRequestProperty("Authorization", authHeader);

            CrashReporter.logSanitized("setupConnection: GZIP compression " +
                    (useGzip ? "ENABLED" : "DISABLED"));
            if(useGzip) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }

            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);

            // Output mode and chunked streaming must be set before the connection opens. A chunk
            // length of 0 picks the default size, so the body is streamed without a
            // Content-Length.
            if("PUT".equals(method) && payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setChunkedStreamingMode(0);
            }

            // The method must be set before getOutputStream below connects; after that it can no
            // longer change.
            connection.setRequestMethod(method);

            if("PUT".equals(method) && payload != null) {
                CrashReporter.logSanitized("TX: " + payload);
                // Writes in the platform default charset. Closing the writer finishes the body
                // before the response is read.
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(payload);
                out.close();
            }

            // For HTTP error statuses getInputStream throws, so the catch reads the status again
            // and takes the error body instead. If reading the status fails there too, the outer
            // catch turns it into a negative code.
            try {
                statusCode = connection.getResponseCode();
                statusMessage = connection.getResponseMessage();
                stream = connection.getInputStream();
            } catch (IOException e) {
                statusCode = connection.getResponseCode();
                statusMessage = connection.getResponseMessage();
                stream = connection.getErrorStream();
            }

            // Decompression follows the server's header even when useGzip is false.
            boolean isGzipped = "gzip".equalsIgnoreCase(connection.getHeaderField("Content-Encoding"));
            if (stream != null) {
                CrashReporter.logSanitized("readResponse: stream is " + (isGzipped ? "GZIP" : "not")
                        + " compressed");
                if (isGzipped) {
                    stream = new GZIPInputStream(stream);
                }
                // Reads the body into responseBuffer. A null stream leaves the buffer empty, which
                // ApiResponse treats as having no data.
                StreamUtils.readStream(stream, responseBuffer);
            }
        } catch (Throwable e) {
            // Any Throwable, such as a malformed URL or an I/O error, becomes a negative status.
            // The finally block still closes the stream.
            return new ApiResponse(e);
        } finally {
            // When the stream was wrapped for gzip, this closes the wrapper, which also closes the
            // stream beneath it.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        CrashReporter.logSanitized("RX: " + statusCode + "(" + statusMessage + ") " +
                responseBuffer.toString());

        // Replies from api/v1/ paths keep their status fields in a nested status object, so they
        // use the version-1 parser.
        if(path.contains("api/v1/")) {
            return new ApiResponse(responseBuffer, statusCode, statusMessage, 1);
        }

        return new ApiResponse(responseBuffer, statusCode, statusMessage);
    }



    /**
     * Executes an API call and repeats it, up to maxAttempts times, as long as the request
     * itself fails (negative status code)
     *
     * @param path full URL of the call
     * @param method  usually GET or PUT
     * @param useGzip use gzip http compression
     * @return response object, including statuscode
     */
    private ApiResponse executeWithRetry(String path, String method, boolean useGzip) {
        // Any non-negative status, including 404 or 500, ends the loop at once. Negative codes
        // repeat the request: transport errors (-1 to -3) and parse failures (-4, -5), so an
        // unreadable body is also fetched again. With maxAttempts at 3, at most three requests go
        // out and the last response is returned.
        int retryCount = 0;

        ApiResponse response;
        do {
            retryCount++;

            response = doRequest(path, method, null, useGzip, 10000);
            boolean isSuccessful = response.statusCode >= 0;

            if(isSuccessful) {
                return response;
            }

            CrashReporter.logSanitized("executeDatabaseOperation: " + method + " " + path +
                    " attempt #" + retryCount + " failed, retry after " + retryDelayMs + "ms");
        } while(retryCount < maxAttempts);

        return response;
    }

    /**
     * Generates a URL to use in a call
     */
    public String buildUrl(String path, int version, String... params) {
        // Query parameters are then added in a fixed order: Facebook auth fields, userid, optional
        // act_as_user, and finally the caller's params.
        String url = context.getString(urlResId, appName, apiKey, path, String.valueOf(version));

        if("authtype.facebook".equals(authType)) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // Without a current token the base URL is returned at once, so userid, act_as_user and
            // the caller's params are all left off.
            if (null == accessToken) {
                CrashReporter.logSanitized("AccessToken.getCurrentAccessToken() returned null. " +
                        "User probably revoked permission to the Fitbase app.");
                return url;
            } else {
                String authToken = accessToken.getToken();
                // Expiry is sent as milliseconds since the epoch.
                long expiresAt = accessToken.getExpires().getTime();

                url = appendParams(url,
                        "auth_type=facebook",
                        "fb_access_token=" + authToken,
                        "expires=" + expiresAt);

            }
        }

        // current user
        userId = BaseApplication.prefs.getUserId();
        // userid is always appended with whatever value prefs returns, and the same value is
        // stored in userId.
        url = appendParams(url, "userid=" + userId);

        if (BaseApplication.prefs.getBoolean("dev.act_as_user")) {
            // If no id was stored, act_as_user defaults to 0.
            url = appendParams(url, "act_as_user=" + BaseApplication.prefs.preferences.getInt("dev.act_as_user_id", 0));
        }

        return appendParams(url, params);
    }

    /**
     * Sets the authentication mode to use for http calls.
     */
    public void useFacebookAuth() {
        // The Authorization header is dropped, and buildUrl adds the current token as query
        // parameters to each URL it builds.
        CrashReporter.logSanitized("setCredentials: using facebook accesstoken");
        authHeader = null;
        authType = "authtype.facebook";
        authRevision = 0;
    }

    /**
     * Sets an HTTP Basic header built from "username:password", encoded with Base64 from the
     * platform-charset bytes. It applies to every later request until useFacebookAuth clears it.
     * The basic auth type adds nothing to URLs.
     */
    public void setBasicAuth(String username, String password) {
        CrashReporter.logSanitized("setCredentials: " + username);
        // NO_WRAP keeps the header on one line.
        authHeader = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(),
                Base64.NO_WRAP);
        authType = "authtype.basicauth";
        authRevision = 0;
    }

    /**
     * Model object where responses are stored
     */
    public final static class ApiResponse {
        /**
         * Holds the HTTP status for 401, 503 or an empty body, and otherwise the JSON statuscode.
         * Failures use negative codes: -1 general failure, -2 unknown host, -3 timeout, -4 missing
         * statuscode, -5 invalid JSON.
         */
        public int statusCode;
        public String statusMessage;
        public int resultCount;
        /**
         * Holds the JSONArray or JSONObject found under result, or an empty JSONObject when result
         * is missing. It is null when the body was never parsed.
         */
        public Object data;

        public long timestamp;
        /**
         * Only the version-1 parser fills this, with an empty string when the field is absent.
         */
        public String nextPage;
        public int resultsRemaining;

        /**
         * The -1 case carries the exception message, which may be null.
         */
        protected ApiResponse(Throwable e) {
            if (e instanceof UnknownHostException) {
                statusCode = -2;
                statusMessage = "Unknown host";
            } else if (e instanceof SocketTimeoutException) {
                statusCode = -3;
                statusMessage = "Timeout";
            } else {
                statusCode = -1;
                statusMessage = e.getMessage();
            }
        }

        public ApiResponse(StringBuilder response, int statusCode, String statusMessage,
                           int apiVersion) {
            // These cases skip parsing and keep the HTTP status, leaving data null.
            if (statusCode == 401 || statusCode == 503
                    || response.length() <= 0) {
                this.statusCode = statusCode;
                this.statusMessage = statusMessage;
                return;
            }

            try {
                // nextValue returns the top-level value. The cast fails for a top-level array or
                // string, which is reported as -5.
                JSONObject json = (JSONObject) new JSONTokener(response.toString()).nextValue();

                // result is tried first as an array and then as an object, so data is never null
                // after these steps.
                data = json.optJSONArray("result");
                if (null == data) {
                    data = json.optJSONObject("result");
                }

                if (null == data) {
                    data = new JSONObject();
                }

                // Each status field falls back on its own. A body without statuscode gets -4 but
                // still keeps its data.
                if(apiVersion == 0) {
                    try {
                        this.statusCode = json.getInt("statuscode");
                    } catch (JSONException e) {
                        this.statusCode = -4;
                    }

                    try {
                        this.statusMessage = json.getString("statusmessage");
                    } catch (JSONException e1) {
                        this.statusMessage = "No statusMessage in result";
                    }

                    try {
                        this.timestamp = json.getLong("timestamp");
                    } catch (JSONException e) {
                        this.timestamp = 0L;
                    }

                    try {
                        this.resultCount = json.getInt("result_count");
                    } catch (JSONException e) {
                        this.resultCount = 0;
                    }
                } else {
                    // If the status object is missing, getJSONObject throws and the whole reply is
                    // reported as -5 invalid JSON, even though data was already set.
                    JSONObject status = json.getJSONObject("status");
                    try {
                        this.statusCode = status.getInt("statuscode");
                    } catch (JSONException e) {
                        this.statusCode = -4;
                    }

                    try {
                        this.statusMessage = status.getString("statusmessage");
                    } catch (JSONException e1) {
                        this.statusMessage = "No statusMessage in result";
                    }

                    try {
                        this.timestamp = status.getLong("timestamp");
                    } catch (JSONException e) {
                        this.timestamp = 0L;
                    }

                    try {
                        this.resultCount = status.getInt("result_count");
                    } catch (JSONException e) {
                        this.resultCount = 0;
                    }

                    this.nextPage = status.optString("next_page", "");

                    try {
                        this.resultsRemaining = status.getInt("results_remaining");
                    } catch (JSONException e) {
                        this.resultsRemaining = 0;
                    }

                }
            } catch (ClassCastException e) {
                this.statusCode = -5;
                this.statusMessage = "Server sent an invalid response (not a JSON object)";
            } catch (JSONException e) {
                this.statusCode = -5;
                this.statusMessage = "Server sent an invalid response (invalid JSON)";
            }
        }

        /**
         * doRequest uses this for every path that does not contain api/v1/.
         */
        public ApiResponse(StringBuilder response, int statusCode, String statusMessage) {
            this(response, statusCode, statusMessage, 0);
        }

        /**
         * Only exactly 200 counts as success. For parsed bodies that code comes from the JSON
         * statuscode, not the HTTP status.
         */
        public boolean isSuccess() {
            return statusCode == 200;
        }
    }
}
