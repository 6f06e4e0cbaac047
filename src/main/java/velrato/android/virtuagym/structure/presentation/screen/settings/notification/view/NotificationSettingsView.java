/*
 * Lists the display operations a notification settings screen offers to whatever drives it. These
 * cover switching between loader, no-connection and content states, and setting the checked state
 * of the master switch, the vibration switch and each notification checkbox. They also cover
 * showing or hiding whole sections, and displaying or picking a reminder time.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

public interface NotificationSettingsView {
    void showLoader();

    void hideLoader();

    void showNoConnection();

    void hideNoConnection();

    void setTranslucentStatusBar(boolean translucent);

    void setVibrateEnabled(boolean enabled);

    void setScheduleEventEnabled(boolean enabled);

    void setLikeEnabled(boolean enabled);

    void setGroupMessageCommentEnabled(boolean enabled);

    void setBlogCommentEnabled(boolean enabled);

    void setGroupCommentEnabled(boolean enabled);

    void setBlogCommentCommentEnabled(boolean enabled);

    void setPrivateMessageEnabled(boolean enabled);

    void setNewGroupMessageEnabled(boolean enabled);

    void setFollowerEnabled(boolean enabled);

    void setProfileMessageEnabled(boolean enabled);

    void setAchievementEnabled(boolean enabled);

    void showContent();

    void finishScreen();

    void showNotificationsDisabled();

    void hideNotificationsDisabled();

    void showError();

    void showSocialSection();

    void hideSocialSection();

    /**
     * setReminderTime takes the hour and minute as separate ints, whereas setReminderValue below
     * takes a single String.
     */
    void setReminderTime(int hour, int minute);

    void setReminderValue(String hour);

    void showRemindersSection();

    void hideRemindersSection();
    void setNotificationsEnabled(boolean enabled);

    void showVibrateSwitch();

    void hideVibrateSwitch();

    void showPushCheckBoxes();

    void hidePushCheckBoxes();

    void hideScheduleSection();

    void showTimePicker(int hourOfDay, int minute);

    void hideContent();
}
