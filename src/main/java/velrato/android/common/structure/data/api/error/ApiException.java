package velrato.android.common.structure.data.api.error;

import velrato.android.common.structure.data.request.ResponseBase;

import java.net.HttpURLConnection;

/**
 * Thrown for an API response that is not a success. The response stays attached, so handlers can
 * read its status code, message and body.
 */
public class ApiException extends Exception {

    public final ResponseBase response;

    public ApiException(ResponseBase response) {
        super(response.getStatusCode() + " " + response.getStatusMessage() + " (" + response.url + ")");
        this.response = response;
    }

    public final boolean isNotFound() {
        return response.statusCode == HttpURLConnection.HTTP_NOT_FOUND;
    }

    /**
     * The status message the server sent, or a placeholder when it sent none.
     */
    public final String getResponseMessage() {
        return response.getStatusMessage();
    }
}
