/*
 * Holds the state of one strength activity and pushes it into ActivityStrengthDataView: the
 * activity, the isLocked and isNew flags, and the zero-based currentSetIndex. The update methods
 * turn these flags into visible weights, clickable sets and the main set's text. onSetClicked
 * either warns about an externally originated activity or resets pending set events and opens the
 * editor. view and activity are plain fields assigned from outside, so they must be set before any
 * method here runs.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.app.Dialog;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;

public final class ActivityStrengthPresenter {
    @Inject public ResourceProvider resourceProvider;
    @Inject public DialogFactory dialogFactory;
    @Inject public ActivityCalorieCalculator calorieCalculator;
    @Inject public TooltipManager tooltipManager;
    @Inject public ActivityNavigator navigator;
    @Inject public StrengthSetEvents setEvents;
    @Inject public PlaylistEvents playlistEvents;
    public ActivityStrengthDataView view;
    public ActivitySummary activity;
    public boolean isLocked;
    public boolean isNew;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Zero-based index of the set shown as the main set; it is displayed as index + 1.
     */
    int currentSetIndex = 0;

    public final void updateSetsEditable() {
        boolean shouldBeEditable;
        // New activities never show weights. Otherwise the activity definition's requiresEquipment
        // decides, so activity must be set.
        if (isNew) {
            shouldBeEditable = false;
        } else {
            shouldBeEditable = activity.activityDefinition.requiresEquipment;
        }

        if (shouldBeEditable) {
            view.mStrengthSets.showWeights();
        } else {
            view.mStrengthSets.hideWeights();
        }
    }

    public final void updateClickable() {
        // Locking turns off the main-set tap and every per-set tap together, so no path into the
        // editor is left open.
        if (isLocked) {
            view.mMainSet.setClickable(false);
            view.mStrengthSets.disableSetClicks();
        } else {
            view.mMainSet.setClickable(true);
            view.mStrengthSets.enableSetClicks();
        }
    }

    /**
     * Opens the set editor when a set in the strength activity graphic is clicked.
     */
    final void onSetClicked(int position) {
        // Uses the same key as the view's getTooltips, so the hint disappears once the user has
        // tapped a set.
        tooltipManager.dismissTooltip("activity_player_sets");

        // Activities with an external origin only get a warning dialog and never reach the editor.
        if (activity.hasExternalOrigin()) {
            Dialog dialog = dialogFactory.createMessageDialog(R.string.warning, R.string.activity_player_edit_external_activity_warning);
            ActivityStrengthDataView.showDialog(dialog);
        } else {
            // Emits on the clear stream before navigating, so clear subscribers react before the
            // editor starts.
            setEvents.clearSet();
            navigator.startActivity(StrengthActivityEditorActivity.createIntent(navigator.activity, activity, position, !isNew), 9, null);
        }
    }

    public final void updateMainSet() {
        // The title uses a one-based number: with currentSetIndex 2 the string is formatted with
        // 3.
        String title = resourceProvider.getFormattedInt(R.string.edit_set, currentSetIndex + 1);
        int amount = 0;
        ExerciseSet set = activity.getSet(currentSetIndex);
        // getSet may return null, for example for an index past the last set; the main set then
        // shows amount 0 and an empty unit instead of failing.
        if (set != null) {
            amount = set.amount;
        }

        view.setMainSetTitleText(title);
        view.setMainSetValue(amount);
        String unit = "";
        set = activity.getSet(currentSetIndex);
        if (set != null) {
            unit = set.type.getUnit();
        }

        view.setMainSetUnit(unit);
    }
}
