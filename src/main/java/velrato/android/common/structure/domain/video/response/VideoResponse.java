/*
 * Response that keeps the unread OkHttp body alongside status, message and request details,
 * passing an empty string as the base's third argument.
 */
package velrato.android.common.structure.domain.video.response;

import velrato.android.common.structure.data.request.ResponseBase;

import okhttp3.ResponseBody;

public final class VideoResponse extends ResponseBase {
    /**
     * Still open when emitted; whoever consumes the response must close it.
     */
    public ResponseBody responseBody;

    public VideoResponse(int code, String message, ResponseBody responseBody, String requestMethod, String requestUrl) {
        super(code, message, "", requestMethod, requestUrl);
        this.responseBody = responseBody;
    }
}
