package velrato.android.common.structure.domain.api.planinstance.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

/**
 * An Api request that deletes a plan instance, addressed by its id.
 */
public final class PlanInstanceDeleteRequest extends DeleteRequest {
    private PlanInstance planInstance;

    /**
     * Creates a delete request for a plan instance.
     * @param planInstance The {@link PlanInstance} whose id is used.
     */
    public PlanInstanceDeleteRequest(PlanInstance planInstance) {
        super();
        this.planInstance = planInstance;
    }

    @Override
    protected final String getParams() {
        // Builds e.g. "plan/instance/12?act_as_club=3" for id 12 and club 3. The club id is read
        // from preferences on every call, and planInstance must not be null.
        return Uri.parse("plan/instance")
                .buildUpon()
                .appendPath(String.valueOf(planInstance.planInstanceId))
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId())).build()
                .toString();
    }
}
