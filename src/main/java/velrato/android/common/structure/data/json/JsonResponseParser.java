/*
 * Turns a timestamped response body into a list of model objects. It parses the body with
 * LoganSquare into the response class the subclass supplies, then unwraps that response's result
 * items. Callers get a list in every handled case, never null.
 */
package velrato.android.common.structure.data.json;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a List of model objects from a JSON api response.
 */
public abstract class JsonResponseParser<ApiResponseType extends BaseApiResponse, JsonModelType> {

    public final List<JsonModelType> parseList(TimestampedResponse timestampedResponse) {
        List<JsonModelType> result = new ArrayList<>();
        try {
            ApiResponseType response = LoganSquare.parse(timestampedResponse.body, getResponseClass());
            // A null response or a null result leaves the list empty.
            if (response != null && response.getResult() != null) {
                result.addAll(response.getResult());
            }
        } catch (IOException e) {
            // Read errors are logged and an empty list is returned, while unchecked exceptions
            // still propagate.
            CrashReporter.logException(e);
        }
        return result;
    }

    protected abstract Class<ApiResponseType> getResponseClass();
}
