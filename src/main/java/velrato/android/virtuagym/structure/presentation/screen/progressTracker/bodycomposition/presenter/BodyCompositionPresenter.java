/*
 * Loads body metrics through the data loader and shows them on the view as a chart of fat, muscle
 * and bone mass plus remaining tissue, a body water circle, a list of composition items, a weight
 * caption and an info text. setView has to come before subscribe, because subscribe calls
 * loadChart at once and the load's success callback renders through the view. subscribe also
 * registers reload, hide and selection handlers on the event buses and sync events. All of these,
 * and every load, share one CompositeSubscription that unsubscribe clears. The selected chart
 * segment is kept in highlightIndex and shown again after a reload when it is still in range.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.BodyMetricEventBus;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionEventBus;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionView;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the body composition chart and list.
 */
public final class BodyCompositionPresenter {

    /**
     * Loader whose fields (definitions, metrics, fatMuscleBoneMetrics, compositionMetrics) are
     * read in the load callback once a load has finished.
     */
    public ProgressTrackerDataLoader model;
    /**
     * Null until setView; every render call in this class and in ChartRefreshAction goes through
     * it.
     */
    BodyCompositionView compositionView;
    /**
     * Package-private; BodyCompositionPresenterInjector assigns it.
     */
    BodyMetricChartMapper chartMapper;
    public ProgressTrackerEntryFactory itemFactory;
    public BodyMetricLabelFormatter progressFormatter;
    public SyncEvents syncManager;
    public ResourceProvider resourceProvider;
    public ProgressTrackerEntryMapper valueMapper;
    public NeoHealthChecker neoHealthChecker;
    public UserProfile unitSettings;

    /**
     * Index into chartEntries of the highlighted segment, or null when nothing is highlighted.
     */
    Integer highlightIndex;
    /**
     * Grey placeholder segments, built on the first load and reused afterwards.
     */
    List<BodyCompositionDataPoint> defaultChartEntries = new ArrayList<>();

    /**
     * Placeholder items keyed "fat", "muscle", "bonemass" and "bodywater"; two of these keys
     * differ from the metric types.
     */
    private Map<String, BodyCompositionItem> itemCache = new HashMap<>();
    /**
     * Entries currently on the chart, so that updateHighlight indexes the same list the user
     * touched.
     */
    List<BodyCompositionDataPoint> chartEntries = new ArrayList<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private ProgressTrackerEvents events = ProgressTrackerEvents.getInstance();
    private BodyMetricEventBus metricEventBus = BodyMetricEventBus.getInstance();
    private BodyCompositionEventBus compositionEventBus = BodyCompositionEventBus.getInstance();

    public final void setView(BodyCompositionView view) {
        compositionView = view;
    }

    /**
     * Clearing first means a second subscribe call does not register every handler twice.
     */
    public final void subscribe() {
        subscriptions.clear();
        loadChart();

        // Adding, editing or deleting a metric each trigger a full reload.
        subscriptions.add((ProgressTrackerEvents.subscribeToMetricAdded(new RefreshAction())));
        subscriptions.add((ProgressTrackerEvents.subscribeToMetricEdited(new RefreshAction())));
        subscriptions.add((ProgressTrackerEvents.subscribeToMetricDeleted(new RefreshAction())));
        subscriptions.add(BodyCompositionEventBus.subscribe(new SelectMetricAction(this)));
        subscriptions.add((BodyMetricEventBus.onClearRequested(new RefreshAction())));
        // A refresh request only hides the chart and water circle; it does not reload.
        subscriptions.add((BodyMetricEventBus.onRefreshRequested(new ChartRefreshAction(this))));
        subscriptions.add((SyncEvents.subscribeSyncFinished(new SyncRefreshCallback(this))));
    }

    /**
     * Loads are in the same composite, so this also cancels a load that is still running.
     */
    public final void unsubscribe() {
        subscriptions.clear();
    }

    /**
     * Builds up the to-be-displayed body composition list items from domain models. This list is dynamic. When no
     * values for fat, muscle and/or bone mass have been entered, it defaults to showing all possible items with
     * placeholder values ("-").
     *
     * @param compositionMetrics the list of fat, muscle and/or bone mass metrics to show.
     */
    final List<BodyCompositionItem> buildTissueItems(List<BodyMetric> compositionMetrics) {
        // Example: metrics [muscle_perc, bodywater] give muscle, tissue and bodywater items first,
        // then the fat and bone mass placeholders.
        List<BodyCompositionItem> items = new ArrayList<>();
        List<BodyCompositionItem> defaultItems = new ArrayList<>();

        List<String> tissueTypes = new ArrayList<>();
        // tissueTypes lines up with compositionMetrics index by index, so indexOf below finds the
        // first metric of each type; later duplicates of a type are ignored.
        for (BodyMetric compositionMetric : compositionMetrics) {
            tissueTypes.add(compositionMetric.type);
        }

        // Entered values come first, missing ones are listed as placeholder items after them.
        if (tissueTypes.contains("fat")) {
            BodyMetric fat = compositionMetrics.get(tissueTypes.indexOf("fat"));
            items.add(valueMapper.createEntry(fat));
        } else {
            defaultItems.add(getTissueItems().get("fat"));
        }
        if (tissueTypes.contains("muscle_perc")) {
            BodyMetric muscle = compositionMetrics.get(tissueTypes.indexOf("muscle_perc"));
            items.add(valueMapper.createEntry(muscle));
        } else {
            // The placeholder key is "muscle", not the metric type "muscle_perc".
            defaultItems.add(getTissueItems().get("muscle"));
        }
        if (tissueTypes.contains("bonemass_percent")) {
            BodyMetric boneMass = compositionMetrics.get(tissueTypes.indexOf("bonemass_percent"));
            items.add(valueMapper.createEntry(boneMass));
        } else {
            defaultItems.add(getTissueItems().get("bonemass"));
        }

        // The tissue item is listed with the entered values when any of fat, muscle or bone mass is present.
        int tissueColor = getTissueColor();
        // Built in both branches; with no fat, muscle or bone mass its value is "-", so it serves
        // as its own placeholder.
        BodyCompositionItem combinedTissue = createTissueItem(compositionMetrics, tissueColor);
        if (tissueTypes.contains("fat")
                || tissueTypes.contains("muscle_perc")
                || tissueTypes.contains("bonemass_percent")) {
            items.add(combinedTissue);
        } else {
            String tissueLabel = combinedTissue.name;
            new BodyCompositionItem("tissue", tissueLabel, "-", tissueColor);
            defaultItems.add(combinedTissue);
        }

        if (tissueTypes.contains("bodywater")) {
            BodyMetric bodyWaterMetric = compositionMetrics.get(tissueTypes.indexOf("bodywater"));
            items.add(valueMapper.createEntry(bodyWaterMetric));
        } else {
            defaultItems.add(getTissueItems().get("bodywater"));
        }

        // Placeholders go after all entered values, in the order fat, muscle, bone mass, tissue,
        // body water.
        items.addAll(defaultItems);
        return items;
    }

    /**
     * Placeholder list items for fat, muscle, bone mass and body water, created once.
     */
    private Map<String, BodyCompositionItem> getTissueItems() {
        // Built only while the cache is empty, so display names and colors are read from model and
        // resourceProvider on first use and not again.
        if (itemCache.isEmpty()) {
            BodyCompositionItem fat = ProgressTrackerEntryFactory.create("fat", model.getDisplayName("fat"), resourceProvider.getColor(R.color.fat));
            BodyCompositionItem muscle = ProgressTrackerEntryFactory.create("muscle_perc", model.getDisplayName("muscle_perc"), resourceProvider.getColor(R.color.muscle));
            BodyCompositionItem boneMass = ProgressTrackerEntryFactory.create("bonemass_percent", model.getDisplayName("bonemass_percent"), resourceProvider.getColor(R.color.bonemass));
            BodyCompositionItem bodyWater = ProgressTrackerEntryFactory.create("bodywater", model.getDisplayName("bodywater"), resourceProvider.getColor(R.color.bodywater));

            itemCache.put("fat", fat);
            itemCache.put("muscle", muscle);
            itemCache.put("bonemass", boneMass);
            itemCache.put("bodywater", bodyWater);
        }

        return itemCache;
    }

    /**
     * Highlights the touched chart segment when there are values to show.
     */
    public final void onValueSelected(Entry entry, float[] position) {
        // Touches are ignored while no fat, muscle or bone metrics are loaded.
        boolean hasGraphValues = model.fatMuscleBoneMetrics.size() > 0;
        if (hasGraphValues) {
            // The touched entry's x index is the segment's position in chartEntries.
            highlightIndex = entry.getXIndex();
            updateHighlight();
            // position must hold at least two values, the x and y of the segment centre.
            compositionView.showCallOutAt(position[0], position[1]);
        }
    }

    /**
     * Shows the label and value of the highlighted chart segment.
     */
    final void updateHighlight() {
        // Needs highlightIndex to be non-null and below chartEntries.size(); loadChart checks both
        // before calling this.
        BodyCompositionDataPoint highlightedMetric = chartEntries.get(highlightIndex);
        String label = highlightedMetric.label;
        // "%.01f" keeps one decimal place with the default locale's separator, so a value of 23.46
        // shows as "23.5 %".
        String formattedValueText = String.format(Locale.getDefault(), "%.01f %s", highlightedMetric.value, "%");

        compositionView.setHighlightValue(formattedValueText);
        compositionView.setHighlightDescription(label);
    }

    /**
     * Clears the chart highlight state.
     */
    public final void clearHighlight() {
        // With the index null, later loads do not restore the highlight.
        highlightIndex = null;
        compositionView.hideCallOut();
    }

    /**
     * Creates the chart entry for the remaining tissue percentage.
     */
    final BodyCompositionDataPoint createRemainderEntry(List<BodyCompositionDataPoint> chartEntries) {
        // The parameter shadows the field, so the remainder comes from the list being built.
        // Example: values 20, 40 and 5 give a tissue segment of 35.
        List<Float> values = new ArrayList<>();
        for (BodyCompositionDataPoint chartEntry : chartEntries) {
            values.add(chartEntry.value);
        }
        String label = getTissueLabel();
        float remainder = calculateRemainder(values);
        int color = getTissueColor();
        return new BodyCompositionDataPoint(label, remainder, color);
    }

    /**
     * Creates the tissue list item, whose value is the remainder of the fat, muscle and bone mass percentages, or "-"
     * when none of them is present.
     */
    private BodyCompositionItem createTissueItem(List<BodyMetric> compositionMetrics, int color) {
        String tissueLabel = getTissueLabel();

        // Only fat, muscle_perc and bonemass_percent count; body water is not subtracted.
        List<Float> compositionValues = new ArrayList<>();
        List<String> compositionTypes = Arrays.asList("fat", "muscle_perc", "bonemass_percent");
        for (BodyMetric metric : compositionMetrics) {
            if (compositionTypes.contains(metric.type)) {
                // Values come from model.calculator. Example: fat 25 and muscle 40 give "35.0 %".
                float originValue = model.calculator.getValue(metric);
                compositionValues.add(originValue);
            }
        }
        // Stays "-" when none of the three types is present.
        String value = "-";
        if (!compositionValues.isEmpty()) {
            float remainder = calculateRemainder(compositionValues);
            value = String.format(Locale.getDefault(), "%.1f %s", remainder, "%");
        }
        BodyCompositionItem metric = new BodyCompositionItem("tissue", tissueLabel, value, color);
        return metric;
    }

    private int getTissueColor() {
        return resourceProvider.getColor(R.color.tissue);
    }

    private String getTissueLabel() {
        return resourceProvider.getString(R.string.body_composition_tissue);
    }

    /**
     * Calculate the remainder of a given list of percentage body composition values.
     */
    private static float calculateRemainder(List<Float> values) {
        // Each value is subtracted from 100. An empty list gives 100. Values 60 and 50 give -10,
        // which is clamped to 0 below.
        float remainder = 100;
        for (Float compositionValue : values) {
            remainder -= compositionValue;
        }
        // sanity check
        remainder = remainder < 0 ? 0 : remainder;
        return remainder;
    }

    final void loadChart() {
        // Raw Single; the result passed to the callback is unused, and the callback reads the
        // model's fields instead.
        Single combined;
        // The definitions are loaded together with the values the first time.
        if (model.definitions.isEmpty()) {
            combined = model.loadDefinitionsAndValues();
        } else {
            combined = model.loadMetrics();
        }
        // Added to the shared composite so that unsubscribe cancels the load; errors go to
        // ErrorLoggingAction.
        subscriptions.add(combined
                .subscribe(new Action1() {
                   @Override
                   public final void call(Object res) {

                       // Render charts.
                       final List<BodyMetric> fatMuscleBoneMetrics = model.fatMuscleBoneMetrics;
                       // The four grey values 15, 55, 5 and 25 add up to 100.
                       if (defaultChartEntries.isEmpty()) {
                           // Default "empty" chart in grey, shown when there are no values.
                           final int tissueGrey = Color.parseColor("#EEF0F1");
                           final int muscleGrey = Color.parseColor("#E9EAEB");
                           final int boneGrey = Color.parseColor("#DCDDDE");
                           final int bodyWaterGrey = Color.parseColor("#E7E8E9");
                           defaultChartEntries.add(new BodyCompositionDataPoint(15, tissueGrey));
                           defaultChartEntries.add(new BodyCompositionDataPoint(55, muscleGrey));
                           defaultChartEntries.add(new BodyCompositionDataPoint(5, boneGrey));
                           defaultChartEntries.add(new BodyCompositionDataPoint(25, bodyWaterGrey));
                       }
                       // Local variable that shadows the field; the field is updated at the end of
                       // this block.
                       List<BodyCompositionDataPoint> chartEntries = defaultChartEntries;
                       if (!fatMuscleBoneMetrics.isEmpty()) {
                           chartEntries = new ArrayList<>();
                           for (BodyMetric metric : fatMuscleBoneMetrics) {
                               BodyCompositionDataPoint chartEntry = chartMapper.toChartEntry(metric);
                               // A metric whose definition is not found maps to null and is left
                               // out, so the remainder is computed only from the metrics that were
                               // mapped.
                               if (chartEntry != null) {
                                   chartEntries.add(chartEntry);
                               }
                           }
                           // The remainder is always the last segment.
                           chartEntries.add(createRemainderEntry(chartEntries));
                       }
                       // The field is stored before the view is updated, so a touch on the new
                       // chart resolves against this list.
                       BodyCompositionPresenter.this.chartEntries = chartEntries;
                       compositionView.showChart(chartEntries);

                       // Show the body water in the water circle, or an empty caption without one.
                       float bodyWater = model.getBodyWater();
                       // The circle is fitted before its caption is set.
                       compositionView.fitWaterCircle();
                       // Zero or negative body water clears the caption, but the circle is still
                       // shown with that value.
                       if (bodyWater > 0) {
                           compositionView.showBodyWaterCaption(bodyWater);
                       } else {
                           compositionView.clearWaterCaption();
                       }
                       compositionView.showBodyWaterCircle(bodyWater);

                       // Render list.
                       final List<BodyCompositionItem> items = buildTissueItems(model.compositionMetrics);
                       compositionView.showEntries(items);

                       // Render weight text.
                       String weightText;
                       BodyMetric weightMetric = model.findWeightMetric();
                       BodyMetricDefinition weightDefinition = model.definitionRepository.findByType("weight");
                       // The formatted metric is used only when both the latest weight metric and
                       // the "weight" definition exist.
                       if (weightMetric != null && weightDefinition != null) {
                           weightText = BodyMetricLabelFormatter.format(weightMetric, weightDefinition);
                       } else {
                           // Without a weight metric or definition, fall back to the profile's weight.
                           if (UserProfile.getWeight() <= 0) {
                               weightText = " - ";
                           } else {
                               weightText = UserProfile.getWeight() + " ";
                           }
                           weightText += resourceProvider.getString(UserProfile.getWeightUnit().getNameResId());
                       }
                       compositionView.setWeightText(weightText);

                       // Show the info text when Neo Health is connected but not all metrics have been received.
                       if (neoHealthChecker.hasMacAddress()) {
                           if (ProgressTrackerDataLoader.metricKeys.length != model.metrics.size()) {
                               compositionView.showInfoText();
                           } else {
                               compositionView.hideInfoText();
                           }
                       } else {
                           compositionView.hideInfoText();
                       }

                       // The new chart may have fewer entries than the old one, so an out-of-range
                       // index is left unapplied rather than read.
                       if (highlightIndex != null && highlightIndex < chartEntries.size()) {
                           updateHighlight();
                       }
                   }
               },
                new ErrorLoggingAction()
            ));
    }

    /**
     * Inner class, so it reloads this presenter; the event payload is ignored.
     */
    final class RefreshAction implements Action1 {
        @Override
        public final void call(Object ignored) {
            loadChart();
        }
    }

    /**
     * Public way to force a reload from outside the event subscriptions.
     */
    public final void onDataUpdated() {
        loadChart();
    }

}
