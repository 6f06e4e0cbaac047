/*
 * Supplies the NeoHealth One settings screen with its display text and sync button state. Each
 * show method reads the current value from NeoHealthOneDevice, UserProfile or Virtuagym, formats
 * it and pushes it into the view. refreshSyncState enables or disables the sync button from the
 * same stored values. The public fields are filled in from outside, and view must be set before
 * any show or sync method runs, since each one writes through it. The activity calls these methods
 * after every edit, so the screen and the button follow the stored data.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.content.Context;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEvents;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSyncer;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsView;

import rx.subscriptions.CompositeSubscription;

public final class NeoHealthOneSettingsPresenter {
    /**
     * Holds the activity's event subscriptions; the activity adds to it in onResume and clears it
     * in onPause.
     */
    public CompositeSubscription subscriptions;
    public NeoHealthOneSettingsView view;
    public Context context;
    public ColorScheme accentColor;
    public DateFormatter dateFormatter;
    public ResourceProvider strings;
    public SettingsStore primaryColor;
    public NeoHealthOneEvents deviceSettings;
    public DeviceSyncer syncer;
    public SyncProgressDialog progressDialog;
    public Navigator navigator;
    public NeohealthSettingHandler settingHandler;

    public NeoHealthOneSettingsPresenter() {
        this.subscriptions = new CompositeSubscription();
    }

    public final void showDeviceName() {
        this.view.showName(NeoHealthOneDevice.getDeviceName());
    }

    public final void showSteps() {
        final int dailyTarget = NeoHealthOneDevice.getDailyTarget();
        String formattedInt;
        // A target of zero or less shows "-" instead of a step count; for example 0 gives "-",
        // while 8000 goes through the steps string resource.
        if (dailyTarget > 0) {
            formattedInt = this.strings.getFormattedInt(R.string.steps, dailyTarget);
        }
        else {
            formattedInt = "-";
        }
        this.view.showTargetSteps(formattedInt);
    }

    public final void showGender() {
        this.view.showGender(this.strings.getString(UserProfile.getGender().getNameResId()));
    }

    public final void showHeight() {
        this.view.showHeight(Virtuagym.getUserLengthText());
    }

    public final void showBirthday() {
        final DateTime birthday = UserProfile.getBirthdateTime();
        // Joins the birth date, formatted for the current configuration locale, with the age in
        // parentheses, so an age of 30 ends the text with " (30)".
        this.view.showBirthday(String.format("%s (%s)", DateFormatter.format(DateFormatter.DateFormat._1_01_1970_HYPHENATED, birthday, this.context.getResources().getConfiguration().locale), Integer.valueOf(UserProfile.getAge())));
    }

    // Syncing needs a custom device name, a step target, an age and a weight
    public final void refreshSyncState() {
        // The name counts as set only when it differs from the device's default name.
        final boolean hasOwnName = !NeoHealthOneDevice.getDeviceName().equals(NeoHealthOneDevice.getDefaultName());
        final boolean hasTarget = NeoHealthOneDevice.getDailyTarget() > 0;
        final boolean hasAge = UserProfile.getAge() > 0;
        final boolean hasWeight = UserProfile.getWeightInKg() > 0;
        if (hasOwnName && hasTarget && hasAge && hasWeight) {
            this.enableSync();
        }
        else {
            this.disableSync();
        }
    }

    /**
     * Package-private, unlike disableSync; the activity sits in another package and calls the
     * view's enableSyncButton directly instead.
     */
    final void enableSync() {
        this.view.enableSyncButton();
    }

    public final void disableSync() {
        this.view.disableSyncButton();
    }
}
