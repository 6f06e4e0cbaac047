/*
 * Fixes a request's verb to GET with no body; subclasses supply only path and query through
 * getParams.
 */
package velrato.android.common.structure.data.api.request;

import okhttp3.RequestBody;

/**
 * A GET of {@link #getParams()}.
 */
public abstract class GetRequest extends ApiRequest {

    @Override
    protected final String getMethod() {
        return "GET";
    }

    @Override
    protected final RequestBody getRequestBody() {
        return null;
    }
}
