/*
 * Shows the user's profile and unit settings and lets each row be edited through a dialog, or, for
 * weight, through the progress tracker. Values come from shared preferences and the UserProfile
 * statics, and the edit handlers end by calling updateValues, which re-reads everything into the
 * text views. Changing the weight or distance unit stores the new unit at once, sets a pending
 * flag, shows a blocking progress dialog and starts a settings sync. The sync events subscribed in
 * onResume then either accept that change or roll it back through onSyncFailed, and those
 * subscriptions exist only between onResume and onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.dialog.unit.DistanceUnitDialog;
import velrato.android.common.structure.presentation.widget.dialog.unit.WeightUnitDialog;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile.EditNameDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile.EditUsernameDialog;

public class ProfileSettingsActivity extends BaseToolbarActivity {

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.settings_header_personal)
    TextView mPersonalHeader;

    @BindView(R.id.username_value)
    TextView mUsernameValue;

    @BindView(R.id.name_value)
    TextView mNameValue;

    @BindView(R.id.birthday_value)
    TextView mBirthdayValue;

    @BindView(R.id.gender_value)
    TextView mGenderValue;

    @BindView(R.id.height_value)
    TextView mHeightValue;

    @BindView(R.id.weight_value)
    TextView mWeightValue;

    @BindView(R.id.settings_header_units)
    TextView mUnitsHeader;

    @BindView(R.id.weight_unit_value)
    TextView mWeightUnitValue;

    @BindView(R.id.distance_unit_holder)
    LinearLayout mDistanceUnitHolder;

    @BindView(R.id.weight_unit_holder)
    LinearLayout mWeightUnitHolder;

    @BindView(R.id.distance_unit_value)
    TextView mDistanceUnitValue;

    /**
     * Each flag is set once a unit change has been applied locally and its settings sync is
     * running. The error listeners act only while one is true, and onSyncFailed reads them to know
     * which unit to roll back.
     */
    boolean weightUnitChangePending = false;
    boolean distanceUnitChangePending = false;

    /**
     * This is non-null only while a progress dialog is showing, so hideProgress does nothing when
     * no dialog is up.
     */
    private LoadingDialog progressDialog;

    @Inject
    public SettingsStore settingsStore;

    @Inject
    public ColorScheme colorScheme;

    @Inject
    public SyncStarter syncStarter;

    @Inject
    public Navigator navigator;

    @Inject
    public NetworkDetector networkDetector;

    @Inject
    public DialogFactory dialogFactory;

    @Inject
    public SyncEvents syncEvents;

    @Inject
    public UserProfile userProfile;

    @Inject
    public WeightConverter weightConverter;

    /**
     * Holds the sync event subscriptions; clear() in onPause unsubscribes them but leaves the
     * container usable, so onResume can add fresh ones each time.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * The intent carries no extras, since the screen reads everything from stored settings.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileSettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);

        // Injection must run before settingsStore or colorScheme are read below, and
        // ButterKnife.bind must come before the toolbar and header calls, otherwise those fields
        // are still null.
        ComponentFactory.createActivityComponent(this).inject(this);

        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.settings_label_profile);
        setSupportActionBar(mToolbar);

        showBackNavigation(mToolbar);

        int textColor = settingsStore.getColor();
        colorScheme.getColor();

        mPersonalHeader.setTextColor(textColor);
        mUnitsHeader.setTextColor(textColor);

        // Fills every row once at creation; later refreshes come from edits and sync events.
        updateValues();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When a sync finishes, any pending unit change counts as accepted: the flags are cleared
        // without reverting and the rows are refreshed. hideProgress also copes with there being
        // no dialog.
        subscriptions.add(SyncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public void onSyncFinished() {
                hideProgress();
                weightUnitChangePending = false;
                distanceUnitChangePending = false;
                updateValues();
            }
        }));

        // The event payload is cast to ApiException. Only while a unit change is pending does the
        // server's status message become the error text and the change get rolled back; otherwise
        // the error is ignored.
        subscriptions.add(SyncEvents.subscribeApiError(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                ApiException e = (ApiException) o;
                if (distanceUnitChangePending || weightUnitChangePending) {
                    onSyncFailed(e.response.getStatusMessage());
                }
            }
        }));

        // While a unit change is pending, this event is reported as a missing network and rolls
        // the change back, just like an API error.
        subscriptions.add(SyncEvents.subscribeAllCoachClients(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                if (distanceUnitChangePending || weightUnitChangePending) {
                    onSyncFailed(getString(R.string.error_action_requires_network));
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events that arrive while paused are not received, so a pending flag and the progress
        // dialog stay as they are until a matching event comes in after resume.
        subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();

        // Because this runs inside finish(), the slide-out animation applies however the screen is
        // left, including back navigation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.birthday_holder)
    void onClickedBirthday() {
        // On OK the date is formatted as dd-MM-yyyy with the English locale (5 March 1990 becomes
        // 05-03-1990). It is stored under profile.birthdate, and profile.lastmodified is set to
        // the current time.
        DatePickerDialog dialog = new DatePickerDialog(this, new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                Calendar calendar = ((DatePickerDialog) dialog).getSelectedDate();

                Date date = new Date();
                date.setTime(calendar.getTimeInMillis());
                String birthdate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date);

                mBirthdayValue.setText(birthdate);
                // Clears any error marker left on the birthday field.
                mBirthdayValue.setError(null);

                BaseApplication.prefs.setString("profile.birthdate", birthdate);
                BaseApplication.prefs.setLong("profile.lastmodified", System.currentTimeMillis());

                updateValues();

                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        });
        // The picker opens on the stored birthdate and cannot go past the current moment.
        dialog.setDate(Virtuagym.prefs.getBirthdate());
        dialog.maxDate = DateTime.now();
        dialog.buttonColor = colorScheme.getColor();
        dialog.show();

        // Opening the birthday picker also marks the user_profile_username tooltip action as done.
        new Tooltip(
                "user_profile_username",
                "",
                null,
                TooltipPosition.BOTTOM,
                false
        ).markActionDone();
    }

    @OnClick(R.id.name_holder)
    void onClickedName() {
        // The dialog does the editing itself; this screen only refreshes its rows when the
        // listener reports an update.
        EditNameDialog editNameDialog = new EditNameDialog();
        editNameDialog.show(getFragmentManager(), "editName");
        editNameDialog.listener = new EditNameDialog.OnProfileUpdatedListener() {
            @Override
            public void onUpdated() {
                updateValues();
            }
        };
    }

    @OnClick(R.id.username_holder)
    void onClickedUsername() {
        EditUsernameDialog editUsernameDialog = new EditUsernameDialog();
        editUsernameDialog.show(getFragmentManager(), "editUsername");
        editUsernameDialog.listener = new EditUsernameDialog.OnProfileUpdatedListener() {
            @Override
            public void onUpdated() {
                updateValues();
            }
        };
    }

    @OnClick(R.id.gender_holder)
    void onClickedGender() {
        // The picker starts on the current gender, and the choice is saved as soon as it is made.
        new GenderPickerDialog(this, UserProfile.getGender(), new GenderPickerDialog.OnGenderSelectedListener() {
            @Override
            public void onGenderSelected(Gender gender) {
                UserProfile.setGender(gender);
                updateValues();
            }
        }).show();
    }

    @OnClick(R.id.height_holder)
    void onClickedHeight() {
        OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                HeightPickerDialog dialogCast = (HeightPickerDialog) dialog;
                // Only valid input is saved and closes the dialog; if validation fails, the dialog
                // stays open and nothing changes.
                if (dialogCast.validate()) {
                    UserProfile.setLength(dialogCast.getHeight());
                    updateValues();
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        };
        HeightPickerDialog heightDialog = new HeightPickerDialog(this);
        heightDialog.setListener(listener);
        heightDialog.show();
    }

    @OnClick(R.id.weight_holder)
    void onWeightHeight() {
        // Weight is not edited here. The handler stores "weight" under
        // usersettings.selected_metric_1 and then opens the progress tracker, so this row only
        // shows the new value the next time updateValues runs.
        BaseApplication.prefs.setString("usersettings.selected_metric_1", "weight");
        navigator.openProgressTracker(false, false);
    }

    /**
     * The dialog cannot be cancelled, so it stays until a sync outcome calls hideProgress.
     */
    public final void showProgress(String title) {
        progressDialog = new LoadingDialog(this, title);
        progressDialog.tintColor = colorScheme.getColor();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Rolls back the pending change by inverting it, because the unit now stored is the newly
     * chosen one. For example, after a switch to KG, getWeightUnit returns KG, so the weight goes
     * through kgToLbs and LBS is restored. Each flag is cleared after its revert, then the cause
     * is shown in an error dialog and the rows are refreshed.
     */
    public final void onSyncFailed(String cause) {
        hideProgress();

        if (weightUnitChangePending) {
            // revert
            if (UserProfile.getWeightUnit() == WeightUnit.KG) {
                UserProfile.setWeight(new Weight(WeightConverter.kgToLbs(UserProfile.getWeight()), WeightUnit.LBS));
                UserProfile.setWeightUnit(WeightUnit.LBS);
            } else {
                UserProfile.setWeight(new Weight(UserProfile.getWeight() * 0.45359236f, WeightUnit.KG));
                UserProfile.setWeightUnit(WeightUnit.KG);
            }

            weightUnitChangePending = false;
        }

        if (distanceUnitChangePending) {
            // revert
            if (UserProfile.getDistanceUnit() == DistanceUnit.KM) UserProfile.setDistanceUnit(DistanceUnit.MILES);
            else UserProfile.setDistanceUnit(DistanceUnit.KM);

            distanceUnitChangePending = false;
        }

        dialogFactory.createMessageDialog(getString(R.string.error), cause).show();
        updateValues();
    }

    /**
     * Re-reads every displayed value from stored settings rather than from the views, which makes
     * it the one place that syncs the screen after an edit or a sync outcome. A missing username,
     * name or birthdate falls back to null and shows as empty text.
     */
    final void updateValues() {
        mUsernameValue.setText(Virtuagym.prefs.getString("profile.username", (String) null));
        mNameValue.setText((Virtuagym.prefs.getString("profile.fullname", (String) null)));
        mBirthdayValue.setText((Virtuagym.prefs.getString("profile.birthdate", (String) null)));
        mGenderValue.setText(UserProfile.getGender().getNameResId());
        mHeightValue.setText(userProfile.getLengthText());

        float weightInWeightUnit = UserProfile.getWeight();

        // The stored weight is in the unit the weight flag selects (also the non-metric one), and
        // the unit label comes from getWeightUnit.
        if (!BaseApplication.prefs.usesMetricWeight()) {
            weightInWeightUnit = UserProfile.getWeight();
        }

        // The float is printed as is, followed by a space and the unit's name, so 72.5 in KG shows
        // as "72.5" plus the KG name string.
        mWeightValue.setText(weightInWeightUnit + " " +
                getResources().getString(UserProfile.getWeightUnit().getNameResId()));

        mWeightUnitValue.setText(UserProfile.getWeightUnit().getNameResId());
        mDistanceUnitValue.setText(UserProfile.getDistanceUnit().getNameResId());

        // Unit changes need a sync, so they are disabled while offline
        if (!networkDetector.isConnected()) {
            // Connectivity is checked only when this method runs and is not tracked live; dimmed,
            // unclickable rows mark the disabled state.
            mDistanceUnitHolder.setAlpha(0.25f);
            mWeightUnitHolder.setAlpha(0.25f);
            mDistanceUnitHolder.setClickable(false);
            mWeightUnitHolder.setClickable(false);
        } else {
            mDistanceUnitHolder.setAlpha(1.0f);
            mWeightUnitHolder.setAlpha(1.0f);
            mDistanceUnitHolder.setClickable(true);
            mWeightUnitHolder.setClickable(true);
        }
    }

    @OnClick(R.id.weight_unit_holder)
    void onWeightUnitHolderClicked(View v) {
        WeightUnitDialog.WeightUnitListener weightUnitListener = new WeightUnitDialog.WeightUnitListener() {
            @Override
            public void onUnitSelected(WeightUnit weightUnit) {
                // Choosing the unit already in use does nothing. Otherwise the stored weight is
                // converted and saved together with the new unit before the sync starts, so a
                // failure has to undo both (see onSyncFailed). The KG branch takes the absolute
                // value before scaling.
                if (!weightUnit.equals(UserProfile.getWeightUnit())) {
                    float weight = UserProfile.getWeight();
                    if (weightUnit == WeightUnit.LBS) {
                        weight = WeightConverter.kgToLbs(weight);
                    } else if (weightUnit == WeightUnit.KG) {
                        weight = Math.abs(weight) * 0.45359236f;
                    }

                    UserProfile.setWeight(new Weight(weight, weightUnit));

                    // The dialog is shown and the flag set before the sync starts, so any outcome
                    // event sees the pending state.
                    showProgress(getString(R.string.syncing));
                    weightUnitChangePending = true;
                    syncStarter.startSync(SyncService.SyncType.SETTINGS_SYNC);
                }
            }
        };

        WeightUnitDialog weightUnitDialog = new WeightUnitDialog(ProfileSettingsActivity.this,
                UserProfile.getWeightUnit(), weightUnitListener);
        weightUnitDialog.show();
    }

    @OnClick(R.id.distance_unit_holder)
    void onDistanceUnitHolderClicked(View v) {

        DistanceUnitDialog.DistanceUnitListener distanceUnitListener =
                new DistanceUnitDialog.DistanceUnitListener() {
                    @Override
                    public void onUnitSelected(DistanceUnit distanceUnit) {
                        // Same flow as for weight, except that only the unit is stored, with no
                        // value to convert.
                        if (!distanceUnit.equals(UserProfile.getDistanceUnit())) {
                            UserProfile.setDistanceUnit(distanceUnit);

                            showProgress(getString(R.string.syncing));
                            distanceUnitChangePending = true;
                            syncStarter.startSync(SyncService.SyncType.SETTINGS_SYNC);
                        }
                    }
                };

        DistanceUnitDialog distanceUnitDialog = new DistanceUnitDialog(ProfileSettingsActivity.this,
                UserProfile.getDistanceUnit(), distanceUnitListener);
        distanceUnitDialog.show();
    }
}
