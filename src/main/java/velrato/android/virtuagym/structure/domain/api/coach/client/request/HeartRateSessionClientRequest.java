package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;
import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRateGetRequest;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

public final class HeartRateSessionClientRequest extends ActivityHeartRateGetRequest {

	private UserProfile actingContext;

	public HeartRateSessionClientRequest(@NonNull Long activityId, UserProfile actingContext) {
		super(activityId);
		this.actingContext = actingContext;
	}

	@Override
	public String getParams() {
		// Adds act_as_user from userId and act_as_club from timestamp to the parent URL built for
		// activityId. The parent's query is kept.
		return Uri.parse(super.getParams())
				.buildUpon()
				.appendQueryParameter("act_as_user", String.valueOf(this.actingContext.userId))
				.appendQueryParameter("act_as_club", String.valueOf(this.actingContext.timestamp))
				.build()
				.toString();
	}
}
