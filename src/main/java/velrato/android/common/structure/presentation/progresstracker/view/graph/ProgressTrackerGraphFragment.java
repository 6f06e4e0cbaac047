/*
 * A base fragment that connects a progress graph screen to a GraphPresenter supplied by
 * subclasses, acting as that presenter's GraphView. It inflates the chart, callout, legend and
 * text views, and wires legend clicks to the time frame picker, callout icons to edit and delete
 * events, and chart taps to the callout. In onViewCreated it registers itself as the presenter's
 * view. It binds the presenter in onResume, and again whenever a sync finishes. In onPause it
 * unsubscribes and clears the presenter's subscriptions. The GraphView methods are thin forwards
 * to the views.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.widget.sync.SyncFragment;
import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.library.resources.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

public abstract class ProgressTrackerGraphFragment extends SyncFragment implements GraphView {

    // Views
    private TextView timeFrameText;
    protected TextView valueText;
    protected TextView deltaText;
    private View legend;
    private CallOut callOut;
    protected ProgressTrackerLineGraph graph;

    /**
     * State lives on the returned presenter (graphView, metricSelection, subscriptions), so each
     * call has to give back the same instance for the lifecycle methods to line up.
     */
    public abstract GraphPresenter getPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_tracker_graph, container, false);

        graph = (ProgressTrackerLineGraph) view.findViewById(R.id.chart);
        callOut = (CallOut) view.findViewById(R.id.callout);
        legend = view.findViewById(R.id.legend);
        timeFrameText = (TextView) view.findViewById(R.id.selected_time_frame);
        valueText = (TextView) view.findViewById(R.id.value);
        deltaText = (TextView) view.findViewById(R.id.delta);

        // The legend opens the time frame picker through the presenter's view, which is this
        // fragment once onViewCreated has run. The current selection is passed in so it shows as
        // checked.
        legend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GraphPresenter presenter = getPresenter();
                presenter.graphView.showTimeFramePicker(presenter.metricSelection.timeFrame.getTimeFrameNames(),
                        presenter.metricSelection.timeFrame.getSelectedIndex());
            }
        });

        callOut.setListener(new CallOut.CallOutListener() {
            @Override
            public void onEdit() {
                // Both actions act on selectedMetric, which is set by the most recent tap.
                // deleteMetrics takes a list, so the single metric is wrapped.
                ProgressTrackerEvents.editMetric(getPresenter().metricSelection.selectedMetric);
            }

            @Override
            public void onDelete() {
                ProgressTrackerEvents.deleteMetrics(Arrays.asList(getPresenter().metricSelection.selectedMetric));
            }
        });

        graph.setListener(new ChartGestureListener() {
            @Override
            public void onTap(MotionEvent e) {
                // The tap's pixel x is resolved to the nearest data point, and that point's screen
                // position is used as the callout anchor.
                Entry hit = graph.dataSet.findEntry(e.getX());
                int highlightIndex = graph.dataSet.getEntryIndex(hit);

                PointF pos = graph.getPosition(hit, YAxis.AxisDependency.RIGHT);
                GraphPresenter presenter = getPresenter();
                try {
                    // The index of the point in the chart's data set is reused as an index into
                    // metricSelection.entries, so both lists must hold the same metrics in the
                    // same order. The lookup happens before any state changes, so a miss leaves
                    // the selection and callout untouched.
                    BodyMetric metric = presenter.metricSelection.entries.get(highlightIndex);
                    presenter.metricSelection.selectedMetric = metric;
                    String date = DateFormatter.format(DateFormatter.DateFormat._1_JAN_1970, metric.timestamp,
                            presenter.graphView.getLocale());
                    presenter.graphView.setSecondaryValue(date);
                    String label = BodyMetricLabelFormatter.format(metric,
                            presenter.metricSelection.data.getBodyMetricDefinition());
                    presenter.graphView.setPrimaryValue(label);
                    presenter.graphView.showCallOut(pos.x, pos.y);
                } catch (IndexOutOfBoundsException ignored) {
                    // No metric for the tapped point.
                }
            }

            @Override
            public void onScale() {
                // The callout sits at fixed pixel coordinates, which no longer match the point
                // once the chart is zoomed or panned, so it is hidden.
                getPresenter().hideCallOut();
            }

            @Override
            public void onTranslate() {
                getPresenter().hideCallOut();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter talks back through graphView, so this must be set before bind runs in
        // onResume.
        getPresenter().graphView = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding on every resume reloads data, and rebinding after each finished sync shows data
        // that arrived meanwhile.
        getPresenter().bind();

        subscribeSync(new SyncListener() {
            @Override
            public void onSyncFinished() {
                getPresenter().bind();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        GraphPresenter presenter = getPresenter();
        // Already-finished subscriptions are skipped. Clearing the list leaves it empty before the
        // next bind adds new ones.
        for (Subscription subscription : presenter.subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        presenter.subscriptions.clear();
    }

    @Override
    public final void showTimeFramePicker(List<String> items, int checkedIndex) {
        TimeFramePickerDialog dialog = new TimeFramePickerDialog(getActivity(), items, new ChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(final int index) {
                GraphPresenter presenter = getPresenter();
                // The chosen index is stored on the time frame first, so updateView redraws using
                // the new frame.
                presenter.metricSelection.timeFrame.setSelectedIndex(index);
                presenter.updateView();
            }
        }, checkedIndex);
        dialog.show();
    }

    @Override
    public final void setData(GraphEntries entries, ProgressTrackerSummary summary) {
        graph.setEntries(entries, summary);
    }

    @Override
    public final void showCallOut(float x, float y) {
        // Moved first and then made visible. If the callout has not been measured yet, the layout
        // listener corrects the position.
        callOut.showAt(x, y);
        callOut.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setPrimaryValue(String text) {
        callOut.setPrimaryValue(text);
    }

    @Override
    public final void setSecondaryValue(String text) {
        callOut.setSecondaryValue(text);
    }

    @Override
    public final Locale getLocale() {
        return this.getResources().getConfiguration().locale;
    }

    @Override
    public final void hideCallOut() {
        callOut.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setValueText(String valueText) {
        this.valueText.setText(valueText);
    }

    @Override
    public final void setDeltaText(String deltaText) {
        this.deltaText.setText(deltaText);
    }

    @Override
    public final void setTimeFrameText(String timeFrameText) {
        this.timeFrameText.setText(timeFrameText);
    }

    @Override
    public final void setValueFormatter(YAxisValueFormatter formatter) {
        graph.getAxisRight().setValueFormatter(formatter);
    }

    @Override
    public final void showModifyControls() {
        // VISIBLE versus GONE changes the callout's size, and the callout's layout listener then
        // re-measures and repositions it.
        callOut.modifyControls.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideModifyControls() {
        callOut.modifyControls.setVisibility(View.GONE);
    }
}
