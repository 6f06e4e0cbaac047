/*
 * Downloads body metrics for one coach client by plugging a client-specific source into the
 * BodyMetricDownloader flow. BodyMetricSync sets userProfile and the source's clientStore before
 * it subscribes.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.bodymetric;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResponse;
import velrato.android.common.structure.domain.sync.tasks.bodymetric.BodyMetricDownloader;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientBodyMetricSource;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.StoreTimestampTask;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import javax.inject.Inject;

import rx.functions.Func2;
import rx.Single;

public final class BodyMetricDownload extends BodyMetricDownloader {
    @Inject
    public CoachClientBodyMetricSource source;
    // Team member for which to update body metrics
    UserProfile userProfile;

    @Inject
    public BodyMetricDownload() {
    }

    @Override
    public Single<BodyMetricResponse> downloadMetrics() {
        // The client whose metrics load is the one BodyMetricSync stored in source.clientStore.
        return source.loadBodyMetrics();
    }

    @NonNull
    @Override
    public Func2 buildSyncResult(DateTime dateTime) {
        // The dateTime argument is not used. The timestamp key is parentId plus BODY_METRIC, and
        // the message uses userId.
        return new StoreTimestampTask(null, "Bodymetrics downloaded for user " + userProfile.userId, userProfile.parentId, SyncTimestampHelper.SyncDataType.BODY_METRIC);
    }
}
