package velrato.android.common.structure.domain.video;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.request.ApiRequest;
import velrato.android.common.structure.data.request.ResponseBase;
import velrato.android.common.structure.domain.video.response.VideoResponse;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.resources.R;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.e;

import rx.j;

/**
 * Keeps the video response body unread so the caller can stream it to disk.
 */
public final class VideoDownloadTask extends ApiRequest<VideoResponse> {
    public ResourceProvider resourceProvider;

    @Override
    protected final ApiRequest<VideoResponse>.ResponseCallback newCallback(j<? super VideoResponse> subscriber) {
        return new VideoResponseCallback(subscriber);
    }

    final class VideoResponseCallback extends ApiRequest<VideoResponse>.ResponseCallback {
        private j<? super VideoResponse> subscriber;

        public VideoResponseCallback(j<? super VideoResponse> subscriber) {
            super(subscriber);
            this.subscriber = subscriber;
        }

        @Override
        public final void onResponse(ab response) {
            // Built before the status check so both paths carry the code, message and request
            // details.
            VideoResponse videoResponse = new VideoResponse(response.c, response.d, response.g, response.a.b, response.a.a.toString());
            if (response.a()) {
                this.subscriber.a(videoResponse);
                return;
            }
            // Error handling runs on the response before it is wrapped in the ApiException.
            videoResponse.handleError();
            this.subscriber.a(new ApiException(videoResponse));
        }

        @Override
        public final void onFailure(e call, IOException exception) {
            super.onFailure(call, exception);
            // A transport failure is reported as code 599 with the timeout message and an empty
            // body, and reuses the call's request for method and URL.
            this.subscriber.a(new ApiException(new ResponseBase(599, VideoDownloadTask.this.resourceProvider.getString(R.string.error_server_timeout), "", call.a().b, call.a().a.toString())));
        }
    }
}
