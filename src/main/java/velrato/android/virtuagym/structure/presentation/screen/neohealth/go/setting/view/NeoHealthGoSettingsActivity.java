/*
 * Shows and edits the settings of a NeoHealth Go device: height, birthday, gender, daily step
 * target, maximum heart rate, call, WhatsApp and SMS notification forwarding, and a manual sync.
 * The activity is the view for NeoHealthGoSettingsPresenter, which is injected in onCreate. The
 * activity drives the presenter directly: click handlers build dialogs whose listener classes come
 * from the presenter, and values are rendered through the set*, enable* and disable* methods. Sync
 * progress, finish and failure events are subscribed in onResume and cleared in onPause, so they
 * reach the screen only while it is in the foreground. Each switch gets a fresh listener whenever
 * code sets its state, so only user changes run the forwarding logic.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.library.neohealth.ResourceIds;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoEvents;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncManager;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog;

/**
 * Implements NeoHealthGoSettingsView, and the presenter reaches these methods through
 * presenter.view, which onCreate points at this activity.
 */
public class NeoHealthGoSettingsActivity extends BaseToolbarActivity implements NeoHealthGoSettingsView {

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    /**
     * Bound from the Facebook library's R rather than the app's own; setImageResource puts the
     * device picture on this view's background.
     */
    @BindView(com.facebook.R.id.image) ImageView mImage;
    @BindView(R.id.heart) ImageView mHeart;

    @BindView(R.id.device_setting_height) TextView mHeight;
    @BindView(R.id.device_setting_birthday) TextView mBirthday;
    @BindView(R.id.device_setting_target_steps) TextView mTargetSteps;
    @BindView(R.id.device_setting_gender) TextView mGender;
    @BindView(R.id.device_setting_max_heart_rate) TextView mMaxHeartRateValue;

    /**
     * Container for all three notification rows, hidden as a whole when the device lacks
     * telephony.
     */
    @BindView(R.id.device_settings_notifications) View mNotificationSettings;
    @BindView(R.id.device_setting_call_notifications_switch) BrandAwareSwitch mCallNotificationSwitch;
    @BindView(R.id.device_setting_whatsapp_notifications_switch) BrandAwareSwitch mWhatsappNotificationSwitch;
    @BindView(R.id.device_setting_sms_notifications_switch) BrandAwareSwitch mSMSNotificationSwitch;

    @BindView(R.id.device_sync_now) BrandAwareRaisedButton mSyncNow;

    /**
     * Filled by injection in onCreate; subscriptions, dialogs and helpers live on it and are
     * reached through its public fields.
     */
    public NeoHealthGoSettingsPresenter presenter;

    /**
     * Only the target class is set; the screen reads no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NeoHealthGoSettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since presenter is null until this call and every later line
        // uses it.
        ComponentFactory.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_device_settings_neo_health_go);
        // Needs the content view set above; the @BindView fields stay null until this runs.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.device_settings);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // Must come before the presenter.view calls below and any presenter method that renders
        // into the view.
        presenter.view = this;
        presenter.view.setImageResource(ResourceIds.DrawableIds.neo_health_go_detail);
        presenter.view.setHeartColor(presenter.accentColor.getColor());
        // Notification forwarding needs telephony
        if (!presenter.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            presenter.view.hideNotificationSettings();
        }
        // Builds a sync dialog whose return value is not kept here; onSyncButtonClicked builds a
        // fresh one and stores it.
        presenter.createSyncDialog();
        presenter.updateTargetSteps();
        presenter.updateGender();
        presenter.updateHeight();
        presenter.updateBirthday();
        presenter.updateMaxHeartRate();
        presenter.updateSyncButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each subscription goes into presenter.subscriptions, which onPause clears, so the three
        // event actions are registered again on every resume.
        presenter.subscriptions.add(NeoHealthGoEvents.subscribeProgress(new NeoHealthGoSettingsPresenter.SyncProgressAction(presenter)));
        presenter.subscriptions.add(NeoHealthGoEvents.subscribeSyncFinished(new NeoHealthGoSettingsPresenter.SyncDoneAction(presenter)));
        presenter.subscriptions.add(NeoHealthGoEvents.subscribeSyncFailed(new NeoHealthGoSettingsPresenter.SyncFailedAction(presenter)));
        // Switch states are read from the checker on every resume, which also picks up access
        // granted in system settings or permission screens while the activity was paused; the
        // enable and disable methods set the switches without firing their listeners.
        if (presenter.reminderForwardingChecker.ensureCallNotification()) {
            presenter.view.enableCallNotifications();
        } else {
            presenter.view.disableCallNotifications();
        }
        if (presenter.reminderForwardingChecker.ensureWhatsappNotification()) {
            presenter.view.enableWhatsappNotifications();
        } else {
            presenter.view.disableWhatsappNotifications();
        }
        if (presenter.reminderForwardingChecker.ensureSmsNotification()) {
            presenter.view.enableSmsNotifications();
        } else {
            presenter.view.disableSmsNotifications();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume adds to this same collection again, so it must stay usable after being cleared.
        presenter.subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this slide-out-to-the-right animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.heart_rate_info_container)
    public void onHeartRateInfoClicked() {
        presenter.navigator.openDiary(DateTime.now(), false);
    }

    @OnClick(R.id.device_setting_target_steps_container)
    public void onEditTargetStepsClicked() {
        // The same label serves as both the dialog title and the input hint.
        String title = presenter.resourceRetriever.getString(R.string.device_setting_daily_target_label);
        NeoHealthGoSettingsPresenter.StepTargetListener listener = new NeoHealthGoSettingsPresenter.StepTargetListener(presenter);
        EditTextDialog dialog = new EditTextDialog(presenter.context, listener);
        // A limit of 5 characters allows at most 99999 steps. With the number input class only
        // digits can be typed.
        dialog.maxLength = 5;
        dialog.setTitle(title);
        dialog.hint = title;
        dialog.inputType = InputType.TYPE_CLASS_NUMBER;
        int targetSteps = NeoHealthGoDevice.getDailyTarget();
        // A target of 0 or below leaves the field empty instead of showing a number.
        dialog.text = targetSteps > 0 ? String.valueOf(targetSteps) : "";
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_gender_container)
    public void onEditGenderClicked() {
        NeoHealthGoSettingsPresenter.GenderListener listener = new NeoHealthGoSettingsPresenter.GenderListener(presenter);
        // The picker starts at the gender stored in the user profile, and the choice is reported
        // to GenderListener.
        GenderPickerDialog dialog = new GenderPickerDialog(presenter.context, UserProfile.getGender(), listener);
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_height_container)
    public void onEditHeightClicked() {
        NeoHealthGoSettingsPresenter.HeightListener listener = new NeoHealthGoSettingsPresenter.HeightListener(presenter);
        HeightPickerDialog dialog = new HeightPickerDialog(presenter.context);
        dialog.setListener(listener);
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_birthday_container)
    public void onEditBirthdayClicked() {
        NeoHealthGoSettingsPresenter.BirthdayListener listener = new NeoHealthGoSettingsPresenter.BirthdayListener(presenter);
        // Created through the presenter's factory; the listener, start date and button color are
        // all set before the dialog is shown.
        DatePickerDialog dialog = presenter.dialogFactory.createDatePickerDialog();
        dialog.listener = listener;
        // The stored birthday is turned into a Calendar for the picker.
        dialog.setDate(DateTime.asCalendar(UserProfile.getBirthdateTime()));
        dialog.buttonColor = presenter.accentColor.getColor();
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_max_heart_rate_container)
    public void onEditMaxHeartRateClicked() {
        MaxHeartRateDialog dialog = presenter.maxHeartRateDialogFactory.createMaxHeartRateDialog();
        dialog.setListener(new NeoHealthGoSettingsPresenter.MaxHeartRateListener(presenter));
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_call_notifications_container)
    public void onCallNotificationClicked() {
        // Code sets the switch while its listener is still attached, so tapping the row runs the
        // same forwarding logic as tapping the switch itself.
        mCallNotificationSwitch.setChecked(!mCallNotificationSwitch.isChecked());
    }

    @OnClick(R.id.device_setting_whatsapp_notifications_container)
    public void onWhatsappNotificationClicked() {
        mWhatsappNotificationSwitch.setChecked(!mWhatsappNotificationSwitch.isChecked());
    }

    @OnClick(R.id.device_setting_sms_notifications_container)
    public void onSMSNotificationClicked() {
        mSMSNotificationSwitch.setChecked(!mSMSNotificationSwitch.isChecked());
    }

    @OnClick(R.id.device_sync_now)
    public void onSyncButtonClicked() {
        // The presenter is told first. The sync is then started through the sync manager, whose
        // subscriptions are separate from presenter.subscriptions and so are not cleared in
        // onPause.
        presenter.onSyncStarted();
        NeoHealthGoSyncManager syncManager = presenter.syncManager;
        // Emitted items go to FailedStartReporter and errors go to ErrorLoggingAction.
        syncManager.subscriptions.add(syncManager.syncInteractor.sync()
                .subscribe(new NeoHealthGoSyncManager.FailedStartReporter(syncManager), new ErrorLoggingAction()));
        // Replaces presenter.syncDialog with the dialog about to be shown, so the presenter holds
        // the one that is on screen.
        presenter.syncDialog = presenter.createSyncDialog();
        presenter.view.showDialog(presenter.syncDialog);
    }

    @Override
    public final void setImageResource(int resId) {
        // The drawable is set as the background, not as the image content.
        mImage.setBackgroundResource(resId);
    }

    @Override
    public final void setHeartColor(int accentColor) {
        // SRC_ATOP paints the accent color only over the heart's opaque pixels, so its shape is
        // kept.
        mHeart.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void setHeight(String height) {
        mHeight.setText(height);
    }

    @Override
    public final void setBirthday(String birthday) {
        mBirthday.setText(birthday);
    }

    @Override
    public final void setTargetSteps(String steps) {
        mTargetSteps.setText(steps);
    }

    @Override
    public final void setGender(String gender) {
        mGender.setText(gender);
    }

    @Override
    public final void setMaxHeartRate(int maxHeartRate) {
        // Shown as a plain number with no unit.
        mMaxHeartRateValue.setText(String.valueOf(maxHeartRate));
    }

    @Override
    public final void enableSyncButton() {
        // Changes the button through its own style method rather than View.setEnabled.
        mSyncNow.applyEnabledStyle();
    }

    @Override
    public final void disableSyncButton() {
        mSyncNow.applyDisabledStyle();
    }

    @Override
    public final void showDialog(Dialog dialog) {
        // The dialog is shown as passed, and no reference is kept here to dismiss it later.
        dialog.show();
    }

    @Override
    public final void hideNotificationSettings() {
        // GONE also removes the section from layout, so it takes no space.
        mNotificationSettings.setVisibility(View.GONE);
    }

    @Override
    public final void enableWhatsappNotifications() {
        updateWhatsappNotificationSwitch(true);
    }

    @Override
    public final void disableWhatsappNotifications() {
        updateWhatsappNotificationSwitch(false);
    }

    @Override
    public final void enableCallNotifications() {
        updateCallNotificationSwitch(true);
    }

    @Override
    public final void disableCallNotifications() {
        updateCallNotificationSwitch(false);
    }

    @Override
    public final void enableSmsNotifications() {
        updateSmsNotificationSwitch(true);
    }

    @Override
    public final void disableSmsNotifications() {
        updateSmsNotificationSwitch(false);
    }

    /**
     * Sets the call switch without running any listener, then attaches a new one for user changes;
     * every enable or disable call replaces the listener this way.
     */
    private void updateCallNotificationSwitch(boolean check) {
        // We don't want to run any associated logic when changing the switch state from the code
        mCallNotificationSwitch.setOnCheckedChangeListener(null);
        mCallNotificationSwitch.setChecked(check);
        mCallNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking first tries to enable forwarding directly. Only if that fails are
                // contacts and phone-state permissions requested, with
                // CallForwardingPermissionAction handling the result, and the switch stays checked
                // meanwhile.
                if (isChecked) {
                    if (!presenter.reminderForwardingChecker.tryEnableCallNotification()) {
                        presenter.requestPermissions(new NeoHealthGoSettingsPresenter.CallForwardingPermissionAction(presenter),
                                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE});
                    }
                    // The return keeps the disable call below for unchecking only.
                    return;
                }
                NeoHealthGoDevice.disableCallNotification();
            }
        });
    }

    private void updateWhatsappNotificationSwitch(boolean check) {
        // We don't want to run any associated logic when changing the switch state from the code
        mWhatsappNotificationSwitch.setOnCheckedChangeListener(null);
        mWhatsappNotificationSwitch.setChecked(check);
        mWhatsappNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ReminderForwardingChecker checker = presenter.reminderForwardingChecker;
                    // With notification access the choice is only saved to preferences under this
                    // key, unlike calls and SMS, which go through the checker.
                    if (checker.hasNotificationListenerAccess()) {
                        BaseApplication.prefs.setBoolean("device.neo_health_goenable.whatsapp.notification", true);
                    } else {
                        // Without notification access the user has to grant it in the system settings first
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        // NEW_TASK lets the settings screen start from checker.mContext even when
                        // that context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        checker.mContext.startActivity(intent);
                        // Resets the switch to unchecked without firing this listener; onResume
                        // reads the state again when the user comes back.
                        presenter.view.disableWhatsappNotifications();
                    }
                    return;
                }
                NeoHealthGoDevice.disableWhatsappNotification();
            }
        });
    }

    private void updateSmsNotificationSwitch(boolean check) {
        // We don't want to run any associated logic when changing the switch state from the code
        mSMSNotificationSwitch.setOnCheckedChangeListener(null);
        mSMSNotificationSwitch.setChecked(check);
        mSMSNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Same pattern as calls: if direct enabling fails, contacts plus the three SMS
                    // permissions are requested and SmsForwardingPermissionAction handles the
                    // result.
                    if (!presenter.reminderForwardingChecker.tryEnableSmsNotification()) {
                        presenter.requestPermissions(new NeoHealthGoSettingsPresenter.SmsForwardingPermissionAction(presenter),
                                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS,
                                        Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS});
                    }
                    return;
                }
                NeoHealthGoDevice.disableSmsNotification();
            }
        });
    }
}
