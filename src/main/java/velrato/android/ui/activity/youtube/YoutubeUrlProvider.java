package velrato.android.ui.activity.youtube;

import a.a.a.c_2;
import a.a.a.d_2;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import velrato.android.common.structure.data.logging.CrashReporter;

import rx.i;
import rx.j;

public final class YoutubeUrlProvider {

    /**
     * Must be set before getVideoUri is called; it is passed to each new YoutubeExtractor.
     */
    public Context context;

    public i<Uri> getVideoUri(String videoId) {
        return i.a(new YoutubeExtractor(context, videoId));
    }

    private static final class YoutubeExtractor extends c_2 implements i.a_2 {

        /**
         * Set on every call, so if one extractor is subscribed more than once, only the latest
         * subscriber gets the result.
         */
        private j<? super Uri> subscriber;
        private String videoId;

        public YoutubeExtractor(Context context, String videoId) {
            super(context);
            this.videoId = videoId;
        }

        @Override
        public void call(Object o) {
            this.subscriber = (j) o;
            b = false;
            c = false;
            execute(videoId);
        }

        @Override
        protected void a(SparseArray<d_2> files) {
            // Only the entry under key 22 is accepted. A null map or a missing entry is logged and
            // passed to the subscriber as an error.
            if (files != null && files.get(22) != null) {
                Uri uri = Uri.parse(files.get(22).a);
                subscriber.a(uri);
            } else {
                String errorMessage = "Youtube video isn't retrievable for : " + videoId;
                CrashReporter.logError(errorMessage);
                subscriber.a(new Throwable(errorMessage));
            }
        }
    }
}
