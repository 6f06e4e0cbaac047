package velrato.android.common.structure.domain.iban;

import java.io.EOFException;
import java.io.InterruptedIOException;

import okhttp3.ab;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.request.ApiRequest;
import velrato.android.common.structure.data.request.ApiRequestBuilder;

import rx.j;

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
        protected final String getBaseUrl() {
            return "https://openiban.com/";
        }

        @Override
        protected final void prepare() {
        }

        @Override
        protected final String getParams() {
            return "validate/" + iban + "?getBIC=true";
        }

        @Override
        protected final void validate() {
            applyDefaults();
        }
    }

    public static final class IbanQuery extends ApiRequest<IbanResult> {

        @Override
        protected final ResponseCallback newCallback(j<? super IbanResult> callback) {
            return new IbanSubscriber(callback, callback);
        }

        private final class IbanSubscriber extends ResponseCallback {
            final j<? super IbanResult> callback;

            IbanSubscriber(j<? super IbanResult> callback, j<? super IbanResult> arg1) {
                super(arg1);
                this.callback = callback;
            }

            @Override
            public final void onResponse(ab response) throws EOFException,
                    InterruptedIOException {
                IbanResult result =
                        new IbanResult(false, false, "");
                if (response.a()) {
                    try {
                        String receivedData = response.b().e();
                        JSONObject jsonObject = new JSONObject(receivedData);
                        boolean valid = jsonObject.optBoolean("valid", false);
                        JSONObject bankData = jsonObject.optJSONObject("bankData");
                        String bic = "";
                        if (bankData != null) {
                            String bicValue = bankData.optString("bic", "");
                            if (bicValue != null)
                                bic = bicValue;
                        }
                        ((j)callback).a(new IbanResult(true, valid, bic));
                    } catch (JSONException e) {
                        CrashReporter
                                .logException((Throwable) e);
                    }
                }
                ((j)callback).a(result);
            }
        }
    }

    public static final class IbanResult {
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
