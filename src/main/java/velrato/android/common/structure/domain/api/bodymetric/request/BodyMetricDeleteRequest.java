/*
 * Builds the relative path for deleting one body metric on the server by its remote id, with the
 * primary club id sent as act_as_club.
 */
package velrato.android.common.structure.domain.api.bodymetric.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

public final class BodyMetricDeleteRequest extends DeleteRequest {

    /**
     * The metric whose remoteId names the record; it is read only when getParams runs, so later
     * changes to it show up in the path.
     */
    private BodyMetric bodyMetric;

    public BodyMetricDeleteRequest(BodyMetric bodyMetric) {
        this.bodyMetric = bodyMetric;
    }

    @Override
    protected final String getParams() {
        // bodyMetric must be non-null. For id 42 this yields bodymetric/42?act_as_club= followed
        // by the stored act-as-club value.
        return Uri.parse("bodymetric").buildUpon()
                .appendPath(String.valueOf(bodyMetric.remoteId))
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId()))
                .build()
                .toString();
    }
}
