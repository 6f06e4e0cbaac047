/*
 * Lists the navigation menu entries. Each constant pairs a string resource for its label with a
 * drawable resource for its icon. NavigationMenuAdapter reads both through the getters when it
 * binds a row, and the chosen constant travels inside a MenuItemModel.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import velrato.android.virtuagym.pro.freezlab.R;

public enum MenuItemType {

    HOME                    (R.string.home,                 R.drawable.ic_menu_app_landingpage),
    CALENDAR                (R.string.calendar,             R.drawable.ic_menu_app_activity_calendar),
    PROGRESS                (R.string.progress,             R.drawable.ic_menu_app_progress),
    WORKOUTS                (R.string.workouts,             R.drawable.ic_menu_app_workouts),
    CHALLENGES              (R.string.challenges,           R.drawable.ic_menu_app_challenges),
    CLUB_INFO               (R.string.club_info,            R.drawable.ic_menu_app_club_info),
    SCHEDULE                (R.string.schedule,             R.drawable.ic_menu_app_schedule),
    NUTRITION               (R.string.nutrition,            R.drawable.ic_menu_app_nutrition),
    FITNESS                 (R.string.menu_app_fitness,     R.drawable.exercise_icon_white),
    BECOME_PRO              (R.string.menu_become_pro,      R.drawable.ic_menu_become_pro),
    DEVICES_AND_CONNECTIONS (R.string.menu_app_my_devices,  R.drawable.ic_menu_app_my_devices),
    SETTINGS                (R.string.settings,             R.drawable.ic_menu_account_settings),
    SEND_FEEDBACK           (R.string.menu_give_feedback,   R.drawable.ic_send_white_24dp);

    // The labels of the menu items
    private int mLabelResId;

    // The image resource id of the menu items
    private int mIconResId;

    MenuItemType(@StringRes int labelResId, @DrawableRes int iconResId) {
        this.mLabelResId = labelResId;
        this.mIconResId = iconResId;
    }

    /**
     * Returns the resource id, not the text, which the caller resolves, for example through
     * TextView.setText(int).
     */
    public int getLabelResId() {
        return mLabelResId;
    }

    /**
     * Returns a drawable id that the caller loads, for example through ImageView.setImageResource.
     */
    public int getIconResId() {
        return mIconResId;
    }

}
