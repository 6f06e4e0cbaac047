/*
 * Fixes the verb of a request to DELETE with no body; subclasses supply only the path and query.
 */
package velrato.android.common.structure.data.api.request;

import okhttp3.RequestBody;

/**
 * A DELETE of {@link #getParams()}.
 */
public abstract class DeleteRequest extends ApiRequest {

    @Override
    protected final String getMethod() {
        return "DELETE";
    }

    @Override
    protected final RequestBody getRequestBody() {
        return null;
    }
}
