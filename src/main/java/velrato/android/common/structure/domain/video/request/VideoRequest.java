package velrato.android.common.structure.domain.video.request;

import velrato.android.common.structure.data.request.ApiRequestBuilder;

import java.util.Locale;

import okhttp3.aa;

public final class VideoRequest extends ApiRequestBuilder {
    private String videoId;

    public VideoRequest(String videoId) {
        this.videoId = videoId;
    }

    @Override
    protected final void prepare() {
    }

    @Override
    protected final void validate() {
        // GET with no request body; prepare adds nothing.
        setMethod("GET", (aa) null);
    }

    @Override
    protected final String getBaseUrl() {
        return "https://static.fitness-app.example/";
    }

    @Override
    protected final String getParams() {
        // The video id is inserted unescaped as a single path segment under videos/, formatted
        // with an English locale.
        return String.format(Locale.ENGLISH, "videos/%s", this.videoId);
    }
}
