/*
 * Analytics event for a user action: its name comes from ActionEventName.toString(), and its
 * parameters are the enum's internal label plus a caller-supplied display name.
 */
package velrato.android.common.structure.data.analytics.tracking;

import android.text.TextUtils;

import velrato.android.common.structure.data.analytics.names.ActionEventName;

import java.util.HashMap;
import java.util.Map;

public final class ActionAnalyticsEvent extends AnalyticsEvent {

    private ActionEventName action;
    private String displayName;

    public ActionAnalyticsEvent(final ActionEventName action, final String displayName) {
        this.action = action;
        this.displayName = displayName;
    }

    @Override
    protected final String getEventName() {
        return action.toString();
    }

    @Override
    protected final Map<String, Object> getParameters() {
        // A new map is built on each call, so AnalyticsTracker adding club_member_id to it leaves
        // this event unchanged.
        Map<String, Object> params = new HashMap<>();

        String internalName = action.getInternalName();
        if (!TextUtils.isEmpty(internalName)) {
            params.put("internalName", internalName);
        }

        // A null or empty display name is left out of the parameters instead of being sent as a
        // blank value.
        if (!TextUtils.isEmpty(displayName)) {
            params.put("displayName", displayName);
        }

        return params;
    }

}
