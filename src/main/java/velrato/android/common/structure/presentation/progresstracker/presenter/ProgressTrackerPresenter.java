/*
 * Drives the progress tracker screen. attachView stores the view, which must also be a Fragment,
 * hooks the interactor's change listener and applies the colors; refresh then redraws the metric
 * list, the selected name and either content or the empty state. User actions add a value through
 * a FloatDialog, switch definitions or reset the selection, while subscribeToEvents routes event
 * streams to small handler classes that call back into this presenter. Every subscription lives in
 * one CompositeSubscription that detachView clears, and subclasses define showMaximumReached.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.bodymetric.MetricDeleteUseCase;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEventBus;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerView;
import velrato.android.common.structure.presentation.progresstracker.interactor.ProgressTrackerInteractor;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.resource.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class ProgressTrackerPresenter {
    /**
     * Read by the handler and listener classes in this package to reach the definition provider,
     * repository and save calls.
     */
    public ProgressTrackerInteractor interactor;
    private ProgressTrackerEvents events;
    private ProgressTrackerEventBus eventBus;
    private Fragment fragment;
    private BodyMetricDialogFactory dialogFactory;
    private BodyMetricCalculator calculator;
    private ColorScheme accentColor;
    private SettingsStore primaryColor;
    /**
     * clear in detachView unsubscribes everything added here but leaves the container usable for a
     * later subscribeToEvents.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until attachView; refresh, addMetric and the delete path all dereference it, so they
     * must not run before attachment.
     */
    public ProgressTrackerView view;

    public ProgressTrackerPresenter(BodyMetricDialogFactory dialogFactory, BodyMetricCalculator calculator, ProgressTrackerInteractor interactor, SettingsStore primaryColor, ColorScheme accentColor) {
        this.dialogFactory = dialogFactory;
        this.calculator = calculator;
        this.interactor = interactor;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.events = ProgressTrackerEvents.getInstance();
        this.eventBus = ProgressTrackerEventBus.getInstance();
    }

    public void attachView(ProgressTrackerView view) {
        this.view = view;
        // Throws ClassCastException unless the view is a Fragment; showSelectedCount uses the
        // fragment to look up its title string.
        this.fragment = (Fragment) view;
        // Each interactor change triggers a full refresh; assigning here replaces any listener set
        // by an earlier attach.
        this.interactor.listener = new ProgressTrackerInteractor.Listener() {
            @Override
            public final void onChanged() {
                ProgressTrackerPresenter.this.refresh();
            }
        };
        this.view.setAccentColor(this.accentColor.getColor());
        this.view.setTabBackgroundColor(this.primaryColor.getColor());
        // Colors are set before the first refresh, which runs synchronously within attachView.
        refresh();
    }

    public void detachView() {
        // Only subscriptions are cleared; the view and the interactor listener stay, so an
        // interactor change after detach still refreshes this view.
        this.subscriptions.clear();
    }

    /**
     * Metric list first, then the selected name, then content or empty state; each step reads the
     * current definition from the provider again.
     */
    void refresh() {
        showMetricSelection();
        this.view.setSelectedMetricText(this.interactor.definitionProvider.getDefinition().name);
        refreshContent();
    }

    /**
     * Only whether the definition has a stored entry decides between content and empty state.
     */
    protected final void refreshContent() {
        if (this.interactor.metricRepository.findLatestByType(this.interactor.definitionProvider.getDefinition().key) != null) {
            showContent();
        } else {
            showEmptyState();
        }
    }

    /**
     * Overridable hook; ShowContentHandler calls it directly, skipping the stored-entry check in
     * refreshContent.
     */
    protected void showContent() {
        this.view.showContent();
    }

    protected void showEmptyState() {
        this.view.showEmptyState();
    }

    public final void showMetricSelection() {
        this.view.setMetrics(this.interactor.definitionProvider.definitions.queryAll(), this.interactor.definitionProvider.getDefinition());
    }

    /**
     * The title passes the number of selected metrics to a format string; for example, three
     * selected metrics pass 3.
     */
    public final void showSelectedCount() {
        this.view.setActionModeTitle(this.fragment.getString(R.string.progress_tracker_select_body_metrics_title, new Object[]{Integer.valueOf(this.interactor.selectionState.getSelectedKeys().size())}));
    }

    public final void reset() {
        // The selection is cleared first so the following refresh reads the emptied state.
        this.interactor.clearSelection();
        refresh();
    }

    public final void addMetric() {
        // At the limit only the subclass hook runs and no dialog opens.
        if (this.interactor.isMaximumReached()) {
            showMaximumReached();
            return;
        }
        try {
            BodyMetricDefinition definition = this.interactor.definitionProvider.getDefinition();
            // Pre-fills the dialog with the latest stored value for the current definition; with
            // nothing stored the dialog keeps its default value.
            BodyMetric metric = this.interactor.metricRepository.findLatestByType(this.interactor.definitionProvider.getDefinition().key);
            FloatDialog dialog = createDialog(definition);
            if (metric != null) {
                dialog.setValue(BodyMetricCalculator.getValue(metric, definition));
            }
            // SaveMetricListener stamps the value with the current time, so confirming adds an
            // entry rather than editing the latest one.
            dialog.setListener(new SaveMetricListener(this));
            this.view.showDialog(dialog);
        } catch (BodyMetricDialogFactory.InvalidBodyMetricDefinition e) {
            e.printStackTrace();
        }
    }

    /**
     * Overridable; MetricSelectedHandler also builds its dialog through this method, so an
     * override affects both the add and edit paths.
     */
    protected FloatDialog createDialog(BodyMetricDefinition definition) throws BodyMetricDialogFactory.InvalidBodyMetricDefinition {
        return this.dialogFactory.createDialog(definition);
    }

    /**
     * Closes the metric drawer before switching definition, then redraws for the new one.
     */
    public final void onDefinitionSelected(BodyMetricDefinition definition) {
        this.view.closeDrawer();
        this.interactor.definitionProvider.setDefinition(definition);
        refresh();
    }

    public void subscribeToEvents() {
        // Two sources feed in: ProgressTrackerEvents for refresh, metric selection, maximum
        // reached and delete requests, and ProgressTrackerEventBus for show-content and
        // refresh-content. Calling this twice without detachView registers every handler twice.
        this.subscriptions.add(ProgressTrackerEvents.subscribeToRefresh(new RefreshHandler(this)));
        this.subscriptions.add(ProgressTrackerEventBus.subscribeToShowContent(new ShowContentHandler(this)));
        this.subscriptions.add(ProgressTrackerEventBus.subscribeToRefreshContent(new RefreshContentHandler(this)));
        this.subscriptions.add(ProgressTrackerEvents.subscribeToMetricSelected(new MetricSelectedHandler(this)));
        this.subscriptions.add(ProgressTrackerEvents.subscribeToMaximumReached(new MaximumReachedHandler(this)));
        // A delete asked for from the graph or the list is confirmed by the user first.
        this.subscriptions.add(ProgressTrackerEvents.subscribeToDeleteRequested(new Action1<List<BodyMetric>>() {
            @Override
            public final void call(List<BodyMetric> metrics) {
                // The confirmation shows the list size, and the listener keeps that same list to
                // delete as a whole on OK.
                ProgressTrackerPresenter.this.view.showDeleteConfirmation(metrics.size(), new DeleteMetricsListener(metrics));
            }
        }));
    }

    /**
     * Called by addMetric when the interactor reports the maximum reached.
     */
    protected abstract void showMaximumReached();

    /** Deletes the given metrics once the dialog is confirmed. */
    final class DeleteMetricsListener implements OkCancelDialog.OkCancelListener {
        private List<BodyMetric> metrics;

        public DeleteMetricsListener(List<BodyMetric> metrics) {
            this.metrics = metrics;
        }

        @Override
        public final void onOkClick(Dialog dialog) {
            // The use case's result is observed on the Android main thread; on success a
            // metrics-deleted event is published, and errors go to ErrorLoggingAction.
            new MetricDeleteUseCase(this.metrics).execute().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    ProgressTrackerEvents.publishMetricsDeleted();
                }
            }, new ErrorLoggingAction());
            // Dismissed at once, without waiting for the asynchronous delete to finish.
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            // cancel, unlike dismiss, also runs any cancel listener set on the dialog before
            // dismissing it.
            dialog.cancel();
        }
    }
}
