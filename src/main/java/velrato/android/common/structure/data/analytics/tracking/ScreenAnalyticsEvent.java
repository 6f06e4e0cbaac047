/*
 * Screen-view analytics event whose name comes from ScreenEventName.toString(); its parameters are
 * the enum's internal label and a display name.
 */
package velrato.android.common.structure.data.analytics.tracking;

import android.text.TextUtils;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;

import java.util.HashMap;
import java.util.Map;

public final class ScreenAnalyticsEvent extends AnalyticsEvent {

    private ScreenEventName screen;
    private String displayName;

    public ScreenAnalyticsEvent(final ScreenEventName screen) {
        this.screen = screen;
        // Copies the enum's fixed display name, which is null for two-argument constants such as
        // GROUP_DETAIL.
        this.displayName = screen.getDisplayName();
    }

    /**
     * Lets the caller set the display name. The event name prefix is still chosen by the enum
     * alone.
     */
    public ScreenAnalyticsEvent(final ScreenEventName screen, final String displayName) {
        this.screen = screen;
        this.displayName = displayName;
    }

    @Override
    protected final String getEventName() {
        return screen.toString();
    }

    @Override
    protected final Map<String, Object> getParameters() {
        Map<String, Object> params = new HashMap<>();

        String internalName = screen.getInternalName();
        if (!TextUtils.isEmpty(internalName)) {
            params.put("internalName", internalName);
        }

        // A null or empty display name adds no "displayName" key.
        if (!TextUtils.isEmpty(displayName)) {
            params.put("displayName", displayName);
        }

        return params;
    }

}
