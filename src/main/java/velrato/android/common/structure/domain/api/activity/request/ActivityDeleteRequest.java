/*
 * Deletes one activity by sending a DELETE to activity/<remoteId>, with the primary club id as the
 * act_as_club parameter.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.activity.Activity2;

public final class ActivityDeleteRequest extends DeleteRequest {
    private Activity2 activity;

    public ActivityDeleteRequest(Activity2 activity) {
        this.activity = activity;
    }

    @Override
    protected final String getParams() {
        // Uses the activity's remoteId. For example, remoteId 7 with club 42 gives
        // activity/7?act_as_club=42. A null activity fails here when the params are built, not in
        // the constructor.
        Uri.Builder builder = Uri.parse("activity").buildUpon()
                .appendPath(String.valueOf(this.activity.remoteId))
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId()));

        return builder.build().toString();
    }
}
