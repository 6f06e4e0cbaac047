/*
 * Enumerates the two browser modes, CALENDAR and WORKOUT, with no further state.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

public enum BrowserMode {
    CALENDAR,
    WORKOUT
}
