package velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.MetricLabelFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel.BodyMetricDefinitionsSingle;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel.ProgressCardLoadFunction;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel.ProgressCardZipFunction;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric.ProgressCardModel.TrackedEntriesSingle;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCardView;

import java.util.List;

import rx.Single;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the progress card. It picks card visibility from the club features, builds the
 * title, spinner and graph from the loaded state, and keeps every load subscription so the view
 * can cancel them.
 */
public final class ProgressCardPresenter {
    public ProgressCardModel model;
    public MetricLabelFormatter valueFormatter;
    public BodyMetricLabelFormatter entryLabeler;
    public ColorScheme repository;
    public ClubFeatureToggles clubFeatures;
    public ResourceProvider schedulers;
    public TimeFrameSelector timeFrameSelector;
    public Navigator analytics;
    ProgressCardView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Call this before setupChart, because setupChart uses view without a null check.
     */
    public final void attachView(final ProgressCardView progressCardView) {
        this.view = progressCardView;
        if (!this.clubFeatures.isProgressTrackerEnabled()) {
            this.view.hideCard();
        } else {
            this.view.showCard();
        }
    }

    public final void setupChart() {
        this.view.setChartColor(this.repository.getColor());
        this.loadData();
    }

    /**
     * clear() cancels the pending loads but leaves the composite usable, so later loadData calls
     * can still add subscriptions.
     */
    public final void unsubscribe() {
        this.subscriptions.clear();
    }

    public final void loadData() {
        final Action1<ProgressCardModel.ProgressCardState> action1 = new Action1<ProgressCardModel.ProgressCardState>() {
            @Override
            public final void call(final ProgressCardModel.ProgressCardState progressCardState) {
                final ProgressCardModel.ProgressCardState state = progressCardState;
                // The result arrives asynchronously, so nothing is drawn when no view is attached.
                if (ProgressCardPresenter.this.view != null) {
                    final ProgressCardPresenter progressCardPresenter = ProgressCardPresenter.this;
                    // Title: definition name, followed by the latest entry and the value in parentheses
                    String s = state.definition.name;
                    final List<BodyMetric> list = state.entries;
                    final BodyMetric bodyMetric;
                    // The last entry in the list is taken as the latest one. An empty list adds no
                    // entry label. For example, name "Weight", entry label "80 kg" and value label
                    // "+2 kg" give "Weight 80 kg (+2 kg)"; with neither label the title is just
                    // the name.
                    if (list.isEmpty()) {
                        bodyMetric = null;
                    } else {
                        bodyMetric = list.get(list.size() - 1);
                    }
                    final String format;
                    if (bodyMetric != null) {
                        format = BodyMetricLabelFormatter.format(bodyMetric, state.definition);
                    } else {
                        format = null;
                    }
                    final String format2;
                    if (state.value != null) {
                        format2 = MetricLabelFormatter.format(state.value, null, state.definition);
                    } else {
                        format2 = null;
                    }
                    if (format != null) {
                        s += ' ' + format;
                    }
                    if (format2 != null) {
                        s = s + " (" + format2 + ")";
                    }
                    progressCardPresenter.view.setCardTitle(s);
                    ProgressCardPresenter.this.view.setupTypeSpinner(state.definitions);
                    ProgressCardPresenter.this.view.showGraph(state.graphEntries, state.timeFrame);
                    final ProgressCardPresenter progressCardPresenter2 = ProgressCardPresenter.this;
                    // Read-only definitions hide the bottom action bar.
                    if (state.definition.readOnly) {
                        progressCardPresenter2.view.hideActionBar();
                    } else {
                        progressCardPresenter2.view.showActionBar();
                    }
                }
            }
        };
        final ProgressCardModel model = this.model;
        // Definitions and tracked entries load as two Singles zipped together. A state is emitted
        // only when both succeed. An error in either goes to ErrorLoggingAction and leaves the
        // card as it was.
        final Single definitionSingle = Single.create(new BodyMetricDefinitionsSingle(model));
        final Single trackedSingle = Single.create(new TrackedEntriesSingle(model));
        final Single stateSingle = Single.zip(definitionSingle, trackedSingle, ProgressCardZipFunction.INSTANCE)
                .a(new ProgressCardLoadFunction(model));
        // The subscription is kept in subscriptions so unsubscribe() can cancel it.
        this.subscriptions.add(RxExtensionsKt.ioToMain(stateSingle).subscribe(action1, new ErrorLoggingAction()));
    }

    public final void onCardClicked() {
        this.analytics.openProgressTracker(false, false);
    }

    /**
     * Opens the same screen as onCardClicked; only the second flag differs.
     */
    public final void onLogValueClicked() {
        this.analytics.openProgressTracker(false, true);
    }

    public final void showTimeFrameOptions() {
        final ProgressCardView progressCardView = this.view;
        final List<String> timeFrameNames = this.model.timeFrameSelector.getTimeFrameNames();
        progressCardView.showTimeFrameDialog(timeFrameNames, this.model.timeFrameSelector.getSelectedIndex());
    }

    public final void openBodyMetricSpinner() {
        this.view.clickTypeSpinner();
    }

    /**
     * The index is stored in the model's selector before reloading, so the new load sees the
     * changed time frame.
     */
    public final void onTimeFrameSelected(final int selectedIndex) {
        this.model.timeFrameSelector.setSelectedIndex(selectedIndex);
        this.loadData();
    }

    public final void onBodyMetricSelected(final BodyMetricDefinition bodyMetricDefinition) {
        // The selection is stored through a static UserProfile call before the reload, not on this
        // presenter.
        UserProfile.setSelectedBodyMetricDefinition(bodyMetricDefinition);
        this.loadData();
    }
}
