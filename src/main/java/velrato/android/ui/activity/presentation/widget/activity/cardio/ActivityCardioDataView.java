/*
 * Displays and edits a cardio activity's duration, calories, distance and speed, plus a heart icon
 * whose tap checks device, date and account before showing a message. bindActivity points the
 * presenter at this view and the given ActivitySummary, then fills the stats. The click handlers
 * later read that summary from presenter.model, so bindActivity must run first. Each stat click
 * records the edit screen, builds a dialog through the presenter's DialogFactory preset with the
 * current value, attaches a listener such as ActivityCardioPresenter$1 and passes it to
 * showEditDialog. The package-private setters are the view side that the presenter writes through.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.PickerDialog;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stats of a cardio activity: duration as the main stat and kcal, plus distance and speed only for
 * definitions that track distance. Each stat holder opens an edit dialog through the presenter.
 */
public class ActivityCardioDataView extends RelativeLayout {

    public Component component;
    /**
     * bindActivity, setRemainingDuration and every click handler reach the presenter through this
     * field, so it must be set before any of them runs. Both constructors end with initView's
     * inject call.
     */
    public ActivityCardioPresenter presenter;
    public CardioDataBus cardioDataBus;

    @BindView(R.id.main_stat_holder) public LinearLayout mMainStatHolder;
    @BindView(R.id.distance_holder) public LinearLayout mDistanceHolder;
    @BindView(R.id.kcal_holder) public LinearLayout mKcalHolder;
    @BindView(R.id.speed_holder) public LinearLayout mSpeedHolder;

    @BindView(R.id.main_stat_value) TextView mMainStatValue;
    @BindView(R.id.cardio_kcal_value) TextView mCardioKcalValue;
    @BindView(R.id.cardio_distance_value) TextView mCardioDistanceValue;
    @BindView(R.id.cardio_speed_value) TextView mCardioSpeedValue;
    @BindView(R.id.cardio_distance_label) TextView mCardioDistanceLabel;
    @BindView(R.id.cardio_speed_label) TextView mCardioSpeedLabel;
    @BindView(R.id.heart) ImageView mHeart;

    public ActivityCardioDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivityCardioDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Returns false without touching the presenter when the definition is not cardio. Otherwise it
     * returns true after filling the stats.
     */
    public boolean bindActivity(ActivitySummary activitySummary) {
        ActivityCardioPresenter presenter = this.presenter;
        if (!activitySummary.activityDefinition.isCardio()) {
            return false;
        }

        // View and model must be set before the calls below, which read presenter.model and write
        // through presenter.view.
        presenter.view = this;
        presenter.model = activitySummary;

        presenter.updateStatValue(activitySummary.workout.duration);

        ActivityCardioPresenter presenter2 = presenter;
        // Distance and speed text is filled only for definitions that track distance. Otherwise the
        // holders are hidden below and keep whatever text they had.
        if (presenter2.model.activityDefinition.trackDistance) {
            presenter2.view.setDistanceValue(activitySummary.workout.distance.value);
            // The pattern joins two resource strings, so Distance and km would give Distance (km).
            // The unit name comes from the presenter's distanceUnit.
            String format = String.format(Locale.ENGLISH, "%s (%s)", presenter2.resources.getString(R.string.distance), presenter2.resources.getString(presenter2.distanceUnit.getNameResId()));
            presenter2.view.setDistanceLabel(format);

            presenter2.view.setCardioSpeedValue(activitySummary.workout.speed.value);
            format = String.format(Locale.ENGLISH, "%s (%s)", presenter2.resources.getString(R.string.speed), presenter2.resources.getString(presenter2.speedUnit.getNameResId()));
            presenter2.view.setCardioSpeedLabel(format);
        }

        // Both holders are shown or hidden together, following trackDistance.
        presenter.view.setDistanceHolderVisible(activitySummary.activityDefinition.trackDistance);
        presenter.view.setSpeedHolderVisible(activitySummary.activityDefinition.trackDistance);
        // Calories are shown for every cardio definition, whether distance is tracked or not.
        presenter.view.setKcalValue(activitySummary.workout.calories);

        return true;
    }

    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        // A single tooltip, keyed activity_player_edit_cardio and placed above the main stat
        // holder, which is the tap target for the duration editor.
        tooltips.add(new Tooltip("activity_player_edit_cardio", getResources().getString(R.string.tooltip_activity_player_edit_cardio), mMainStatHolder, TooltipPosition.TOP, true));
        return tooltips;
    }

    @OnClick(R.id.main_stat_holder)
    public void onDurationClicked() {
        ActivityCardioPresenter presenter = this.presenter;
        Duration duration = presenter.model.workout.duration;
        // trackEditScreen runs on every open, before the dialog is built, whether or not the user
        // goes on to change the value.
        presenter.trackEditScreen();

        DialogFactory dialogFactory = presenter.dialogHelper;
        DurationPickerDialog dialog = new DurationPickerDialog(dialogFactory.context);
        dialog.setTitle(R.string.edit_cardio_activity_duration_title);
        // Whole seconds only: hundredths are hidden and the current duration is passed as
        // totalSeconds.
        dialog.showHundredths = false;
        dialog.setValue(duration.totalSeconds());
        dialog.setListener(new ActivityCardioPresenter$1(presenter));
        presenter.showEditDialog(dialog);
    }

    @OnClick(R.id.kcal_holder)
    public void onKcalHolderClicked() {
        ActivityCardioPresenter presenter = this.presenter;

        presenter.trackEditScreen();

        ActivityCardioPresenter$3 listener = new ActivityCardioPresenter$3(presenter);
        PickerDialog dialog = presenter.dialogHelper.createPickerDialog();
        dialog.setTitle(R.string.edit_cardio_activity_calories_title);
        // Calories are edited as whole numbers capped at 9999, starting from the workout's current
        // value.
        dialog.maxValue = 9999;
        dialog.value = presenter.model.workout.calories;
        dialog.setListener(listener);
        presenter.showEditDialog(dialog);
    }

    @OnClick(R.id.distance_holder)
    public void onDistanceHolderClicked() {
        ActivityCardioPresenter presenter = this.presenter;
        presenter.trackEditScreen();

        DialogFactory dialogFactory = presenter.dialogHelper;
        PickerDialog dialog = dialogFactory.createPickerDialog();
        // The label shows the distance unit name, read through the DialogFactory's resource
        // provider.
        dialog.label = dialogFactory.resourceProvider.getString(dialogFactory.distanceUnit.getNameResId());
        // Steps of 0.1. maxValue is scaled by 10 to match, so a max_distance of 50 gives 500. The
        // int cast drops any smaller fraction.
        dialog.setIncrement(Increment.of(0.1f));
        dialog.setTitle(R.string.edit_cardio_activity_distance_title);
        dialog.maxValue = (int) (ActivityDefinition.max_distance * 10.0f);
        dialog.value = presenter.model.workout.distance.value;
        dialog.setListener(new ActivityCardioPresenter$4(presenter));
        presenter.showEditDialog(dialog);
    }

    @OnClick(R.id.speed_holder)
    public void onSpeedHolderClicked() {
        ActivityCardioPresenter presenter = this.presenter;
        presenter.trackEditScreen();

        DialogFactory dialogFactory = presenter.dialogHelper;
        PickerDialog dialog = dialogFactory.createPickerDialog();
        dialog.label = dialogFactory.resourceProvider.getString(dialogFactory.speedUnit.getNameResId());
        dialog.setIncrement(Increment.of(0.1f));
        dialog.setTitle(R.string.edit_cardio_activity_speed_title);
        // Uses the same 0.1 step and tenfold maxValue scaling as the distance dialog, with the cap
        // taken from ActivityDefinition.default_weight_kg. The value and label come from the
        // workout speed and the factory's speed unit.
        dialog.maxValue = (int) (ActivityDefinition.default_weight_kg * 10.0f);
        dialog.value = presenter.model.workout.speed.value;
        dialog.setListener(new ActivityCardioPresenter$2(presenter));
        presenter.showEditDialog(dialog);
    }

    @OnClick(R.id.heart)
    public void onHeartClicked() {
        ActivityCardioPresenter presenter = this.presenter;
        // && binds tighter than ||, so a device counts as connected if either device or
        // deviceModel is valid and has a MAC address.
        boolean isHeartRateDeviceConnected = presenter.device.isValid() && presenter.device.hasMacAddress()
                || presenter.deviceModel.isValid() && presenter.deviceModel.hasMacAddress();

        // A completed activity or no connected device makes the tap a silent no-op.
        if (presenter.model.isCompleted() || !isHeartRateDeviceConnected) {
            return;
        }

        // The checks below run when the definition is not a favourite or the session is a pro
        // account. Only a favourite definition without a pro account falls to the else branch,
        // which shows the become_pro text dialog with an ActivityCardioPresenter$5 listener.
        if (!presenter.model.activityDefinition.favourite || presenter.session.isProAccount()) {

            // A past activity shows the past warning and stops, and a future one shows the future
            // warning. An activity dated today shows nothing.
            if (presenter.model.isBeforeToday() && !presenter.model.isCompleted()) {
                presenter.dialogHelper.createMessageDialog(R.string.info, R.string.dialog_heart_rate_warning_past).show();
                return;
            }

            if (presenter.model.isAfterToday()) {
                presenter.dialogHelper.createMessageDialog(R.string.info, R.string.dialog_heart_rate_warning_future).show();
            }
        } else {
            MessageDialog dialog = presenter.dialogHelper.createTextDialog(R.string.become_pro_become_pro, R.string.dialog_heart_rate_pro);
            dialog.setListener(new ActivityCardioPresenter$5(presenter));
            dialog.show();
        }
    }

    void setMainStatValueText(String value) {
        mMainStatValue.setText(value);
    }

    void setKcalValue(int value) {
        mCardioKcalValue.setText(String.valueOf(value));
    }

    public void setDistanceValue(float value) {
        // String.valueOf gives the float's Java text, so 5.0f shows as 5.0 and 12.35f as 12.35,
        // with no rounding.
        mCardioDistanceValue.setText(String.valueOf(value));
    }

    void setDistanceLabel(String label) {
        mCardioDistanceLabel.setText(label);
    }

    void setCardioSpeedValue(float value) {
        mCardioSpeedValue.setText(String.valueOf(value));
    }

    void setCardioSpeedLabel(String label) {
        mCardioSpeedLabel.setText(label);
    }

    static void showDialog(Dialog dialog) {
        dialog.show();
    }

    void setRemainingDuration(Duration duration) {
        // Routes the duration through presenter.updateStatValue, the same call that bindActivity
        // uses for the workout duration.
        presenter.updateStatValue(duration);
    }

    void setDistanceHolderVisible(boolean visible) {
        // Uses GONE, not INVISIBLE, so hidden holders take no space in the layout.
        mDistanceHolder.setVisibility(visible ? VISIBLE : GONE);
    }

    void setSpeedHolderVisible(boolean visible) {
        mSpeedHolder.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hideHeart() {
        mHeart.setVisibility(GONE);
    }

    public void showHeart(int color) {
        // SRC_ATOP tints the heart's drawn pixels with the given color while keeping its shape.
        mHeart.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mHeart.setVisibility(VISIBLE);
    }

    public void showInactiveHeart() {
        // Same tint as showHeart, but with a fixed color instead of one supplied by the caller.
        mHeart.setColorFilter(0xFF888888, PorterDuff.Mode.SRC_ATOP);
        mHeart.setVisibility(VISIBLE);
    }

    private void initView() {
        // The view is inflated with no parent, so it has no layout params until addView gives it
        // RelativeLayout's defaults. That is why the cast below comes after addView.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data_cardio, null, false);
        addView(v);
        // Binding must follow addView, since the ids are looked up among this view's children.
        ButterKnife.bind(this);

        // center the layout within RelativeLayout
        RelativeLayout.LayoutParams layout = (LayoutParams) v.getLayoutParams();
        layout.addRule(CENTER_IN_PARENT);
        v.setLayoutParams(layout);

        ActivityComponents.createViewComponent(this).inject(this);
    }

    public interface Component {
    }
}
