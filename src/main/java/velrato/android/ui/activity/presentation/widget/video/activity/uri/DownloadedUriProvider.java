/*
 * Supplies the local file URI of a downloaded video and fails when the file is absent.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.uri;

import android.content.Context;
import android.net.Uri;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.Single;

public final class DownloadedUriProvider extends DelayedUriProvider {
    /**
     * Must be set before the Single is subscribed, because the file lookup reads it only then.
     */
    public Context context;

    /**
     * Nothing is checked until subscription; each subscription looks for the file again, after the
     * shared delay.
     */
    public final Single<Uri> getUri(ActivitySummary activityInfo) {
        Single single = Single.create(new FileOnSubscribe(this, activityInfo));
        return applyDelay(single);
    }
}
