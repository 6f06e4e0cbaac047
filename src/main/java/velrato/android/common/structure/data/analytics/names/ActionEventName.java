/*
 * Names user-action analytics events. Each constant carries an event name, an internal label and,
 * for the club-switcher constants only, a display name. toString() builds the analytics event name
 * that ActionAnalyticsEvent.getEventName() reports, and getInternalName() supplies that event's
 * "internalName" parameter.
 */
package velrato.android.common.structure.data.analytics.names;

public enum ActionEventName {
    MENU_CHS_ITEM("menu_chs_item", "Custom home screen button"),
    MENU_FAB_BUTTON("menu_fab_button", "FAB button"),
    MENU_FAB_ITEM("menu_fab_item", "FAB item"),
    MENU_SIDE_BUTTON("menu_side_button", "Side menu button"),
    MENU_SIDE_ITEM("menu_side_item", "Side menu item"),

    /**
     * These four are the only constants built with the three-argument constructor, so only they
     * return a non-null getDisplayName().
     */
    MENU_SIDE_MCS_OPEN("side_switch_open", "Club switcher opened", "club switcher geopend"),
    MENU_SIDE_MCS_CLOSE("side_switch_close", "Club switched closed", "club switcher gesloten"),
    MENU_SIDE_MCS_SWITCH_TO_SUBCLUB("branch_switched", "branch switched", "vestiging verandered"),
    MENU_SIDE_MCS_SWITCH_TO_CLUB("club_switched", "company switched", "bedrijf verandered"),

    BANNER("banner", "Banner"),

    WORKOUT_ADD("workout_add", "Workout added"),
    ACTIVITY_ADD("activity_add", "Activity added"),
    ACTIVITY_ADD_MULTIPLE("multiple_activity", "multiple activities added"),
    CLUB_ADD("club_add", "Club added"),
    CLUB_SWITCH("club_switch", "Club switched"),

    FACEBOOK_LOGIN("facebook_login", "Facebook login button"),
    EMAIL_LOGIN("email_login", "Email login button"),
    EMAIL_REGISTER("email_register", "Email register button"),
    FORGOT_PASSWORD("forgot_password", "Forgot password"),

    NOTIFICATION_ITEM("notification_item", "Notification"),

    APP_RESUME_NOTIFICATION("app_resume_notification", "Push-notification opened"),
    APP_PUSH_RECEIVED("app_push_received", "Push-notification received"),

    ONBOARDING_STEP_ONE("onb1_save", "Onboarding step 1 - personal data saved");


    public static final String ACTION = "action";

    private String mEventName;
    private String mInternalName;
    private String mDisplayName;

    /**
     * Leaves mDisplayName null, so getDisplayName() returns null for constants built this way.
     */
    ActionEventName(String eventName, String internalName) {
        mEventName = eventName;
        mInternalName = internalName;
    }

    ActionEventName(String eventName, String internalName, String displayName) {
        mEventName = eventName;
        mInternalName = internalName;
        mDisplayName = displayName;
    }

    /**
     * Read by ActionAnalyticsEvent as its "internalName" parameter, which is sent only when this
     * is non-empty.
     */
    public final String getInternalName() {
        return mInternalName;
    }

    /**
     * ActionAnalyticsEvent does not read this; it takes its display name from its own constructor
     * argument instead.
     */
    public final String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Prefixes the event name, e.g. MENU_FAB_ITEM gives "action_menu_fab_item" and BANNER gives
     * "action_banner".
     */
    @Override
    public final String toString() {
        return "action_" + mEventName;
    }

}
