/*
 * Sends a new body metric as a JSON PUT to the bodymetric path, acting for the user's primary
 * club.
 */
package velrato.android.common.structure.domain.api.bodymetric.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.bodymetric.body.BodyMetricBody;

import org.json.JSONObject;

public final class BodyMetricCreateRequest extends PutJsonRequest {

    private BodyMetricBody body;

    public BodyMetricCreateRequest(BodyMetricBody body) {
        this.body = body;
    }

    @Override
    protected final String getParams() {
        // The club id is read from preferences each time the path is built, not at construction;
        // with primary club 42 the result is "bodymetric?act_as_club=42".
        return Uri.parse("bodymetric").buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId()))
                .build()
                .toString();
    }

    @Override
    protected final JSONObject getJsonBody() {
        return body;
    }
}
