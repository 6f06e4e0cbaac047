/*
 * Checks an IBAN over HTTP and turns the JSON reply into an IbanResult. IbanRequest builds the
 * request url from a base host and the IBAN, and the callback created by IbanQuery parses the
 * response. Both paths of that callback emit one IbanResult and then complete: success is true
 * only when a successful response was read and parsed; otherwise valid is false and the BIC is
 * empty.
 */
package velrato.android.common.structure.domain.iban;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.request.ApiRequest;
import velrato.android.common.structure.data.request.ApiRequestBuilder;

import rx.Subscriber;

public final class IbanValidator {

    public IbanQuery query = new IbanQuery();

    public IbanValidator() {
        query = new IbanQuery();
    }

    public static final class IbanRequest extends ApiRequestBuilder {
        private final String iban;

        public IbanRequest(String iban) {
            this.iban = iban;
        }

        @Override
        public final String getBaseUrl() {
            // With the test-server setting (runs and tests) the check goes to the app's own API host.
            return BaseApplication.prefs.usesTestServer() ? BaseApplication.instance.getApiHostname() + "/" : "https://openiban.com/";
        }

        @Override
        public final void prepare() {
        }

        @Override
        public final String getParams() {
            // For an IBAN X the path is validate/X?getBIC=true, appended to the base url.
            return "validate/" + iban + "?getBIC=true";
        }

        @Override
        public final void validate() {
            get();
        }
    }

    public static final class IbanQuery extends ApiRequest<IbanResult> {

        @Override
        public final ResponseCallback newCallback(Subscriber<? super IbanResult> callback) {
            // The same subscriber is passed twice: once to the ResponseCallback base and once kept
            // as the field that results are sent to.
            return new IbanSubscriber(callback, callback);
        }

        private final class IbanSubscriber extends ResponseCallback {
            final Subscriber<? super IbanResult> callback;

            IbanSubscriber(Subscriber<? super IbanResult> callback, Subscriber<? super IbanResult> subscriber) {
                super(subscriber);
                this.callback = callback;
            }

            @Override
            public final void onResponse(Call call, Response response) throws EOFException,
                    InterruptedIOException {
                // Default result, sent for a failed HTTP status or a body that could not be read
                // or parsed.
                IbanResult result =
                        new IbanResult(false, false, "");
                if (response.isSuccessful()) {
                    try {
                        String receivedData = response.body().string();
                        JSONObject jsonObject = new JSONObject(receivedData);
                        // A missing valid flag counts as false, and a missing bankData or bic
                        // leaves the BIC empty; for example {"valid":true,"bankData":{"bic":"B"}}
                        // yields IbanResult(true, true, "B").
                        boolean valid = jsonObject.optBoolean("valid", false);
                        JSONObject bankData = jsonObject.optJSONObject("bankData");
                        String bic = "";
                        if (bankData != null) {
                            String bicValue = bankData.optString("bic", "");
                            if (bicValue != null)
                                bic = bicValue;
                        }
                        callback.onNext(new IbanResult(true, valid, bic));
                        callback.onCompleted();
                        // Returning here keeps the fallback result below from being emitted as a
                        // second item.
                        return;
                    } catch (JSONException | IOException e) {
                        // Read and parse failures are reported to the crash reporter, then fall
                        // through to the default result.
                        CrashReporter
                                .logException((Throwable) e);
                    }
                }
                response.body().close();
                callback.onNext(result);
                callback.onCompleted();
            }
        }
    }

    public static final class IbanResult {
        /**
         * success says the response was read and parsed; valid and bic only carry data from the
         * reply when it is true.
         */
        public final boolean success;
        public final boolean valid;
        public final String bic;

        public IbanResult(boolean success, boolean valid, String bic) {
            this.success = success;
            this.valid = valid;
            this.bic = bic;
        }
    }
}
