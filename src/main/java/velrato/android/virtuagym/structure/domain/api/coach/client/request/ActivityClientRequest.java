/*
 * Builds the activity sync URL for a coach acting on a client's behalf. It adds the UserProfile's
 * acting parameters and unit preferences to the parent URL. It also reads the last sync time for
 * that client from SyncTimestampHelper.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;
import android.support.annotation.IntRange;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncUrl;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

public final class ActivityClientRequest extends ActivitySyncUrl {

	/**
	 * Read on each getParams and getLastSyncTime call, so it must be non-null when either is
	 * called.
	 */
	private UserProfile actingContext;

	public ActivityClientRequest(@IntRange(from = 1) int maxResults, @IntRange(from = 1) int page,
                                 UserProfile actingContext) {
		super(maxResults, page);
		this.actingContext = actingContext;
	}

    @Override public final String getParams() {
        // act_as_user takes userId and act_as_club takes timestamp. Units come from the
        // preferences each time the URL is built, e.g. "km" and "kg", else "mi" and "lbs".
        return Uri.parse(super.getParams())
                .buildUpon()
                .appendQueryParameter("act_as_user", String.valueOf(this.actingContext.userId))
                .appendQueryParameter("act_as_club", String.valueOf(this.actingContext.timestamp))
                .appendQueryParameter("distance_unit_type",
                        BaseApplication.prefs.usesMetricLength() ? "km" : "mi")
                .appendQueryParameter("weight_unit_type",
                        BaseApplication.prefs.usesMetricWeight() ? "kg" : "lbs")
                .build()
                .toString();
    }

    @Override
    public long getLastSyncTime() {
        // The sync time is keyed by parentId under ACTIVITY, not by userId, which is the value the
        // URL sends as act_as_user.
        return SyncTimestampHelper.getLastSync(SyncTimestampHelper.SyncDataType.ACTIVITY, this.actingContext.parentId).getTime();
    }
}
