/*
 * App-level analytics event whose parameters build up in a mutable map through addParam and the
 * two helpers before AnalyticsTracker reads them.
 */
package velrato.android.common.structure.data.analytics.tracking;

import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.AppEventName;

import java.util.HashMap;
import java.util.Map;

public final class AppAnalyticsEvent extends AnalyticsEvent {

    private AppEventName action;
    /**
     * Kept across calls, so parameters added before tracking are all sent together.
     */
    Map<String, Object> params = new HashMap<>();

    public AppAnalyticsEvent(final AppEventName action) {
        this.action = action;
    }

    @Override
    protected final String getEventName() {
        return action.toString();
    }

    @Override
    protected final Map<String, Object> getParameters() {
        // Writes into the same map that getParameters() returns, so later additions by the tracker
        // also land here.
        String internalName = action.getInternalName();
        if (!TextUtils.isEmpty(internalName)) {
            params.put("internalName", internalName);
        }
        return params;
    }

    public final void addParam(String key, Object value) {
        params.put(key, value);
    }

    public final void addSubscriptionType() {
        // Sends "pro" when the profile.prouser flag is true and "standard" otherwise.
        addParam("subscriptionType", BaseApplication.prefs.getBoolean(
            "profile.prouser") ? "pro" : "standard");
    }

    public final void addUserId() {
        int memberId = BaseApplication.prefs.getUserId();
        // A user id of 0 or less is left out, and a positive id is stored as an Integer that the
        // tracker later turns into text.
        if (memberId > 0) {
            addParam("userId", memberId);
        }
    }

}
