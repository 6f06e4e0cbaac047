/*
 * Connects NotificationSettingsActivity's widget fields to the inflated layout and routes widget
 * events back into its handler methods, using Butter Knife's Utils helpers. The constructor looks
 * up each view by resource ID and casts it to the field's declared type. For each switch or
 * checkbox it installs an OnCheckedChangeListener that passes the new boolean to a method on the
 * activity; one row container gets a debounced click listener instead. Views that carry a listener
 * are also kept in this object's own fields so unbind can later detach them. unbind must run at
 * most once after construction: it clears the activity's fields, removes each listener and drops
 * the references held here.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Binds the views and listeners of {@link NotificationSettingsActivity}.
 */

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here is how unbind detects
     * that it has already run.
     */
    private NotificationSettingsActivity target;

    /**
     * These fields exist only so unbind can reach the same View instances to remove their
     * listeners. The activity's own fields are nulled before that step, so they cannot be used for
     * it.
     */
    private View notificationSwitchView;
    private View vibrateSwitchView;
    private View scheduleEventView;
    private View likeView;
    private View commentGroupMessageView;
    private View commentBlogView;
    private View commentGroupCommentView;
    private View commentBlogCommentView;
    private View privateMessageView;
    private View newGroupMessageView;
    private View followerView;
    private View profileMessageView;
    private View achievementView;
    private View remindersWorkoutCheckboxView;
    /**
     * The reminder row container has no field on the activity; this is the only reference to it,
     * kept so its click listener can be removed.
     */
    private View remindersWorkoutHolderView;

    /**
     * Must run on the main thread, once the source hierarchy contains the layout holding every
     * referenced ID. Each lookup is required: a missing ID or a view of an unexpected class makes
     * Butter Knife throw, and the quoted description string becomes that exception's message. A
     * failed bind therefore stops at the first bad view, with the earlier fields already assigned.
     */
    @UiThread
    public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookups such as this one only assign a field and attach no listener, so nothing is
        // stored for unbind.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        // For a view that both fills a field and carries a handler, the lookup is done once as a
        // plain View, then cast for the field, and the same View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.notifications_switch, "field 'mNotificationSwitch' and method 'onNotificationsChecked'");
        target.mNotificationSwitch = Utils.castView(view, R.id.notifications_switch, "field 'mNotificationSwitch'", BrandAwareSwitch.class);
        notificationSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton calls this whenever the checked state actually changes, including
                // changes made in code through setChecked. Updating the switch from the activity's
                // own logic therefore also reaches onNotificationsChecked, while setting the value
                // it already has does not fire it.
                target.onNotificationsChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.vibrate_switch, "field 'mVibrateSwitch' and method 'onVibrateChecked'");
        target.mVibrateSwitch = Utils.castView(view, R.id.vibrate_switch, "field 'mVibrateSwitch'", BrandAwareSwitch.class);
        vibrateSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onVibrateChecked(isChecked);
            }
        });
        // The push checkbox container and the section headers are looked up only so the activity
        // can show, hide or style them; they receive no events.
        target.mPushCheckBoxes = Utils.findRequiredViewAsType(source, R.id.push_checkboxes, "field 'mPushCheckBoxes'", LinearLayout.class);
        target.mScheduleHeader = Utils.findRequiredViewAsType(source, R.id.notification_header_schedule, "field 'mScheduleHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkbox_schedule_event, "field 'mCheckBoxScheduleEvent' and method 'onScheduleChecked'");
        target.mCheckBoxScheduleEvent = Utils.castView(view, R.id.checkbox_schedule_event, "field 'mCheckBoxScheduleEvent'", BrandAwareCheckBox.class);
        scheduleEventView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onScheduleChecked(isChecked);
            }
        });
        target.mSocialHeader = Utils.findRequiredViewAsType(source, R.id.notification_header_social, "field 'mSocialHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkbox_like, "field 'mCheckBoxLike' and method 'onLikeChecked'");
        target.mCheckBoxLike = Utils.castView(view, R.id.checkbox_like, "field 'mCheckBoxLike'", BrandAwareCheckBox.class);
        likeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onLikeChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_comments_group_messages, "field 'mCheckBoxCommentGroupMessage' and method 'onCommentGroupMessageChecked'");
        target.mCheckBoxCommentGroupMessage = Utils.castView(view, R.id.checkbox_social_comments_group_messages, "field 'mCheckBoxCommentGroupMessage'", BrandAwareCheckBox.class);
        commentGroupMessageView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCommentGroupMessageChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_comments_blog, "field 'mCheckBoxCommentBlog' and method 'onCommentBlogChecked'");
        target.mCheckBoxCommentBlog = Utils.castView(view, R.id.checkbox_social_comments_blog, "field 'mCheckBoxCommentBlog'", BrandAwareCheckBox.class);
        commentBlogView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCommentBlogChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_comments_group_messages_comment, "field 'mCheckBoxCommentGroupComment' and method 'onCommentGroupCommentChecked'");
        target.mCheckBoxCommentGroupComment = Utils.castView(view, R.id.checkbox_social_comments_group_messages_comment, "field 'mCheckBoxCommentGroupComment'", BrandAwareCheckBox.class);
        commentGroupCommentView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCommentGroupCommentChecked(isChecked);
            }
        });
        // This checkbox forwards to onCommentBlogComment rather than to a method ending in
        // Checked, so a rename on the activity has to follow that exact name.
        view = Utils.findRequiredView(source, R.id.checkbox_social_comments_blog_comment, "field 'mCheckBoxCommentBlogComment' and method 'onCommentBlogComment'");
        target.mCheckBoxCommentBlogComment = Utils.castView(view, R.id.checkbox_social_comments_blog_comment, "field 'mCheckBoxCommentBlogComment'", BrandAwareCheckBox.class);
        commentBlogCommentView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCommentBlogComment(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_private_message, "field 'mCheckBoxPrivateMessage' and method 'onPrivateMessageChecked'");
        target.mCheckBoxPrivateMessage = Utils.castView(view, R.id.checkbox_social_private_message, "field 'mCheckBoxPrivateMessage'", BrandAwareCheckBox.class);
        privateMessageView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPrivateMessageChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_new_group_message, "field 'mCheckBoxNewGroupMessage' and method 'onGroupMessageChecked'");
        target.mCheckBoxNewGroupMessage = Utils.castView(view, R.id.checkbox_social_new_group_message, "field 'mCheckBoxNewGroupMessage'", BrandAwareCheckBox.class);
        newGroupMessageView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onGroupMessageChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_follower, "field 'mCheckBoxFollower' and method 'onFollowerChecked'");
        target.mCheckBoxFollower = Utils.castView(view, R.id.checkbox_social_follower, "field 'mCheckBoxFollower'", BrandAwareCheckBox.class);
        followerView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onFollowerChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_new_profile_message, "field 'mCheckBoxProfileMessage' and method 'onProfileMessageChecked'");
        target.mCheckBoxProfileMessage = Utils.castView(view, R.id.checkbox_social_new_profile_message, "field 'mCheckBoxProfileMessage'", BrandAwareCheckBox.class);
        profileMessageView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onProfileMessageChecked(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_social_achievement, "field 'mCheckBoxAchievement' and method 'onAchievementChecked'");
        target.mCheckBoxAchievement = Utils.castView(view, R.id.checkbox_social_achievement, "field 'mCheckBoxAchievement'", BrandAwareCheckBox.class);
        achievementView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onAchievementChecked(isChecked);
            }
        });
        // mReminderWorkout is a TextView with no handler; the checkbox looked up next is a
        // separate view that carries the reminder's checked-change handler.
        target.mRemindersHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_reminders, "field 'mRemindersHeader'", TextView.class);
        target.mReminderWorkout = Utils.findRequiredViewAsType(source, R.id.settings_reminder_workout_value, "field 'mReminderWorkout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settings_checkbox_reminder_workout, "field 'mRemindersWorkoutCheckbox' and method 'onCheckedChangedReminderWorkout'");
        target.mRemindersWorkoutCheckbox = Utils.castView(view, R.id.settings_checkbox_reminder_workout, "field 'mRemindersWorkoutCheckbox'", BrandAwareCheckBox.class);
        remindersWorkoutCheckboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChangedReminderWorkout(isChecked);
            }
        });
        // The loader, no-connection text and disabled-notice text are state indicators only. Like
        // the headers, they get no listener and need no stored view.
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
        target.mNoConnection = Utils.findRequiredViewAsType(source, R.id.no_connection, "field 'mNoConnection'", TextView.class);
        target.mNotificationsDisabledText = Utils.findRequiredViewAsType(source, R.id.notifications_disabled_text, "field 'mNotificationsDisabledText'", TextView.class);
        // Only a handler is bound here, not a field, which is why the description names a method
        // alone.
        view = Utils.findRequiredView(source, R.id.reminders_workout_holder, "method 'onClickedReminder'");
        remindersWorkoutHolderView = view;
        // DebouncingOnClickListener ignores clicks on any view using it until the main thread
        // re-enables it after the current click. A quick double tap therefore reaches
        // onClickedReminder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickedReminder();
            }
        });
    }

    /**
     * Annotated CallSuper so that a subclass overriding unbind still runs this clearing.
     * Afterwards every view field on the activity listed below is null and must not be read.
     */
    @Override
    @CallSuper
    public void unbind() {
        NotificationSettingsActivity target = this.target;
        // A second call finds target already null and throws, so callers must make sure unbind
        // runs once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, a repeat call still
        // reports the bindings as already cleared.
        this.target = null;

        // Nulling these lets the activity stop referring to views from a hierarchy that is being
        // discarded; any later read of them yields null.
        target.mToolbar = null;
        target.mScrollView = null;
        target.mNotificationSwitch = null;
        target.mVibrateSwitch = null;
        target.mPushCheckBoxes = null;
        target.mScheduleHeader = null;
        target.mCheckBoxScheduleEvent = null;
        target.mSocialHeader = null;
        target.mCheckBoxLike = null;
        target.mCheckBoxCommentGroupMessage = null;
        target.mCheckBoxCommentBlog = null;
        target.mCheckBoxCommentGroupComment = null;
        target.mCheckBoxCommentBlogComment = null;
        target.mCheckBoxPrivateMessage = null;
        target.mCheckBoxNewGroupMessage = null;
        target.mCheckBoxFollower = null;
        target.mCheckBoxProfileMessage = null;
        target.mCheckBoxAchievement = null;
        target.mRemindersHeader = null;
        target.mReminderWorkout = null;
        target.mRemindersWorkoutCheckbox = null;
        target.mLoader = null;
        target.mNoConnection = null;
        target.mNotificationsDisabledText = null;

        ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(null);
        // The cast is needed because the stored field is typed View. Removing the listener drops
        // the anonymous class, which holds the activity through the captured target parameter, so
        // the view no longer keeps the activity reachable.
        notificationSwitchView = null;
        ((CompoundButton) vibrateSwitchView).setOnCheckedChangeListener(null);
        vibrateSwitchView = null;
        ((CompoundButton) scheduleEventView).setOnCheckedChangeListener(null);
        scheduleEventView = null;
        ((CompoundButton) likeView).setOnCheckedChangeListener(null);
        likeView = null;
        ((CompoundButton) commentGroupMessageView).setOnCheckedChangeListener(null);
        commentGroupMessageView = null;
        ((CompoundButton) commentBlogView).setOnCheckedChangeListener(null);
        commentBlogView = null;
        ((CompoundButton) commentGroupCommentView).setOnCheckedChangeListener(null);
        commentGroupCommentView = null;
        ((CompoundButton) commentBlogCommentView).setOnCheckedChangeListener(null);
        commentBlogCommentView = null;
        ((CompoundButton) privateMessageView).setOnCheckedChangeListener(null);
        privateMessageView = null;
        ((CompoundButton) newGroupMessageView).setOnCheckedChangeListener(null);
        newGroupMessageView = null;
        ((CompoundButton) followerView).setOnCheckedChangeListener(null);
        followerView = null;
        ((CompoundButton) profileMessageView).setOnCheckedChangeListener(null);
        profileMessageView = null;
        ((CompoundButton) achievementView).setOnCheckedChangeListener(null);
        achievementView = null;
        ((CompoundButton) remindersWorkoutCheckboxView).setOnCheckedChangeListener(null);
        remindersWorkoutCheckboxView = null;

        // The reminder row's click listener also captures the activity and is removed the same
        // way.
        remindersWorkoutHolderView.setOnClickListener(null);
        remindersWorkoutHolderView = null;
    }
}
