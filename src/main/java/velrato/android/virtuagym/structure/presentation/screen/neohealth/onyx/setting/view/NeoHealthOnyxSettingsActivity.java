/*
 * Settings screen where the user edits gender, birthday and height and picks an activity level,
 * and from which a measurement can be started. The activity is the view half of a presenter pair:
 * onCreate injects the SettingPresenter and hands itself over as presenter.view, and most work
 * then runs through presenter.view calls back into this class. Each clickable row builds a picker
 * dialog primed from presenter.modelLoader.model and wires a pick listener that holds the
 * presenter. Saved values come back through the NeohealthSettingHandler subscriptions, which are
 * held only between onResume and onPause. Gender, birthday and height are locked when the user
 * manager reports a selected coach client.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.common.ui.dialog.height.HeightPickerDialog;
import velrato.android.library.neohealth.ResourceIds;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.SettingPresenter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.ModelUpdateAction;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.GenderPickListener;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.BirthdayPickListener;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.HeightPickListener;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.ActivityLevelPickListener;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.GenderSaveAction;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.BirthdaySaveAction;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.HeightSaveAction;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.ActivityLevelSaveAction;

import java.util.Calendar;

public class NeoHealthOnyxSettingsActivity extends BaseToolbarActivity implements NeoHealthOnyxSettingsView {

    /**
     * Fields below are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;

    @BindView(com.facebook.R.id.image) ImageView mImage;
    @BindView(R.id.device_setting_header) TextView mHeader;

    @BindView(R.id.device_setting_gender_container) View mGenderContainer;
    @BindView(R.id.device_setting_gender_label) TextView mGenderLabel;
    @BindView(R.id.device_setting_gender) TextView mGender;

    @BindView(R.id.device_setting_birthday_container) View mBirthdayContainer;
    @BindView(R.id.device_setting_birthday_label) TextView mBirthdayLabel;
    @BindView(R.id.device_setting_birthday) TextView mBirthday;

    @BindView(R.id.device_setting_height_container) View mHeightContainer;
    @BindView(R.id.device_setting_height_label) TextView mHeightLabel;
    @BindView(R.id.device_setting_height) TextView mHeight;

    @BindView(R.id.device_setting_activity_level_container) View mLevelContainer;
    @BindView(R.id.device_setting_activity_level) TextView mLevel;

    @BindView(R.id.device_measure_now) Button mMeasureNow;

    /**
     * Shared state for the whole screen: the loaded model, colours, navigator, context and
     * subscriptions are all reached through it.
     */
    public SettingPresenter presenter;

    /**
     * Only the class is set; the screen takes no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NeoHealthOnyxSettingsActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, since every later line reads presenter.
        ComponentFactory.createActivityComponent(this).inject(this);

        setContentView(R.layout.activity_device_settings_neo_health_onyx);
        // Binding needs the layout from setContentView, and must run before the lock calls below,
        // which touch the bound views.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.device_settings);
        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        // The view must be set before the presenter.view calls that follow.
        presenter.view = this;
        // The header text takes the presenter's primary colour.
        presenter.view.setHeaderColor(presenter.primaryColor.getColor());
        presenter.view.showImage(ResourceIds.DrawableIds.neo_health_onyx_detail);
        // gender, birthday and height become read-only
        if (presenter.userManager.hasSelectedCoachClient()) {
            presenter.view.lockGenderField();
            presenter.view.lockBirthdayField();
            presenter.view.lockHeightField();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loaded settings go to ModelUpdateAction. Errors are only logged, so on failure the
        // fields keep their layout text.
        presenter.subscriptions.add(presenter.modelLoader.loadModel()
                .subscribe(new ModelUpdateAction(presenter), new ErrorLoggingAction()));
        // Added in onResume and dropped in onPause, so picked values are only stored and shown by a
        // visible screen.
        presenter.subscriptions.add(NeohealthSettingHandler.observeGender(new GenderSaveAction(presenter)));
        presenter.subscriptions.add(NeohealthSettingHandler.observeHeight(new HeightSaveAction(presenter)));
        presenter.subscriptions.add(NeohealthSettingHandler.observeBirthday(new BirthdaySaveAction(presenter)));
        presenter.subscriptions.add(NeohealthSettingHandler.observeActivityLevel(new ActivityLevelSaveAction(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();

        // This also drops a settings load still running, which the next onResume starts again.
        presenter.subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the screen slides out to the right instead of using the
        // default exit animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.device_setting_gender_container) public void onDeviceSettingsGenderClicked() {
        // The listener holds the presenter, so the picked value goes to the presenter rather than
        // to this activity directly.
        GenderPickListener genderListener = new GenderPickListener(presenter);
        // The dialog starts on the stored gender, and the choice comes back through
        // GenderPickListener.
        GenderPickerDialog genderPickerDialog = new GenderPickerDialog(presenter.context,
                presenter.modelLoader.model.gender, genderListener);
        // Goes through presenter.view, which is this activity once onCreate has run.
        presenter.view.showGenderPicker(genderPickerDialog);
    }

    @Override public final void setGenderText(String text) {
        mGender.setText(text);
    }

    @OnClick(R.id.device_setting_birthday_container) public void onDeviceSettingsBirthDayClicked() {
        BirthdayPickListener birthdayListener = new BirthdayPickListener(presenter);
        DatePickerDialog birthdayPickerDialog = new DatePickerDialog(presenter.context, birthdayListener);
        DateTime birthday = presenter.modelLoader.model.birthday;
        Calendar calendar;
        if (birthday != null) {
            calendar = DateTime.asCalendar(birthday);
        } else {
            // no birthday known yet, start at 1 January 1980
            calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.YEAR, 1980);
        }
        // The date must be set before show, which happens in showBirthdayPicker.
        birthdayPickerDialog.setDate(calendar);
        // Buttons take the presenter's accent colour, as the header takes its primary colour.
        birthdayPickerDialog.buttonColor = presenter.accentColor.getColor();
        presenter.view.showBirthdayPicker(birthdayPickerDialog);
    }

    @Override public final void setBirthdayText(String text) {
        mBirthday.setText(text);
    }

    @OnClick(R.id.device_setting_height_container) public void onDeviceSettingsHeightClicked() {
        // The height dialog gets only the context; the pick comes back through HeightPickListener,
        // set on the next line.
        HeightPickerDialog heightPickerDialog = new HeightPickerDialog(presenter.context);
        heightPickerDialog.setListener(new HeightPickListener(presenter));
        presenter.view.showHeightPicker(heightPickerDialog);
    }

    @Override public final void setHeightText(String text) {
        mHeight.setText(text);
    }

    @OnClick(R.id.device_setting_activity_level_container) public void onDeviceSettingsActivityLevelClicked() {
        ActivityLevelPickListener activityLevelListener = new ActivityLevelPickListener(presenter);
        ActivityLevelPickerDialog activityLevelPickerDialog = new ActivityLevelPickerDialog(presenter.context, activityLevelListener);
        // Set after construction and before show, since initViews reads selectedLevel to check the
        // stored row; null leaves none checked.
        activityLevelPickerDialog.selectedLevel = presenter.modelLoader.model.activityLevel;
        presenter.view.showActivityLevelPicker(activityLevelPickerDialog);
    }

    @Override public final void setActivityLevelText(String text) {
        mLevel.setText(text);
    }

    /**
     * The show methods let dialogs open through the NeoHealthOnyxSettingsView interface, which the
     * click handlers reach via presenter.view.
     */
    @Override
    public final void showBirthdayPicker(DatePickerDialog birthdayPickerDialog) {
        birthdayPickerDialog.show();
    }

    @Override
    public final void showGenderPicker(GenderPickerDialog genderPickerDialog) {
        genderPickerDialog.show();
    }

    @Override
    public final void showHeightPicker(HeightPickerDialog heightPickerDialog) {
        heightPickerDialog.show();
    }

    @Override
    public final void showActivityLevelPicker(ActivityLevelPickerDialog activityLevelPickerDialog) {
        activityLevelPickerDialog.show();
    }

    @OnClick(R.id.device_measure_now) public void onMeasureNowClicked() {
        Navigator navigator = presenter.navigator;
        // The intent is built on the navigator's activity, and the new screen pushes in from the
        // right.
        navigator.startActivityWithTransition(NeoHealthOnyxMeasureActivity.createIntent(navigator.activity),
                ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Called once from onCreate with presenter.primaryColor.
     */
    @Override public final void setHeaderColor(int color) {
        mHeader.setTextColor(color);
    }

    @Override public final void showImage(int drawable) {
        mImage.setImageResource(drawable);
    }

    @Override public final void enableMeasureButton(int color) {
        // Undoes disableMeasureButton and tints the button.
        mMeasureNow.setEnabled(true);
        // MULTIPLY blends the colour into the button's background drawable, tinting it while
        // keeping its shape and shading.
        mMeasureNow.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        mMeasureNow.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Turns the button off and paints it in the disabled colours, so its enabled state and look
     * stay in step.
     */
    @Override public final void disableMeasureButton() {
        mMeasureNow.setEnabled(false);
        mMeasureNow.getBackground().setColorFilter(getResources().getColor(R.color.button_background_disabled), PorterDuff.Mode.MULTIPLY);
        mMeasureNow.setTextColor(getResources().getColor(R.color.button_text_disabled));
    }

    /**
     * Stops taps on the gender row and greys its label and value with the secondary text colour;
     * no method in this class makes the row clickable again.
     */
    @Override public final void lockGenderField() {
        mGenderContainer.setClickable(false);
        mGenderLabel.setTextColor(getResources().getColor(R.color.fg_text_secondary));
        mGender.setTextColor(getResources().getColor(R.color.fg_text_secondary));
    }

    /**
     * Same lock as lockGenderField, for the birthday row.
     */
    @Override public final void lockBirthdayField() {
        mBirthdayContainer.setClickable(false);
        mBirthdayLabel.setTextColor(getResources().getColor(R.color.fg_text_secondary));
        mBirthday.setTextColor(getResources().getColor(R.color.fg_text_secondary));
    }

    /**
     * Same lock for the height row; the activity-level row has no lock and stays editable.
     */
    @Override public final void lockHeightField() {
        mHeightContainer.setClickable(false);
        mHeightLabel.setTextColor(getResources().getColor(R.color.fg_text_secondary));
        mHeight.setTextColor(getResources().getColor(R.color.fg_text_secondary));
    }
}
