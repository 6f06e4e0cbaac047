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

/**
 * Fills the NeoHealth Go settings screen from the stored profile and device values and turns the
 * sync button on or off. The listeners NeoHealthGoSettingsPresenter$N store what the user picks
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
            view.showSyncProgress();
        } else {
            view.hideSyncProgress();
        }
    }

    /**
     * The sync button stays off while a sync runs.
     */
    public final void onSyncStarted() {
        view.hideSyncProgress();
    }

    public final void requestPermissions(Action1<PermissionResult> callback, String[] permissions) {
        permissionRequester.requestAll(permissions, callback);
    }
}
