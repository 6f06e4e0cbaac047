/*
 * Shows the NeoHealth One settings screen and turns user edits into stored values. Each editable
 * row opens a dialog whose OK handler writes to UserProfile or the app preferences, then asks the
 * presenter to redraw that row and recheck whether syncing is allowed. The sync button disables
 * itself, starts DeviceSyncer and shows a progress dialog. Events subscribed in onResume then
 * drive that dialog to success, to failure or to a jump to the progress tracker. Values pushed
 * through NeohealthSettingHandler take the same store, redraw and recheck path, and all these
 * subscriptions live only between onResume and onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEvents;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;

import rx.functions.Action1;

public class NeoHealthOneSettingsActivity extends BaseToolbarActivity implements NeoHealthOneSettingsView
{
    /**
     * Builds the explicit intent used to open this screen.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, NeoHealthOneSettingsActivity.class);
    }

    @BindView(com.facebook.R.id.image)
    ImageView mImage;
    @BindView(R.id.device_setting_header)
    TextView mHeader;
    @BindView(R.id.device_setting_name)
    TextView mName;
    @BindView(R.id.device_setting_height)
    TextView mHeight;
    @BindView(R.id.device_setting_birthday)
    TextView mBirthday;
    @BindView(R.id.device_setting_target_steps)
    TextView mTargetSteps;
    @BindView(R.id.device_setting_gender)
    TextView mGender;
    @BindView(R.id.device_sync_now)
    BrandAwareRaisedButton mSyncNow;
    /**
     * Filled in by the component injection in onCreate; every handler here reaches the view,
     * context, resources and syncer through it.
     */
    public NeoHealthOneSettingsPresenter presenter;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    /**
     * Every edit handler keeps the same order: store the value, redraw its row, then call
     * refreshSyncState, because the sync button depends on the stored name, target, age and
     * weight.
     */
    @OnClick({R.id.device_setting_birthday_container})
    public void onEditBirthdayClicked() {
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        final OkCancelDialog.OkCancelListener onDatePickedListener = new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(final Dialog dialog) {
                final Calendar calendar = ((DatePickerDialog) dialog).getSelectedDate();
                // The date is stored first so that showBirthday and the age check in
                // refreshSyncState both read the new value.
                UserProfile.setBirthdate(calendar);
                presenter.showBirthday();
                presenter.refreshSyncState();
                dialog.dismiss();
            }

            @Override
            public final void onCancelClick(final Dialog dialog) {
                // Cancel closes the dialog without storing anything.
                dialog.cancel();
            }
        };
        final DatePickerDialog datePickerDialog2 = new DatePickerDialog(presenter.context, onDatePickedListener);
        // Opens the picker at the currently stored birthday.
        datePickerDialog2.setDate(DateTime.asCalendar(UserProfile.getBirthdateTime()));
        // accentColor tints the dialog buttons.
        datePickerDialog2.buttonColor = presenter.accentColor.getColor();
        presenter.view.showDialog(datePickerDialog2);
    }

    @OnClick({R.id.device_setting_name_container})
    public void onEditDeviceNameClicked() {
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        final OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(final Dialog dialog) {
                final String s = ((EditTextDialog) dialog).getInputText();
                // Marks a rename whenever the entered text differs from the current short name, so
                // the next sync sends only the name packet.
                presenter.syncer.nameChanged = (true ^ s.equals(NeoHealthOneDevice.getShortName()));
                // Only names of up to 10 characters are stored, with the "NEO-" prefix added; for
                // example "Run" becomes "NEO-Run", and longer input leaves the stored name as it
                // was.
                if (s.length() <= 10) {
                    BaseApplication.prefs.setString("device.neo_health_one.name", String.format("%s%s", "NEO-", s));
                }
                presenter.showDeviceName();
                presenter.refreshSyncState();
                dialog.dismiss();
            }

            @Override
            public final void onCancelClick(final Dialog dialog) {
                dialog.cancel();
            }
        };
        // Like every dialog here, it is built with the presenter's context and shown through the
        // view.
        final EditTextDialog editTextDialog = new EditTextDialog(presenter.context, listener);
        editTextDialog.setTitle(presenter.strings.getString(R.string.device_setting_name_label));
        // The dialog starts with the current short name and is limited to 10 characters, matching
        // the check in onOkClick.
        editTextDialog.text = NeoHealthOneDevice.getShortName();
        editTextDialog.maxLength = 10;
        presenter.view.showDialog(editTextDialog);
    }

    @OnClick({R.id.device_setting_gender_container})
    public void onEditGenderClicked() {
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        final GenderPickerDialog.OnGenderSelectedListener listener = new GenderPickerDialog.OnGenderSelectedListener() {
            @Override
            public final void onGenderSelected(final Gender gender) {
                // The listener stores the gender and redraws at once; this dialog has no OK step.
                UserProfile.setGender(gender);
                presenter.showGender();
                presenter.refreshSyncState();
            }
        };
        // The picker opens on the stored gender.
        final GenderPickerDialog genderPickerDialog = new GenderPickerDialog(presenter.context, UserProfile.getGender(), listener);
        presenter.view.showDialog(genderPickerDialog);
    }

    @OnClick({R.id.device_setting_height_container})
    public void onEditHeightClicked() {
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        final OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(final Dialog dialog) {
                // Stores the picked height, then redraws it and rechecks the sync state.
                UserProfile.setLength(((HeightPickerDialog) dialog).getHeight());
                presenter.showHeight();
                presenter.refreshSyncState();
                dialog.dismiss();
            }

            @Override
            public final void onCancelClick(final Dialog dialog) {
                dialog.cancel();
            }
        };
        // Unlike the other edit dialogs, this one receives its listener through a setter.
        final HeightPickerDialog heightPickerDialog = new HeightPickerDialog(presenter.context);
        heightPickerDialog.setListener(listener);
        presenter.view.showDialog(heightPickerDialog);
    }

    @OnClick({R.id.device_setting_target_steps_container})
    public void onEditTargetStepsClicked() {
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        // The same label is used for both the title and the hint.
        final String string2 = presenter.strings.getString(R.string.device_setting_daily_target_label);
        final OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(final Dialog dialog) {
                final String s = ((EditTextDialog) dialog).getInputText();
                // Empty input leaves the stored target unchanged. The number input type and
                // maxLength 5 limit entries to at most 99999.
                if (s.length() > 0) {
                    BaseApplication.prefs.setInt("device.neo_health_one.daily_target", Integer.parseInt(s));
                }
                presenter.showSteps();
                presenter.refreshSyncState();
                dialog.dismiss();
            }

            @Override
            public final void onCancelClick(final Dialog dialog) {
                dialog.cancel();
            }
        };
        final EditTextDialog editTextDialog = new EditTextDialog(presenter.context, listener);
        editTextDialog.maxLength = 5;
        editTextDialog.setTitle(string2);
        editTextDialog.hint = string2;
        editTextDialog.inputType = InputType.TYPE_CLASS_NUMBER;
        final int dailyTarget = NeoHealthOneDevice.getDailyTarget();
        String text;
        // A positive target fills the field, so 8000 shows "8000".
        if (dailyTarget > 0) {
            text = String.valueOf(dailyTarget);
        }
        else {
            // The dialog starts empty when no target is set.
            text = "";
        }
        editTextDialog.text = text;
        presenter.view.showDialog(editTextDialog);
    }

    @OnClick({R.id.device_sync_now})
    public void onSyncButtonClicked() {
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        // The button is turned off before the sync starts; the cancel and failure handlers turn it
        // back on.
        presenter.disableSync();
        presenter.syncer.sync();
        // Shows the progress dialog created in onCreate, so onCreate must have run before any
        // sync.
        presenter.view.showDialog(presenter.progressDialog);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation when this screen closes; it is called straight after
        // super.finish().
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showHeaderColor(final int textColor) {
        this.mHeader.setTextColor(textColor);
    }

    @Override
    public final void disableSyncButton() {
        // Only the button style changes here; the presenter decides when.
        this.mSyncNow.applyDisabledStyle();
    }

    @Override
    public final void showDialog(final Dialog dialog) {
        // Every dialog from the presenter and this activity is shown through this single call.
        dialog.show();
    }

    @Override
    public final void showTargetSteps(final String text) {
        this.mTargetSteps.setText(text);
    }

    @Override
    public final void showName(final String text) {
        this.mName.setText(text);
    }

    @Override
    public final void showHeight(final String text) {
        this.mHeight.setText(text);
    }

    @Override
    public final void showImage(final int imageResource) {
        this.mImage.setImageResource(imageResource);
    }

    @Override
    public final void enableSyncButton() {
        this.mSyncNow.applyEnabledStyle();
    }

    @Override
    public final void showBirthday(final String text) {
        this.mBirthday.setText(text);
    }

    @Override
    public final void showGender(final String text) {
        this.mGender.setText(text);
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs before anything touches presenter, and ButterKnife.bind follows
        // setContentView so that the views it looks up exist.
        ComponentFactory.createActivityComponent(this).inject(this);
        this.setContentView(R.layout.activity_device_settings_neo_health_one);
        ButterKnife.bind(this);
        this.mToolbar.setTitle(R.string.device_settings);
        this.setSupportActionBar(this.mToolbar);
        this.showBackNavigation(this.mToolbar);
        // view must be set before the show calls below, since each presenter method writes through
        // it.
        this.presenter.view = this;
        this.presenter.view.showImage(velrato.android.library.neohealth.R.drawable.neo_health_one_detail);
        this.presenter.view.showHeaderColor(this.presenter.primaryColor.getColor());
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        // The progress dialog is created once per activity and reused for every sync.
        presenter.progressDialog = new SyncProgressDialog(presenter.context);
        // Cancelling undoes a running sync: it re-enables the button, drops the pending Bluetooth
        // subscription, turns Bluetooth off and empties the queued packets.
        presenter.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(final DialogInterface dialogInterface) {
                presenter.view.enableSyncButton();
                presenter.progressDialog.dismiss();
                presenter.syncer.subscriptions.clear();
                presenter.syncer.bluetoothHelper.disableBluetooth();
                presenter.syncer.deviceSettings.clearQueue();
            }
        });
        // Fills every row from stored values and sets the initial button state.
        this.presenter.showDeviceName();
        this.presenter.showSteps();
        this.presenter.showGender();
        this.presenter.showHeight();
        this.presenter.showBirthday();
        this.presenter.refreshSyncState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every subscription added in onResume, so no event reaches this screen while it is
        // paused; onResume adds them again.
        this.presenter.subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        final NeoHealthOneSettingsPresenter presenter = this.presenter;
        presenter.subscriptions.add(NeoHealthOneEvents.subscribeToProgress(new Action1<Integer>() {
            @Override
            public final void call(final Integer packetsLeft) {
                // Each progress event passes the count of packets still to send straight to the
                // dialog.
                presenter.progressDialog.setProgress(packetsLeft);
            }
        }));
        presenter.subscriptions.add(NeoHealthOneEvents.subscribeToDeviceDone(new Action1<Void>() {
            @Override
            public final void call(final Void written) {
                // The settings were written: success text, then a prompt, joined by a single space.
                final String string = presenter.strings.getString(R.string.synchronization_succeeded) + " " + presenter.strings.getString(R.string.go_to_next_device_or_give_up);
                presenter.progressDialog.setMessage(string);
            }
        }));
        presenter.subscriptions.add(NeoHealthOneEvents.subscribeToSyncFailed(new Action1<Void>() {
            @Override
            public final void call(final Void void1) {
                // The device is out of range: stop syncing and tell the user
                presenter.view.enableSyncButton();
                presenter.progressDialog.dismiss();
                // The same cleanup steps as the progress dialog's cancel listener in onCreate.
                presenter.syncer.subscriptions.clear();
                presenter.syncer.bluetoothHelper.disableBluetooth();
                presenter.syncer.deviceSettings.clearQueue();
                final String string = presenter.strings.getString(R.string.bluetooth_device_not_in_range);
                Toast.makeText(presenter.context, string, Toast.LENGTH_LONG).show();
            }
        }));
        presenter.subscriptions.add(NeoHealthOneEvents.subscribeToSyncFinished(new Action1<Void>() {
            @Override
            public final void call(final Void void1) {
                presenter.progressDialog.dismiss();
                // After a full sync, steps becomes the selected metric before the progress tracker
                // opens.
                BaseApplication.prefs.setString("usersettings.selected_metric_1", "steps");
                presenter.navigator.openProgressTracker(false, false);
            }
        }));
        presenter.subscriptions.add(NeohealthSettingHandler.observeDeviceName(new Action1<String>() {
            @Override
            public final void call(final String s) {
                // A name equal to the current short name changes nothing, but the row is still
                // redrawn.
                if (!s.equals(NeoHealthOneDevice.getShortName())) {
                    // An empty name or one over 10 characters is not stored, yet nameChanged is
                    // still set; for example "Watch" is stored as "NEO-Watch".
                    if (s != null && !s.equals("") && s.length() <= 10) {
                        BaseApplication.prefs.setString("device.neo_health_one.name", String.format("%s%s", "NEO-", s));
                    }
                    presenter.syncer.nameChanged = true;
                }
                presenter.showDeviceName();
                presenter.refreshSyncState();
            }
        }));
        presenter.subscriptions.add(NeohealthSettingHandler.observeGender(new Action1<Gender>() {
            @Override
            public final void call(final Gender picked) {
                Gender gender = null;
                // Looks up the constant matching the picked value; when none matches, as with
                // null, gender stays null and that is what gets stored.
                for (final Gender candidate : Gender.values()) {
                    if (candidate == picked) {
                        gender = candidate;
                        break;
                    }
                }
                UserProfile.setGender(gender);
                presenter.showGender();
                presenter.refreshSyncState();
            }
        }));
        presenter.subscriptions.add(NeohealthSettingHandler.observeHeight(new Action1<Length>() {
            @Override
            public final void call(final Length height) {
                // The height from the handler is stored the same way as from the height picker.
                UserProfile.setLength(height);
                presenter.showHeight();
                presenter.refreshSyncState();
            }
        }));
        presenter.subscriptions.add(NeohealthSettingHandler.observeUnits(new Action1<Integer>() {
            @Override
            public final void call(final Integer unitCode) {
                DistanceUnit distanceUnit;
                // Code 2 selects miles and any other code selects kilometres, so 1 gives KM; the
                // result is only kept on the syncer for the next sync.
                if (unitCode == 2) {
                    distanceUnit = DistanceUnit.MILES;
                }
                else {
                    distanceUnit = DistanceUnit.KM;
                }
                presenter.syncer.distanceUnit = distanceUnit;
            }
        }));
        presenter.subscriptions.add(NeohealthSettingHandler.observeBirthday(new Action1<Calendar>() {
            @Override
            public final void call(final Calendar birthday) {
                // Stored the same way as by the date picker.
                UserProfile.setBirthdate(birthday);
                presenter.showBirthday();
                presenter.refreshSyncState();
            }
        }));
    }
}
