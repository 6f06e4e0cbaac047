/*
 * Holds the player screen's collaborators and state in public fields that the subscriber classes
 * in this package read and write, chiefly view, state, resources and subscriptions. It also gives
 * them two shared helpers. showDialog opens the rest dialog and resumes playback when it is
 * skipped. formatSet turns one set of a summary into display text.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.screen.activity.player.pages.ActivityRefreshController;
import velrato.android.ui.activity.presentation.screen.activity.load.ActivityLoader;
import velrato.android.ui.activity.presentation.screen.activity.player.view.PlayerView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

public final class PlayerPresenter {

    public PlayerView view;
    public ActivityRefreshController refreshController;

    public ActivityLoader state;
    public ColorScheme colorScheme;
    public StrengthSetEvents strengthWidget;
    public CardioDataBus cardioWidget;
    public ResourceProvider resources;
    public PlaylistEvents playlistEvents;
    public TooltipManager tooltipManager;
    public WeightUnit weightUnit;
    public DialogFactory dialogFactory;
    /**
     * Subscribers add their Rx subscriptions here so they can be released together.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    final void showDialog(ActivitySummary summary, int restPeriod, String title, String text) {
        view.showPauseDialog(restPeriod, title, text, summary.activityDefinition.getImagePath(), new WorkoutPauseDialog.OnSkipListener() {
            @Override
            public final void onSkip() {
                // Plays whatever state.activity holds when skip is pressed, which may differ from
                // the summary passed in; that summary's definition image only supplies the dialog
                // thumbnail.
                view.playVideo(state.activity);
            }
        });
    }

    /**
     * Builds "amount unit" for the set at setPosition. When the summary has a load, it also
     * appends the weight and the unit name looked up from weightUnit.
     */
    final String formatSet(ActivitySummary summary, int setPosition) {
        String text;
        try {
            ExerciseSet set = summary.getSet(setPosition);
            text = String.valueOf(set.amount) + " " + set.type.getUnit();
            if (summary.hasLoad()) {
                double weight = set.load.value;
                final String string = resources.getString(weightUnit.getNameResId());
                final double weightValue = weight;
                // Whole weights print without decimals and others with one, so 20.0 gives "20
                // <unit name>" and 22.5 gives "22.5 <unit name>"; Locale.ENGLISH keeps the dot as
                // decimal separator.
                text = text + " " + (weightValue == ((double) ((int) weightValue)) ? String.format(Locale.ENGLISH, "%d %s", (int) weightValue, string) : String.format(Locale.ENGLISH, "%.1f %s", weightValue, string));
            }
        } catch (Exception e) {
            // Any exception, such as a set position the summary lacks, yields an empty string
            // rather than reaching the caller.
            text = "";
        }
        return text;
    }
}
