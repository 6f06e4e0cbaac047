/*
 * On subscription, emits the URI of an activity's downloaded video file, or an error when no file
 * is found.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.uri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.Single;
import rx.SingleSubscriber;

final class FileOnSubscribe<T> implements Single.OnSubscribe {
    @Override
    public final void call(Object subscriber) {
        SingleSubscriber singleSubscriber = (SingleSubscriber)subscriber;
        Context context = this.downloadedUriProvider.context;
        File downloadedFile = new File(context.getFilesDir(), this.activityInfo.getFileName());
        if(downloadedFile.exists()) {
            singleSubscriber.onSuccess(Uri.fromFile(downloadedFile));
        } else {
            singleSubscriber.onError(new Throwable("Video not downloaded yet."));
        }

    }

    /**
     * The context is read through the provider when the call runs, not taken at construction.
     */
    final DownloadedUriProvider downloadedUriProvider;
    final ActivitySummary activityInfo;

    FileOnSubscribe(DownloadedUriProvider downloadedUriProvider, ActivitySummary activityInfo) {
        this.downloadedUriProvider = downloadedUriProvider;
        this.activityInfo = activityInfo;
    }
}
