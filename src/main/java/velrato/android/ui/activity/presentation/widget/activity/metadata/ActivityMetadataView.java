/*
 * Frame layout that shows either a cardio or a strength metadata panel for an activity summary and
 * keeps its choice in an injected state object. init inflates the layout, binds the two panels,
 * injects state and points state back at this view, so state's update methods can reach the
 * panels. bindActivity picks the panel from the activity definition, clears the old subscriptions
 * on both presenters, binds the data and subscribes to playback events. The enable, disable and
 * tooltip calls then act through state's mode.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.playback.PlaylistEvents;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioPresenter;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioPresenter$6;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.MainSetValueAction;
import velrato.android.ui.activity.presentation.widget.activity.strength.SelectSetAction;

import java.util.ArrayList;
import java.util.List;

public class ActivityMetadataView extends FrameLayout {

    public ActivityMetadataState state;

    @BindView(R.id.cardio_metadata)
    ActivityCardioDataView mCardioDataView;
    @BindView(R.id.strength_metadata)
    ActivityStrengthDataView mStrengthDataView;

    /**
     * Assigned to the cardio panel's component on each cardio bind; this class never assigns the
     * field itself.
     */
    ActivityCardioDataView.Component cardioListener;

    public ActivityMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityMetadataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data, this, true);
        ButterKnife.bind(this);

        ActivityComponents.createViewComponent(this).inject(this);

        // state stays null until the inject call above fills it. Without this back-reference,
        // every state update would fail on a null view.
        state.view = this;
    }

    public final void bindActivity(ActivitySummary activity) {
        ActivityMetadataState state = this.state;
        if (activity.activityDefinition.isCardio()) {
            // stop the strength presenter before switching to the cardio view
            state.view.mStrengthDataView.presenter.subscriptions.clear();
            // Clearing both presenters first drops the playback subscriptions from the previous
            // bind, so repeated binds do not pile them up.
            state.view.mCardioDataView.presenter.subscriptions.clear();
            state.mode = ActivityMetadataState.ViewMode.CARDIO;
            state.view.mStrengthDataView.setVisibility(View.GONE);
            state.view.mCardioDataView.setVisibility(View.VISIBLE);
            state.view.mCardioDataView.bindActivity(activity);
            ActivityMetadataView metadataView = state.view;
            ActivityCardioDataView cardioDataView = metadataView.mCardioDataView;
            // The component is reassigned on every cardio bind, so a later change to
            // cardioListener takes effect at the next bind.
            cardioDataView.component = metadataView.cardioListener;
            ActivityCardioPresenter cardioPresenter = cardioDataView.presenter;
            cardioPresenter.subscriptions.add(PlaylistEvents.subscribeDuration(new ActivityCardioPresenter$6(cardioPresenter)));
        } else if (activity.activityDefinition.isStrength()) {
            // stop the cardio presenter before switching to the strength view
            state.view.mCardioDataView.presenter.subscriptions.clear();
            state.view.mStrengthDataView.presenter.subscriptions.clear();
            state.mode = ActivityMetadataState.ViewMode.STRENGTH;
            state.view.mCardioDataView.setVisibility(View.GONE);
            state.view.mStrengthDataView.setVisibility(View.VISIBLE);
            ActivityStrengthDataView strengthDataView = state.view.mStrengthDataView;
            ActivityStrengthPresenter strengthPresenter = strengthDataView.presenter;
            // The presenter's view is set before its update calls. The workout's sets and set type
            // are then pushed straight into that view's set list.
            strengthPresenter.view = strengthDataView;
            if (activity.activityDefinition.isStrength()) {
                strengthPresenter.activity = activity;
                strengthPresenter.updateMainSet();
                ActivityStrengthDataView presenterView = strengthPresenter.view;
                List<ExerciseSet> sets = strengthPresenter.activity.workout.sets;
                SetType setType = strengthPresenter.activity.workout.setType;
                presenterView.mStrengthSets.setSets(sets, setType);
                strengthPresenter.updateSetsEditable();
                strengthPresenter.updateClickable();
            }
            // After the presenter's own updates, state applies its enabled and main set flags
            // again, so settings made before this bind carry over to the new activity.
            state.updateStrengthMode();
            state.updateStrengthMainSet();
            ActivityStrengthPresenter presenter = state.view.mStrengthDataView.presenter;
            presenter.subscriptions.add(PlaylistEvents.subscribeRepCount(new MainSetValueAction(presenter)));
            presenter.subscriptions.add(PlaylistEvents.subscribeSetIndex(new SelectSetAction(presenter)));
        }

        // These run for every activity, including ones that are neither cardio nor strength. In
        // that case mode keeps its previous value, so they act on whichever panel was bound last,
        // or do nothing while mode is still NONE.
        state.updateClickable();
        state.updateCardioDetails();
    }

    public final void disableClickable() {
        ActivityMetadataState state = this.state;
        // This class only ever turns clickable off; nothing here turns it back on.
        state.clickable = false;
        state.updateClickable();
    }

    public final void enableDetails() {
        ActivityMetadataState state = this.state;
        // The flag is kept even on a cardio panel, where updateStrengthMode does nothing, so a
        // later strength bind applies it.
        state.enabled = true;
        state.updateStrengthMode();
    }

    public final void disableDetails() {
        ActivityMetadataState state = this.state;
        state.enabled = false;
        state.updateStrengthMode();
    }

    public ArrayList<Tooltip> getTooltips() {
        ActivityMetadataState state = this.state;
        if (state.mode == ActivityMetadataState.ViewMode.STRENGTH) {
            return state.view.getStrengthTooltips();
        }
        if (state.mode == ActivityMetadataState.ViewMode.CARDIO) {
            return state.view.getCardioTooltips();
        }
        // Before any cardio or strength bind, mode is NONE and an empty list is returned.
        return new ArrayList<>();
    }

    ArrayList<Tooltip> getCardioTooltips() {
        return mCardioDataView.getTooltips();
    }

    ArrayList<Tooltip> getStrengthTooltips() {
        return mStrengthDataView.getTooltips();
    }
}
