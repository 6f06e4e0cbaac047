/*
 * Names screen-view analytics events. Each constant has an event name, an internal label and, when
 * built with the three-argument constructor, a display name. toString() chooses the event name
 * prefix from that display name: constants that have one are logged as "screen_…", and those
 * without one as "varscreen_…". ScreenAnalyticsEvent reads these values to build the event and its
 * parameters.
 */
package velrato.android.common.structure.data.analytics.names;

import android.text.TextUtils;

public enum ScreenEventName {
    ACCESS("access", "Access", "Toegang"),
    HOME("home", "Home", "Home"),
    PLAN("plan", "Plan", "Plan"),
    PERFORMANCE("performance", "Performance", "Prestatie"),
    COMMUNITY("community", "Community", "Community"),
    ACCOUNT("account", "Account", "Account"),

    STREAM("stream", "Stream", "Stream"),
    STREAM_UPDATE("stream_update", "Stream update", "Stream update"),
    /**
     * Has no display name, so it is logged as "varscreen_group_detail". A caller can supply a
     * display name through ScreenAnalyticsEvent's two-argument constructor.
     */
    GROUP_DETAIL("group_detail", "Group detail"),
    GROUP_OVERVIEW("group_overview", "Group overview", "Groepen overzicht"),
    NOTIFICATION_CENTER("notification_center", "Notification center", "Notificatiecentrum"),
    GROUP_SEARCH("group_search", "Group search", "Groepen zoeken"),
    MESSAGE_COMPOSE("message_compose", "Post compose", "Bericht opstellen"),

    CALENDAR_MONTH("calendar_month", "Calendar month"),
    CALENDAR_DAY("calendar_day", "Calendar day", "Dag overzicht"),

    PROGRESS_TRACKER_GRAPH("progress_tracker_graph", "Progress graph"),
    PROGRESS_TRACKER_LIST("progress_tracker_list", "Progress list"),
    PROGRESS_TRACKER_BODY_COMPOSITION("body_composition", "Body composition", "Lichaamssamenstelling"),

    WORKOUT_CLUB("workout_club", "Club workouts", "Club workout overzicht"),
    WORKOUT_PLATFORM("workout_platform", "Trainlio workouts", "Platform workout overzicht"),
    WORKOUT_CUSTOM("workout_custom", "Custom workouts", "Custom workout overzicht"),
    WORKOUT_DETAIL("workout_detail", "Workout detail"),
    WORKOUT_EDITOR("workout_editor", "Workout editor", "Workout editor"),

    CLUB_DETAIL("club_detail", "Club detail"),
    CLUB_DETAIL_MINE("club_detail_mine", "My club detail"),
    CLUB_SWITCHER("club_switcher", "Club switcher", "Club overzicht"),
    CLUB_FINDER("club_finder", "Club finder", "Club kaart"),

    CHALLENGE_OVERVIEW("challenge_overview", "Challenge overview", "Challenge overzicht"),
    CHALLENGE_DETAIL("challenge_detail", "Challenge detail"),

    ACHIEVEMENT_OVERVIEW("achievement_overview", "Achievement overview", "Achievement overzicht"),

    USER_PROFILE("user_profile", "User profile", "Profiel"),
    USER_PROFILE_MINE("user_profile_mine", "My profile", "Persoonlijk profiel"),
    USER_SEARCH("user_search", "Member search", "Leden zoeken"),

    ACTIVITY_BROWSER("activity_browser", "Activity overview", "Activiteit overzicht"),
    ACTIVITY_PLAYER("activity_player", "Activity player", "Activiteit player"),
    ACTIVITY_STATISTICS("activity_statistics", "Activity statistics", "Activiteit statistieken"),
    ACTIVITY_MUSCLES("activity_muscles", "Activity muscle groups", "Activiteit spieren"),
    ACTIVITY_PREVIEW("activity_preview", "Activity preview", "Activiteit voorbeeld"),

    SCHEDULE("schedule", "Class schedule", "Lesrooster"),
    CLASS_DETAIL("class_detail", "Class detail"),

    PRO_CLUB("pro_club", "Pro club", "Word pro"),
    /**
     * The display name "-" is non-empty, so this constant is still logged as "screen_pro".
     */
    PRO("pro", "Pro", "-"),

    SCANNER_QR_CODE("scanner_qr_code", "QR scanner", "QR scanner"),

    SETTINGS_ACCOUNT("settings_account", "Account settings", "Account instellingen"),

    WELCOME("welcome", "Welcome", "Welkom"),
    ONBOARDING_STEP1("onboarding_step1", "Onboarding - step 1", "Onboarding - stap 1");


    public static final String SCREEN = "screen";

    private String mEventName;
    private String mInternalName;
    /**
     * Null for two-argument constants; this null/non-null state is what hasFixedDisplayName()
     * tests.
     */
    private String mDisplayName;

    /**
     * Used for screens without a fixed display name.
     */
    ScreenEventName(String eventName, String internalName) {
        mEventName = eventName;
        mInternalName = internalName;
    }

    /**
     * Used for screens with a fixed display name, which makes toString() use the "screen_" prefix.
     */
    ScreenEventName(String eventName, String internalName, String displayName) {
        mEventName = eventName;
        mInternalName = internalName;
        mDisplayName = displayName;
    }

    public final String getInternalName() {
        return mInternalName;
    }

    /**
     * May return null. ScreenAnalyticsEvent's one-argument constructor copies this value, and an
     * empty or null result means no "displayName" parameter is sent.
     */
    public final String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public final String toString() {
        // The prefix depends only on this enum's own display name and not on one passed to
        // ScreenAnalyticsEvent. For example, HOME gives "screen_home" and CALENDAR_MONTH gives
        // "varscreen_calendar_month".
        if (hasFixedDisplayName()) {
            return "screen_" + mEventName;
        } else {
            return "varscreen_" + mEventName;
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no fixed display name.
     */
    private boolean hasFixedDisplayName() {
        return !TextUtils.isEmpty(mDisplayName);
    }

}
