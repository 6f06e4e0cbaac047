/*
 * Builds a GET request for one video: the fixed static base URL followed by "videos/" and the
 * video id.
 */
package velrato.android.common.structure.domain.video.request;

import velrato.android.common.structure.data.request.ApiRequestBuilder;

import java.util.Locale;

import okhttp3.RequestBody;

public final class VideoRequest extends ApiRequestBuilder {
    private String videoId;

    public VideoRequest(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public final void prepare() {
    }

    /**
     * The HTTP method is set here, with no body, while prepare does nothing.
     */
    @Override
    public final void validate() {
        method("GET", (RequestBody) null);
    }

    @Override
    public final String getBaseUrl() {
        return "https://static.fitness-app.example/";
    }

    @Override
    public final String getParams() {
        // Locale.ENGLISH keeps the formatting independent of the device locale; id "squat" gives
        // "videos/squat".
        return String.format(Locale.ENGLISH, "videos/%s", this.videoId);
    }
}
