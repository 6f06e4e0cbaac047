/*
 * Resolves a YouTube video id to a playable stream Uri through the YouTubeExtractor library,
 * wrapped in a Single. Each getVideoUri call creates a new extractor, and subscribing starts the
 * extraction. The library's completion callback then ends the Single with the URL of the file
 * under key 22, or with an error.
 */
package velrato.android.ui.activity.youtube;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import velrato.android.common.structure.data.logging.CrashReporter;

import rx.Single;
import rx.SingleSubscriber;

public final class YoutubeUrlProvider {

    /**
     * Passed to every new extractor, so it must be set before getVideoUri is called.
     */
    public Context context;

    public Single<Uri> getVideoUri(String videoId) {
        return Single.create(new YoutubeExtractor(context, videoId));
    }

    private static final class YoutubeExtractor extends YouTubeExtractor implements Single.OnSubscribe {

        private SingleSubscriber<? super Uri> subscriber;
        private String videoId;

        public YoutubeExtractor(Context context, String videoId) {
            super(context);
            this.videoId = videoId;
        }

        @Override
        public void call(Object o) {
            // The subscriber is kept so the later extraction callback can end this Single. Each
            // extractor instance serves one subscription.
            this.subscriber = (SingleSubscriber) o;
            // Neither the DASH manifest nor WebM streams are read.
            extract(videoId, false, false);
        }

        @Override
        protected void onExtractionComplete(SparseArray<YtFile> files, VideoMeta videoMeta) {
            // Only the file under key 22 is used. A null result or a missing entry takes the error
            // path.
            if (files != null && files.get(22) != null) {
                Uri uri = Uri.parse(files.get(22).getUrl());
                subscriber.onSuccess(uri);
            } else {
                String errorMessage = "Youtube video isn't retrievable for : " + videoId;
                // The failure is logged through CrashReporter before the Single errors with the
                // same message.
                CrashReporter.logError(errorMessage);
                subscriber.onError(new Throwable(errorMessage));
            }
        }
    }
}
