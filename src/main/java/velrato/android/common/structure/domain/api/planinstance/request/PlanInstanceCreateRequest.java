/*
 * Wraps a prepared PlanInstanceJsonBody in a PUT JSON request to the plan/instance path, scoped to
 * the primary club. The body is stored at construction and handed back unchanged whenever the base
 * class asks for it. The query string is rebuilt on each getParams call, so it uses the primary
 * club id the preferences hold at that moment.
 */
package velrato.android.common.structure.domain.api.planinstance.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceJsonBody;

import org.json.JSONObject;

/**
 * Request for creating a new {@link velrato.android.common.structure.domain.model.planinstance.PlanInstance}
 */
public final class PlanInstanceCreateRequest extends PutJsonRequest {

    private PlanInstanceJsonBody body;

    /**
     * Creates a new request for creating a {@link velrato.android.common.structure.domain.model.planinstance.PlanInstance}
     *
     * @param body The {@link PlanInstanceJsonBody}
     */
    public PlanInstanceCreateRequest(PlanInstanceJsonBody body) {
        super();
        this.body = body;
    }

    @Override
    protected final JSONObject getJsonBody() {
        return body;
    }

    @Override
    protected final String getParams() {
        // Example: with primary club 42 this returns plan/instance?act_as_club=42.
        return Uri.parse("plan/instance")
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId())).build()
                .toString();
    }
}
