/*
 * Shows and edits the settings screen: sound toggles, tooltip reset, countdown and rest-period
 * durations, account status, manual sync, feedback, logout, and links to the profile and
 * notification screens. onCreate binds the views, injects the dependencies and applies brand
 * colors once. onResume reloads the account, sound, duration and sync values through
 * refreshSettings and subscribes to sync events, and onPause clears those subscriptions, so
 * listeners live only while the screen is in the foreground. Checkbox and picker taps write
 * straight to the shared preferences. A syncInProgress flag, shared by the tap handler, the event
 * listeners and the once-a-second timer, keeps a running sync from being restarted or its label
 * overwritten.
 */
package velrato.android.virtuagym.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackDialog;
import velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackSender;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.NumberPickerDialogFragment;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.ui.activity.presentation.screen.activity.sound.SoundSettings;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingsActivity extends BaseToolbarActivity {

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;

    // Sound settings
    @BindView(R.id.settings_checkbox_audio_countdown) BrandAwareCheckBox mAudioCountdownCheckBox;
    @BindView(R.id.settings_checkbox_audio_motivation) BrandAwareCheckBox mAudioMotivationCheckbox;
    @BindView(R.id.settings_checkbox_audio_timer) BrandAwareCheckBox mAudioTimerCheckBox;

    // Account
    @BindView(R.id.settings_login_email_value) TextView mLoginEmail;
    @BindView(R.id.settings_login_status_value) TextView mLoginStatus;

    // Sync
    @BindView(R.id.sync_holder) LinearLayout mSyncHolder;
    @BindView(R.id.settings_label_sync) TextView mSyncLabel;
    @BindView(R.id.settings_sync_value) TextView mSyncValue;

    // Tooltips
    @BindView(R.id.settings_tooltip_checkbox) BrandAwareCheckBox mTooltipCheckbox;

    // Rest period
    @BindView(R.id.at_start_value) TextView mCountdownAtStart;
    @BindView(R.id.between_exercises_value) TextView mRestBetweenExercises;
    @BindView(R.id.between_sets_value) TextView mRestBetweenSets;

    // Header
    @BindView(R.id.settings_header_about) TextView mAboutHeader;
    @BindView(R.id.settings_header_account) TextView mAccountHeader;
    @BindView(R.id.settings_header_audio) TextView mAudioHeader;
    @BindView(R.id.settings_header_rest_period) TextView mRestPeriodHeader;
    @BindView(R.id.tooltip_header) TextView mTooltipHeader;

    @BindView(R.id.settings_version_value) TextView mVersion;
    @BindView(R.id.tooltip_reset_holder) View mTooltipHolder;

    @BindView(R.id.profile_circle_image) ImageView mProfileCircleImage;
    @BindView(R.id.notification_image) ImageView mNotificationImage;
    @BindView(R.id.notifications_holder) View mNotificationHolder;
    @BindView(R.id.send_feedback_holder) LinearLayout mFeedbackHolder;

    /**
     * Filled by the activity component in onCreate and unusable before that. audioSettings starts
     * syncs, databaseHelper looks up the club, activityRouter reports the sound toggles, and
     * feedbackDialogHolder receives feedback from the dialog.
     */
    public @Inject ColorScheme appRepository;
    public @Inject SettingsStore settingsStore;
    public @Inject UserProfile appFeatures;
    public @Inject SoundSettings activityRouter;
    public @Inject FeedbackSender feedbackDialogHolder;
    public @Inject AnalyticsTracker analytics;
    public @Inject SyncStarter audioSettings;
    public @Inject SyncEvents syncEvents;
    public @Inject AuthProvider accountManager;
    public @Inject ClubRepository databaseHelper;
    public @Inject Navigator navigator;
    public @Inject NetworkDetector networkState;

    /**
     * Holds the subscriptions made in onResume, logout and feedback. onPause clears it, which
     * unsubscribes each one, and the composite stays reusable so the next onResume can add to it
     * again.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True from a sync tap until a sync event or the next onResume resets it. While it is true,
     * taps on the sync row are ignored and the per-second ticker leaves the sync label alone.
     */
    boolean syncInProgress = false;

    /**
     * The once-a-second last-sync ticker, also held in subscriptions; it is replaced each time
     * updateSyncStatus starts a new one.
     */
    private Subscription syncSubscription;
    /**
     * Built in onCreate and used by the picker dialog and updateDurationValues to map between
     * stored second counts and picker indices.
     */
    private ValueFormatter countdownValues;
    private RestPeriodValueFormatter restPeriodValues;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding and injection must both come before the rest of onCreate, which reads the bound
        // views and the injected stores.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.settings_title);
        showBackNavigation(mToolbar);

        // Headers take their color from settingsStore and checkboxes take theirs from
        // appRepository.
        int textColor = settingsStore.getColor();
        int accentColor = appRepository.getColor();

        mAccountHeader.setTextColor(textColor);
        mAudioHeader.setTextColor(textColor);
        mTooltipHeader.setTextColor(textColor);
        mRestPeriodHeader.setTextColor(textColor);
        mAboutHeader.setTextColor(textColor);

        mTooltipCheckbox.setColor(accentColor);
        mAudioCountdownCheckBox.setColor(accentColor);
        mAudioMotivationCheckbox.setColor(accentColor);
        mAudioTimerCheckBox.setColor(accentColor);

        // Reads the tooltip flag, storing true first when the key is absent, so a fresh install
        // shows tooltips checked. onClickedTooltipCheckbox writes the same key.
        final boolean showTooltipValue = BaseApplication.prefs.getBooleanOrInit("profile.tooltip_enalbled", true);
        mTooltipCheckbox.setChecked(showTooltipValue);

        // Restricted profiles lose the tooltip, feedback and notification rows, and nothing in
        // this class shows them again.
        if (appFeatures.isRestricted()) {
            mTooltipHolder.setVisibility(View.GONE);
            mTooltipHeader.setVisibility(View.GONE);
            mFeedbackHolder.setVisibility(View.GONE);
            mNotificationHolder.setVisibility(View.GONE);
        }

        // Colorize profile circle and notification icons
        int color = getResources().getColor(R.color.bottom_nav_default_color_icon);
        Drawable profileCircle = mProfileCircleImage.getDrawable();
        Drawable notificationIcon = mNotificationImage.getDrawable();
        // Using the same color as both multiplier and addend tints each icon toward that color.
        // One filter instance is shared by both drawables.
        LightingColorFilter lightingColorFilter = new LightingColorFilter(color, color);
        profileCircle.setColorFilter(lightingColorFilter);
        notificationIcon.setColorFilter(lightingColorFilter);

        // Both formatters load their integer arrays once here. showEditDialog and
        // updateDurationValues read these fields, so those paths must run only after onCreate.
        countdownValues = new ValueFormatter(this, R.array.initial_countdown_values);
        restPeriodValues = new RestPeriodValueFormatter(this);
        String version = String.format(
                "v%s",
                "6.1.0"
        );
        mVersion.setText(version);

        analytics.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.SETTINGS_ACCOUNT));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Updating the settings here will make them instantly visible after
        // visiting such a settings screen and then returning to this screen.
        syncInProgress = false;
        // Reset first so a flag left over from a sync started before the screen was left does not
        // block taps or the ticker.
        refreshSettings();

        // Each listener goes into subscriptions so onPause removes it. The sync-finished listener
        // reloads every displayed setting rather than only the sync status.
        subscriptions.add(syncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public void onSyncFinished() {
                refreshSettings();
                syncInProgress = false;
            }
        }));

        // Shared by the coach-client and sync-complete streams. It refreshes only the sync status,
        // then reopens the sync row to taps.
        Action1<Void> refreshSyncAction = new Action1<Void>() {
            @Override
            public void call(Void o) {
                updateSyncStatus();
                syncInProgress = false;
            }
        };

        subscriptions.add(syncEvents.subscribeCoachClient(
                refreshSyncAction));
        subscriptions.add(syncEvents.subscribeSyncComplete(
                refreshSyncAction));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes the event listeners and any running ticker so no callback writes to views
        // while the screen is paused.
        subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so leaving this screen plays the push-out-to-right animation
        // instead of the default one.
        overridePendingTransition(
                R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.notifications_holder)
    void onClickedNotifications() {
        navigator.startActivityWithTransition(NotificationSettingsActivity.createIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(R.id.profile_holder)
    void onClickedProfile() {
        navigator.startActivityWithTransition(ProfileSettingsActivity.newIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Each sound checkbox writes its checked state to its own preference key. The state shown
     * after a resume comes from activityRouter in refreshSettings.
     */
    @OnClick(R.id.settings_checkbox_audio_motivation)
    void onClickedSoundMotivation(CheckBox checkBox) {
        final boolean prefValue = checkBox.isChecked();
        BaseApplication.prefs.setBoolean("sound.motivation", prefValue);
    }

    @OnClick(R.id.settings_checkbox_audio_countdown)
    void onClickedCountdown(CheckBox checkBox) {
        final boolean prefValue = checkBox.isChecked();
        BaseApplication.prefs.setBoolean("sound.countdown", prefValue);
    }

    @OnClick(R.id.settings_checkbox_audio_timer)
    void onClickedSoundTimer(CheckBox checkBox) {
        final boolean prefValue = checkBox.isChecked();
        BaseApplication.prefs.setBoolean("sound.progress", prefValue);
    }

    /**
     * Logout runs only after OK. The auth observable is subscribed, and each emission restarts the
     * app at AccessActivity in a fresh task.
     */
    @OnClick(R.id.logout_holder)
    void onClickedLogout() {
        OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // The subscription is kept in subscriptions, so if the screen pauses before the
                // observable emits, the restart callback is unsubscribed and does not run.
                subscriptions.add(accountManager.getAuthObservable()
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Intent restartActivity = AccessActivity.createIntentWithoutSmartLock(SettingsActivity.this);
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // current task, so Back cannot return to settings after logout.
                                restartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(restartActivity);
                                finish();
                            }
                        }, new ErrorLoggingAction()));
                // Dismissed right after subscribing; the restart arrives later through the
                // callback.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        };

        MessageDialog messageDialog = new MessageDialog(this, R.string.dialog_title_logout, R.string.logout_confirmation);
        messageDialog.setListener(listener);
        messageDialog.show();
    }

    @OnClick(R.id.send_feedback_holder)
    void onClickedFeedback() {
        // The dialog opens from the findClub callback rather than directly on tap, and the
        // callback is dropped if the screen pauses first.
        subscriptions.add(databaseHelper.findClub().subscribe(new Action1<ClubModel>() {
            @Override
            public void call(ClubModel clubModel) {
                String email;
                // Feedback goes to the club's e-mail address when a current club exists, and
                // otherwise to the fixed fallback address.
                if (clubModel != null) {
                    email = clubModel.email;
                } else {
                    // Local fallback for if we don't have a club yet.
                    email = "support@fitness-app.example";
                }

                // The injected sender becomes the dialog's listener and is also given the chosen
                // address.
                FeedbackSender feedbackSender = feedbackDialogHolder;
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                feedbackDialog.listener = feedbackSender;
                feedbackDialog.show(supportFragmentManager, "Feedback Dialog");
                feedbackSender.email = email;
            }
        }, new ErrorLoggingAction()));
    }

    @OnClick(R.id.sync_holder)
    void onSyncClicked() {
        // syncInProgress ignores repeated taps while a sync runs. It is cleared on resume and by the
        // sync-finished, coach-client or sync-update events subscribed in onResume.
        if (!syncInProgress) {
            // Dims the row and makes it unclickable at once. updateSyncStatus enables it again
            // only when the network is connected.
            disableSyncHolder();

            // Stops the per-second ticker so it cannot replace the syncing label set below.
            if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
                syncSubscription.unsubscribe();
            }

            mSyncLabel.setText(R.string.sync_status_syncing);
            mSyncValue.setText("");

            // Requests a SETTINGS_SYNC. Its completion comes back through the events subscribed in
            // onResume, which clear syncInProgress again.
            audioSettings.startSync(SyncService.SyncType.SETTINGS_SYNC);
            syncInProgress = true;
        }
    }

    @OnClick(R.id.settings_tooltip_checkbox)
    void onClickedTooltipCheckbox(CheckBox checkBox) {
        // Turning tooltips on also deletes every key that starts with tooltip., so tooltips
        // already dismissed appear again. Turning them off leaves those keys in place.
        final boolean prefValue = checkBox.isChecked();
        BaseApplication.prefs.setBoolean("profile.tooltip_enalbled", prefValue);
        if (checkBox.isChecked()) {
            Virtuagym.prefs.removePrefixedKeys("tooltip.");
        }
    }

    /**
     * One handler serves three rows. The clicked view's id picks the preference key and the
     * formatter, both when filling the dialog and when saving from it.
     */
    @OnClick({R.id.countdown_holder, R.id.between_sets_holder, R.id.between_exercise_holder})
    void showEditDialog(View view) {
        final int viewId = view.getId();
        final NumberPickerDialogFragment dialog = new NumberPickerDialogFragment();
        DialogInterface.OnClickListener onOkClicked = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                int value;
                // Both branches yield an index into the formatter's values array. Typed text is
                // parsed to seconds and mapped back through indexOf, while the picker already
                // returns an index.
                if (dialog.textInputActive) {
                    value = dialog.formatter.indexOf(
                            Float.parseFloat(
                                    dialog.editText.getText().toString()));
                } else {
                    value = dialog.numberPicker.getValue();
                }
                // The index is turned back into stored seconds. For example, with countdown values
                // [0, 3, 5] and index 2, the number 5 is saved under countdown.beforestart.
                if (viewId == R.id.countdown_holder) {
                    value = SettingsActivity.this.countdownValues.values[value];
                    Virtuagym.prefs.setInt("countdown.beforestart", value);
                } else if (viewId == R.id.between_sets_holder) {
                    value = SettingsActivity.this.restPeriodValues.values[value];
                    Virtuagym.prefs.setInt("restperiod.betweensets", value);
                } else if (viewId == R.id.between_exercise_holder) {
                    value = SettingsActivity.this.restPeriodValues.values[value];
                    Virtuagym.prefs.setInt("restperiod.afterexercise", value);
                }
                // Re-reads the preferences so the row text matches what was just saved.
                updateDurationValues();
                dialog.dismiss();
            }
        };
        // Cancel saves nothing.
        DialogInterface.OnClickListener onCancelClicked = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        int selectedValue;
        int title = R.string.pick_duration;
        dialog.titleResId = title;
        dialog.titleArgs = null;
        // A stored number that is missing from the array maps to index 0, so the picker opens at
        // the first entry.
        if (viewId == R.id.countdown_holder) {
            selectedValue = Virtuagym.prefs.getIntOrInit("countdown.beforestart", 0);
            dialog.formatter = countdownValues;
            // The highest picker position is length minus one, so every position is a valid index
            // into values.
            dialog.setMaxValue(countdownValues.values.length - 1);
            dialog.value = countdownValues.indexOfValue(selectedValue);
        } else if (viewId == R.id.between_sets_holder) {
            selectedValue = Virtuagym.prefs.getIntOrInit("restperiod.betweensets", 0);
            dialog.formatter = restPeriodValues;
            dialog.setMaxValue(restPeriodValues.values.length - 1);
            dialog.value = restPeriodValues.indexOfValue(selectedValue);
        } else if (viewId == R.id.between_exercise_holder) {
            selectedValue = Virtuagym.prefs.getIntOrInit("restperiod.afterexercise", 0);
            dialog.formatter = restPeriodValues;
            dialog.setMaxValue(restPeriodValues.values.length - 1);
            dialog.value = restPeriodValues.indexOfValue(selectedValue);
        }
        int dialogButtonOk = R.string.dialog_button_ok;
        dialog.positiveTextResId = dialogButtonOk;
        dialog.positiveListener = onOkClicked;
        int dialogButtonCancel = R.string.dialog_button_cancel;
        dialog.negativeTextResId = dialogButtonCancel;
        dialog.negativeListener = onCancelClicked;
        dialog.show(getSupportFragmentManager(), "restperiod_picker");
    }

    /**
     * Shared by the sync tap and the offline branch of updateSyncStatus. At alpha 0.25 the row
     * looks disabled, and it ignores taps until updateSyncStatus runs while connected.
     */
    private void disableSyncHolder() {
        mSyncHolder.setAlpha(0.25f);
        mSyncHolder.setClickable(false);
    }

    /**
     * Static so the ticker can call it. A time of zero or less means no recorded sync and shows a
     * dash. Otherwise a minimum resolution of 0 lets the abbreviated relative text go down to
     * seconds.
     */
    static CharSequence getLastSyncTimeText() {
        long ts = SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis();
        if (ts > 0) {
            return DateUtils.getRelativeTimeSpanString(
                    ts, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL);
        } else {
            return "-";
        }
    }

    /**
     * Rest periods default to -1 and the countdown to 0. A stored number absent from its array
     * falls back to index 0, which the rest formatter shows as the use-activity label and the
     * countdown formatter as off.
     */
    private void updateDurationValues() {
        final int beforeStart = Virtuagym.prefs.getIntOrInit("countdown.beforestart", 0);
        final int afterExercise = Virtuagym.prefs.getIntOrInit("restperiod.afterexercise", -1);
        final int betweenSets = Virtuagym.prefs.getIntOrInit("restperiod.betweensets", -1);

        mCountdownAtStart.setText(countdownValues.formatValue(beforeStart));
        mRestBetweenExercises.setText(
                restPeriodValues.formatValue(afterExercise));
        mRestBetweenSets.setText(
                restPeriodValues.formatValue(betweenSets));
    }

    /**
     * Runs on each resume and after each finished sync. Only the basic-auth and Facebook states
     * change the account rows: basic auth shows the encrypted stored email, Facebook shows the
     * username, and any other state leaves the previous text.
     */
    final void refreshSettings() {
        // Update login status
        String authstate = BaseApplication.prefs.getAuthType();
        if ("authtype.basicauth".equals(authstate)) {
            mLoginStatus.setText(R.string.settings_logged_in_basicauth);
            mLoginEmail.setText(BaseApplication.prefs.getEncryptedString("profile.email"));
        } else if ("authtype.facebook".equals(authstate)) {
            mLoginStatus.setText(R.string.settings_logged_in_facebook);
            mLoginEmail.setText(BaseApplication.prefs.getString("profile.username", (String) null));
        }

        mAudioTimerCheckBox.setChecked(activityRouter.isProgressEnabled());
        mAudioMotivationCheckbox.setChecked(activityRouter.isMotivationEnabled());
        mAudioCountdownCheckBox.setChecked(activityRouter.isCountdownEnabled());

        updateDurationValues();
        updateSyncStatus();
    }

    /**
     * A stored API error message takes priority over the last-sync time and is shown in the error
     * color; otherwise the time is shown in the normal color. Either way, the row is enabled only
     * when the network is connected.
     */
    final void updateSyncStatus() {
        final String lastErrorMessage = BaseApplication.prefs.getString("latest_api_error", (String) null);

        if (!TextUtils.isEmpty(lastErrorMessage)) {
            mSyncValue.setText(lastErrorMessage);
            mSyncValue.setTextColor(getResources().getColor(R.color.fg_text_secondary_error));
        } else {
            long lastSyncedTime = SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis();

            // Update the "last sync" time stamp every second during the first minute after a sync,
            // otherwise only update when resuming the settings screen.
            long lastSyncMillis = System.currentTimeMillis() - lastSyncedTime;
            // For example, a sync 20 s ago starts a ticker that fires once per second. take(60)
            // stops it after 60 ticks, when the sync is 80 s old. A sync older than a minute gets
            // one static update instead.
            if (lastSyncMillis < 60 * 1000) {
                if (syncSubscription != null) {
                    // Removing the old ticker from the composite also unsubscribes it, so repeated
                    // refreshes do not stack tickers.
                    subscriptions.remove(syncSubscription);
                }
                // Ticks on the io scheduler and delivers on the main thread, because the callback
                // writes to a TextView.
                syncSubscription = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                        .take(60)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Skipped while a sync runs so the syncing label stays on screen.
                                if (mSyncValue != null && !syncInProgress) {
                                    mSyncValue.setText(getLastSyncTimeText());
                                }
                            }
                        }, new ErrorLoggingAction());
                subscriptions.add(syncSubscription);
            } else {
                mSyncValue.setText(getLastSyncTimeText());
            }

            mSyncValue.setTextColor(getResources().getColor(R.color.fg_text_secondary));
        }


        if (networkState.isConnected()) {
            mSyncLabel.setText(R.string.settings_label_sync);
            mSyncHolder.setAlpha(1.0f);
            mSyncHolder.setClickable(true);
        } else {
            disableSyncHolder();
        }
    }

    /**
     * Maps between stored second counts and picker indices for NumberPickerDialogFragment. format
     * takes an index, not seconds, and formatValue converts seconds to an index first. Index 0
     * always formats as off, whatever values[0] holds.
     */
    class ValueFormatter implements NumberPickerDialogFragment.ValueFormatter {

        Context context;
        int[] values;
        String offLabel;

        public ValueFormatter(Context context, int valuesResId) {
            this.context = context;
            Resources res = context.getResources();
            values = res.getIntArray(valuesResId);

            offLabel = context.getString(R.string.toggle_off);
        }

        /**
         * Linear search. It returns 0 both for a match at index 0 and when nothing matches, so an
         * unknown number behaves like the first entry.
         */
        public final int indexOfValue(int value) {
            for (int i = 0; i < values.length; ++i) {
                if (value == values[i]) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Returns the seconds at an index as a float; an index outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public final float valueAt(int index) {
            return values[index];
        }

        @Override
        public String format(int value) {
            if (value == 0) { // special value: 0 -> "Off"
                return offLabel;
            } else {
                // Calls the enclosing activity's getString, passing the seconds at that index as
                // the format argument.
                return getString(R.string.settings_value_duration_seconds, values[value]);
            }
        }

        public final CharSequence formatValue(int value) {
            return format(indexOfValue(value));
        }

        /**
         * Truncates the float, so 4.9 becomes 4, then searches for that exact number.
         */
        @Override
        public final int indexOf(float value) {
            return indexOfValue((int) value);
        }
    }

    /**
     * Rest-period variant over rest_period_values with two reserved indices: 0 means use the
     * activity's own value and 1 means off. Every other index formats as seconds.
     */
    final class RestPeriodValueFormatter extends ValueFormatter {

        String useActivityLabel;
        String shortSecondsUnit;

        public RestPeriodValueFormatter(Context context) {
            super(context, R.array.rest_period_values);

            useActivityLabel = context.getString(R.string.settings_restperiod_use_value_from_activity);
            shortSecondsUnit = context.getString(R.string.duration_seconds_veryshort);
        }

        /**
         * Because this overrides format, the inherited formatValue also produces these labels.
         */
        @Override
        public final String format(int value) {
            if (value == 0) { // special value: 0 -> "Use Activity value"
                return useActivityLabel;
            } else if (value == 1) { // special value: 1 -> "Off"
                return offLabel;
            } else {
                return getString(R.string.settings_value_duration_seconds, values[value]);
            }
        }
    }
}
