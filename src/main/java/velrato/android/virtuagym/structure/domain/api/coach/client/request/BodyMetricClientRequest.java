/*
 * Builds the body metric sync URL on behalf of a client. It adds act_as_user and act_as_club from
 * a UserProfile to the parent request, and gets the last sync time for that profile.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricSyncRequest;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

public final class BodyMetricClientRequest extends BodyMetricSyncRequest {
	/**
	 * Must be non-null before getParams or getLastSyncTime is called, since both read its fields.
	 */
	private UserProfile actingContext;

	public BodyMetricClientRequest(UserProfile actingContext) {
		super();
		this.actingContext = actingContext;
	}

	@Override
	public String getParams() {
		// Adds act_as_user from userId and act_as_club from timestamp, keeping the parent sync URL
		// and its query.
		return Uri.parse(super.getParams())
				.buildUpon()
				.appendQueryParameter("act_as_user", String.valueOf(this.actingContext.userId))
				.appendQueryParameter("act_as_club", String.valueOf(this.actingContext.timestamp))
				.build()
				.toString();
	}

	@Override
	public long getLastSyncTime() {
		// The lookup uses the BODY_METRIC data type keyed by parentId, so each parent profile has
		// its own body metric sync time.
		return SyncTimestampHelper.getLastSync(SyncTimestampHelper.SyncDataType.BODY_METRIC, this.actingContext.parentId).getTime();
	}
}
