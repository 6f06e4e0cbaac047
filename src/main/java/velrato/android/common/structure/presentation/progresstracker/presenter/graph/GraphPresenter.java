/*
 * Redraws a progress-tracker graph and its labels from a shared MetricSelection, once at bind and
 * again whenever any of four event streams fires. bind subscribes a RedrawAction to the redraw,
 * metrics-changed, selection-changed and reset streams. Each event runs updateView in full, which
 * refreshes the chart data, the y-axis formatter, the current value, the delta, the time frame,
 * the callout and the modify controls. updateView dereferences graphView and metricSelection
 * directly, so both must be set before bind.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter.graph;

import android.support.annotation.Nullable;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricChartMapper;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.state.graph.MetricSelection;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.view.graph.GraphView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter responsible for displaying the {@link GraphView}.
 */
public final class GraphPresenter {
    public GraphView graphView;
    public MetricSelection metricSelection;
    public BodyMetricLabelFormatter labelFormatter;
    public ChartValueFormatter chartValueFormatter;
    public MetricLabelFormatter metricLabelFormatter;
    public DateFormatter dateFormatter;
    /**
     * Gets four subscriptions per bind call so they can be unsubscribed from outside; the class
     * itself never removes them.
     */
    public List<Subscription> subscriptions = new ArrayList<>();
    private ProgressTrackerEvents events = ProgressTrackerEvents.getInstance();

    /**
     * Subscribing first and then drawing once means the graph is filled right away and is then
     * kept current by later events.
     */
    public final void bind() {
        subscriptions.add(ProgressTrackerEvents.onRedraw(new RedrawAction()));
        subscriptions.add(ProgressTrackerEvents.onMetricsChanged(new RedrawAction()));
        subscriptions.add(ProgressTrackerEvents.onSelectionChanged(new RedrawAction()));
        subscriptions.add(ProgressTrackerEvents.onReset(new RedrawAction()));
        updateView();
    }

    public final void updateView() {
        // Update the graph.
        metricSelection.entries = metricSelection.getEntries();
        graphView.setData(BodyMetricChartMapper.toEntries(metricSelection.entries,
                metricSelection.data.getBodyMetricDefinition()), metricSelection.getSummary());
        // Only duration metrics get ChartValueFormatter on the y-axis; every other unit type
        // passes null through to the view.
        if (metricSelection.data.getBodyMetricDefinition().unitType == BodyMetricDefinition.UnitType.DURATION) {
            setAxisFormatter(chartValueFormatter);
        } else {
            setAxisFormatter(null);
        }

        // Update the 'current value' view.
        String currentValue = "-";
        // The latest stored entry for the metric key, not the last graph entry, gives the current
        // value; with none found the text stays "-".
        BodyMetric bodyMetric = metricSelection.bodyMetricRepository.findLatestByType(metricSelection.data.getBodyMetricDefinition().key);
        if (bodyMetric != null) {
            currentValue = BodyMetricLabelFormatter.format(bodyMetric, metricSelection.data.getBodyMetricDefinition());
        }
        graphView.setValueText(currentValue);

        String delta = "";
        // Change is last minus first, e.g. entries valued 80 then 78.5 give -1.5; with fewer than
        // two entries it is null and the delta text stays empty.
        Float change = getChange(metricSelection.getEntries());
        if (change != null) {
            BodyMetricDefinition bodyMetricDefinition = metricSelection.data.getBodyMetricDefinition();
            ProgressTrackerSummary summary = metricSelection.getSummary();
            delta = MetricLabelFormatter.format(change, summary, bodyMetricDefinition);
        }

        // Update the 'delta' text.
        graphView.setDeltaText(delta);

        // The legend names the picked time frame.
        graphView.setTimeFrameText(metricSelection.getTimeFrameName());

        // Hidden on every redraw, since the point it was anchored to may have moved or gone.
        hideCallOut();

        boolean b = metricSelection.data.getBodyMetricDefinition().readOnly;
        boolean b1 = metricSelection.data.getBodyMetricDefinition().proOnly;
        // True for any tier other than PRO.
        boolean b2 = metricSelection.tier != Tier.PRO;
        // Read-only metrics, and Pro metrics without Pro, cannot be edited or deleted from the
        // callout.
        boolean locked = b || (b1 && b2);
        // Example: a proOnly metric with a non-PRO tier is locked and loses its controls, while a
        // readOnly metric is locked for every tier.
        if (!locked) {
            graphView.showModifyControls();
        } else {
            graphView.hideModifyControls();
        }
    }

    /**
     * Calculates the change between the first and last entries in the graph. Returns null if
     * there are fewer than 2 entries.
     */
    @Nullable
    private Float getChange(List<BodyMetric> entries) {

        // Order follows the list from getEntries, so first and last are its two ends; values come
        // from BodyMetricCalculator with the selected definition.
        if (entries.size() >= 2) {
            BodyMetricDefinition definition = metricSelection.data.getBodyMetricDefinition();
            BodyMetric first = entries.get(0);
            BodyMetric last = entries.get(entries.size() - 1);
            float firstValue = BodyMetricCalculator.getValue(first, definition);
            float lastValue  = BodyMetricCalculator.getValue(last, definition);
            return (lastValue - firstValue);
        }

        // Reached with zero or one entry; callers treat null as "no delta".
        return null;
    }

    /**
     * A null formatter is handed to the view as is.
     */
    private void setAxisFormatter(@Nullable YAxisValueFormatter formatter) {
        graphView.setValueFormatter(formatter);
    }

    /**
     * A moved, zoomed or redrawn graph leaves the callout behind its point, so it is hidden.
     */
    public final void hideCallOut() {
        graphView.hideCallOut();
    }

    /**
     * The event payload is ignored; any of the four streams triggers the same full redraw.
     */
    final class RedrawAction implements Action1 {
        @Override
        public final void call(Object event) {
            updateView();
        }
    }
}
