/*
 * Performs a video request through ApiRequest and hands the raw HTTP response to the subscriber.
 * newCallback supplies VideoResponseCallback. On a successful status it emits a VideoResponse that
 * holds the still-open body, then completes. On any other status it runs handleError, emits an
 * ApiException and closes the body. On a transport failure it logs the URL and exception, then
 * emits an ApiException built with status 599 and the localized server-timeout message.
 */
package velrato.android.common.structure.domain.video;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.request.ApiRequest;
import velrato.android.common.structure.data.request.ResponseBase;
import velrato.android.common.structure.domain.video.response.VideoResponse;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.resources.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscriber;

public final class VideoDownloadTask extends ApiRequest<VideoResponse> {
    /**
     * Must be set before a request fails, because onFailure reads the error message from it.
     */
    public ResourceProvider resourceProvider;

    @Override
    public final ApiRequest<VideoResponse>.ResponseCallback newCallback(Subscriber<? super VideoResponse> subscriber) {
        return new VideoResponseCallback(subscriber);
    }

    final class VideoResponseCallback extends ApiRequest<VideoResponse>.ResponseCallback {
        private Subscriber<? super VideoResponse> subscriber;

        public VideoResponseCallback(Subscriber<? super VideoResponse> subscriber) {
            super(subscriber);
            this.subscriber = subscriber;
        }

        @Override
        public final void onResponse(Call call, Response response) {
            VideoResponse videoResponse = new VideoResponse(response.code(), response.message(), response.body(), response.request().method(), response.request().url().toString());
            // The body is left open on success because the consumer reads the stream from it, so
            // the consumer owns closing it.
            if (response.isSuccessful()) {
                this.subscriber.onNext(videoResponse);
                this.subscriber.onCompleted();
                return;
            }
            // The finally block closes the body even if handleError throws, which keeps the
            // connection from leaking on error statuses.
            try {
                videoResponse.handleError();
                this.subscriber.onError(new ApiException(videoResponse));
            } finally {
                response.body().close();
            }
        }

        @Override
        public final void onFailure(Call call, IOException exception) {
            // Logs as the base callback does, without its onError, so the subscriber gets only
            // the error below.
            CrashReporter.logSanitized(call.request().url().toString());
            CrashReporter.logException(exception);
            // The synthetic ResponseBase takes its method and URL from the failed call, so the
            // error still shows which request was lost.
            this.subscriber.onError(new ApiException(new ResponseBase(599, VideoDownloadTask.this.resourceProvider.getString(R.string.error_server_timeout), "", call.request().method(), call.request().url().toString())));
        }
    }
}
