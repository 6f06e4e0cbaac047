/*
 * Sends a JSON object as a PUT body; the subclass builds the object, and its text becomes the
 * UTF-8 body.
 */
package velrato.android.common.structure.data.api.request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A PUT of {@link #getJsonBody()} as application/json to {@link #getParams()}.
 */
public abstract class PutJsonRequest extends ApiRequest {

    protected abstract JSONObject getJsonBody();

    @Override
    protected final String getMethod() {
        return "PUT";
    }

    @Override
    protected final RequestBody getRequestBody() {
        // getJsonBody is called on every build, so it must not return null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJsonBody().toString());
    }
}
