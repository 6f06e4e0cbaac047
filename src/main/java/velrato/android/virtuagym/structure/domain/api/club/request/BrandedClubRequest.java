/*
 * Extends the parent ClubRequest URL with a branded_app_club_id query parameter.
 */
package velrato.android.virtuagym.structure.domain.api.club.request;

import android.net.Uri;

import velrato.android.common.structure.domain.api.club.request.ClubRequest;

public final class BrandedClubRequest extends ClubRequest {

	private int clubId;

	public BrandedClubRequest(int clubId) {
		super();

		this.clubId = clubId;
	}

	@Override
	protected String getParams() {
		// For club 42 this adds branded_app_club_id=42, and Uri.Builder adds either "?" or "&" as
		// the existing query needs.
		return Uri.parse(super.getParams())
				.buildUpon()
				.appendQueryParameter("branded_app_club_id", String.valueOf(clubId))
				.build()
				.toString();
	}
}
