package velrato.android.common.structure.data.api.error;

import velrato.android.common.structure.data.request.ResponseBase;

/**
 * Sends failed API responses to the crash log.
 */
public class ErrorReporter {

    public void report(ResponseBase response) {
        response.handleError();
    }
}
