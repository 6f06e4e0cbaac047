package velrato.android.common.structure.data.api;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Sends {@link ApiRequest}s to the API host of the app (live or the developer test server) on an
 * I/O thread. A 2xx answer is emitted as a {@link TimestampedResponse}; any other answer is
 * reported through the errorHandler and emitted as an {@link ApiException} carrying the response.
 */
public class ApiCall {

    private static OkHttpClient client;

    /**
     * Set by the component that creates this ApiCall; supplies the API key.
     */
    public ResourceProvider resources;

    /**
     * Set by the component that creates this ApiCall; receives every failed response.
     */
    public ErrorReporter errorHandler;

    public Single<TimestampedResponse> execute(final ApiRequest request) {
        return Single.create(new Single.OnSubscribe<TimestampedResponse>() {
            @Override
            public void call(SingleSubscriber<? super TimestampedResponse> subscriber) {
                try {
                    subscriber.onSuccess(send(request));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private TimestampedResponse send(ApiRequest request) throws IOException, ApiException {
        String apiKey = resources.getString(R.string.vitalence_api_key);
        Request httpRequest = request.toHttpRequest(BaseApplication.instance.getApiHostname(), apiKey);
        String url = httpRequest.url().toString();
        CrashReporter.logSanitized(httpRequest.method() + " " + url);

        Response httpResponse = getClient().newCall(httpRequest).execute();
        try {
            ResponseBody responseBody = httpResponse.body();
            String body = responseBody != null ? responseBody.string() : "";
            TimestampedResponse response = new TimestampedResponse(httpResponse.code(),
                    readStatusMessage(body, httpResponse.message()), body, url, request.getVersionName());
            if (!response.isSuccess()) {
                errorHandler.report(response);
                throw new ApiException(response);
            }
            return response;
        } finally {
            httpResponse.close();
        }
    }

    /**
     * The server's own "statusmessage" (top level in v0, under "status" in v1), else the HTTP
     * reason phrase.
     */
    private static String readStatusMessage(String body, String httpMessage) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject status = json.optJSONObject("status");
            String message = (status != null ? status : json).optString("statusmessage", null);
            if (message != null) {
                return message;
            }
        } catch (JSONException ignored) {
            // not a JSON object: keep the HTTP message
        }
        return httpMessage;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
