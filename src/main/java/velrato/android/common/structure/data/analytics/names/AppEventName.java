/*
 * Names app-level analytics events; toString() adds an "app_" prefix, so INSTALL becomes
 * "app_first_open", and AppAnalyticsEvent sends the internal label as "internalName".
 */
package velrato.android.common.structure.data.analytics.names;

public enum AppEventName {
    INSTALL("first_open", "App first open"),
    RESUME("resume", "App resume"),
    ACCESS_GRANTED("access_granted", "Access Granted");

    public static final String APP = "app";

    private String mEventName;
    private String mInternalName;

    AppEventName(String eventName, String internalName) {
        mEventName = eventName;
        mInternalName = internalName;
    }

    public final String getInternalName() {
        return mInternalName;
    }

    @Override
    public final String toString() {
        return "app_" + mEventName;
    }

}
