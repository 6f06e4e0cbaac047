package velrato.android.common.structure.data.api.error;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.request.ResponseBase;

import java.net.HttpURLConnection;

/**
 * Sends failed API responses to the crash log. A 401 means the service refused the stored login:
 * the account is marked in error, so the next screen ends the session (BaseActivity).
 */
public class ErrorReporter {

    public void report(ResponseBase response) {
        if (response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            BaseApplication.prefs.setBoolean("acount_error", true);
        }
        response.handleError();
    }
}
