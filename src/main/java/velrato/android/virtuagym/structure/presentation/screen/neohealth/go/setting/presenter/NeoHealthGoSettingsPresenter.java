package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.NeoHealthGoSyncManager;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsView;
import velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import android.app.Dialog;
import velrato.android.common.BaseApplication;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;
import android.widget.Toast;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.ui.dialog.GenderPickerDialog;

/**
 * Fills the NeoHealth Go settings screen from the stored profile and device values and turns the
 * sync button on or off. The nested listeners below store what the user picks
 * and call back here. view must be set before any update method runs.
 */
public final class NeoHealthGoSettingsPresenter {
    public NeoHealthGoSettingsView view;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public Context context;
    public ColorScheme accentColor;
    public PackageManager packageManager;
    public ResourceProvider resourceRetriever;
    public ReminderForwardingChecker reminderForwardingChecker;
    public Navigator navigator;
    public DialogFactory dialogFactory;
    public ActivityDialogFactory maxHeartRateDialogFactory;
    public PermissionRequester permissionRequester;
    public NeoHealthGoSyncManager syncManager;
    public SyncProgressDialog syncDialog;

    public final SyncProgressDialog createSyncDialog() {
        syncDialog = new SyncProgressDialog(context);
        return syncDialog;
    }

    /**
     * A target of zero or less shows "-" instead of a step count.
     */
    public final void updateTargetSteps() {
        final int dailyTarget = NeoHealthGoDevice.getDailyTarget();
        view.setTargetSteps(dailyTarget > 0 ? resourceRetriever.getFormattedInt(R.string.steps, dailyTarget) : "-");
    }

    public final void updateGender() {
        view.setGender(resourceRetriever.getString(UserProfile.getGender().getNameResId()));
    }

    public final void updateHeight() {
        view.setHeight(Virtuagym.getUserLengthText());
    }

    /**
     * The date, formatted for the device locale, followed by the age in brackets.
     */
    public final void updateBirthday() {
        final DateTime birthday = UserProfile.getBirthdateTime();
        view.setBirthday(String.format("%s (%s)", DateFormatter.format(DateFormatter.DateFormat._1_01_1970_HYPHENATED, birthday,
                context.getResources().getConfiguration().locale), UserProfile.getAge()));
    }

    public final void updateMaxHeartRate() {
        view.setMaxHeartRate(UserProfile.getMaxHeartRate());
    }

    /**
     * The device needs a step target, an age and a weight to count steps and calories, so the
     * sync button only turns on when all three are set.
     */
    public final void updateSyncButton() {
        if (NeoHealthGoDevice.getDailyTarget() > 0 && UserProfile.getAge() > 0 && UserProfile.getWeightInKg() > 0) {
            view.enableSyncButton();
        } else {
            view.disableSyncButton();
        }
    }

    /**
     * The sync button stays off while a sync runs.
     */
    public final void onSyncStarted() {
        view.disableSyncButton();
    }

    public final void requestPermissions(Action1<PermissionResult> callback, String[] permissions) {
        permissionRequester.requestAll(permissions, callback);
    }

    /**
     * Stores the daily step target typed into the dialog. Empty input keeps the stored target.
     */
    public static final class StepTargetListener implements OkCancelDialog.OkCancelListener {
        final NeoHealthGoSettingsPresenter presenter;

        public StepTargetListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onOkClick(Dialog dialog) {
            final String steps = ((EditTextDialog) dialog).getInputText();
            // The dialog takes digits only, at most five of them.
            if (steps.length() > 0) {
                BaseApplication.prefs.setInt("device.neo_health_go.daily_target", Integer.parseInt(steps));
            }
            presenter.updateTargetSteps();
            presenter.updateSyncButton();
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            dialog.cancel();
        }
    }

    /**
     * The sync is done: the progress dialog closes and the sync button follows the profile again.
     */
    public static final class SyncDoneAction implements Action1<Object> {
        final NeoHealthGoSettingsPresenter presenter;

        public SyncDoneAction(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object done) {
            presenter.syncDialog.dismiss();
            presenter.updateSyncButton();
        }
    }

    /**
     * The sync failed: the progress dialog closes, the sync button follows the profile again and the
     * user is told.
     */
    public static final class SyncFailedAction implements Action1<Object> {
        final NeoHealthGoSettingsPresenter presenter;

        public SyncFailedAction(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object failed) {
            presenter.syncDialog.dismiss();
            presenter.updateSyncButton();
            Toast.makeText(presenter.context, presenter.resourceRetriever.getString(R.string.synchronization_failed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the height picked in the dialog as the user's height.
     */
    public static final class HeightListener implements OkCancelDialog.OkCancelListener {
        final NeoHealthGoSettingsPresenter presenter;

        public HeightListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onOkClick(Dialog dialog) {
            UserProfile.setLength(((HeightPickerDialog) dialog).getHeight());
            presenter.updateHeight();
            presenter.updateSyncButton();
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            dialog.cancel();
        }
    }

    /**
     * Stores the date picked in the dialog as the user's birthday; the age follows from it.
     */
    public static final class BirthdayListener implements OkCancelDialog.OkCancelListener {
        final NeoHealthGoSettingsPresenter presenter;

        public BirthdayListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onOkClick(Dialog dialog) {
            UserProfile.setBirthdate(((DatePickerDialog) dialog).getSelectedDate());
            presenter.updateBirthday();
            presenter.updateSyncButton();
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            dialog.cancel();
        }
    }

    /**
     * Stores the picked gender as the user's gender.
     */
    public static final class GenderListener implements GenderPickerDialog.OnGenderSelectedListener {
        final NeoHealthGoSettingsPresenter presenter;

        public GenderListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onGenderSelected(Gender gender) {
            UserProfile.setGender(gender);
            presenter.updateGender();
            presenter.updateSyncButton();
        }
    }

    /**
     * Shows the max heart rate that MaxHeartRateDialog stored on OK.
     */
    public static final class MaxHeartRateListener implements OkCancelDialog.OkCancelListener {
        final NeoHealthGoSettingsPresenter presenter;

        public MaxHeartRateListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onOkClick(Dialog dialog) {
            presenter.updateMaxHeartRate();
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            dialog.cancel();
        }
    }

    /**
     * Answer to the contacts and phone-state request: call forwarding is switched on when both were
     * granted, otherwise the switch goes back off.
     */
    public static final class CallForwardingPermissionAction implements Action1<PermissionResult> {
        final NeoHealthGoSettingsPresenter presenter;

        public CallForwardingPermissionAction(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(PermissionResult result) {
            if (presenter.reminderForwardingChecker.tryEnableCallNotification()) {
                presenter.view.enableCallNotifications();
            } else {
                presenter.view.disableCallNotifications();
            }
        }
    }

    /**
     * Answer to the contacts and SMS request: SMS forwarding is switched on when all were granted,
     * otherwise the switch goes back off.
     */
    public static final class SmsForwardingPermissionAction implements Action1<PermissionResult> {
        final NeoHealthGoSettingsPresenter presenter;

        public SmsForwardingPermissionAction(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(PermissionResult result) {
            if (presenter.reminderForwardingChecker.tryEnableSmsNotification()) {
                presenter.view.enableSmsNotifications();
            } else {
                presenter.view.disableSmsNotifications();
            }
        }
    }

    /**
     * A sync is running: the progress dialog follows the packets still queued for the device.
     */
    public static final class SyncProgressAction implements Action1<Integer> {
        final NeoHealthGoSettingsPresenter presenter;

        public SyncProgressAction(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Integer packetsLeft) {
            presenter.syncDialog.setProgress(packetsLeft);
        }
    }
}
