/*
 * Display operations for the body composition screen: an entry list, a chart built from
 * BodyCompositionDataPoint values, a body-water circle and caption, a call-out for a touched
 * segment, info text, and highlight and weight texts.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition;

import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint;

import java.util.List;

/**
 * showCallOutAt takes the centre of the touched chart segment; the body water methods take a
 * percentage.
 */
public interface BodyCompositionView {
    void showCallOutAt(float x, float y);

    void showBodyWaterCircle(float bodyWater);

    void showEntries(List<BodyCompositionItem> bodyMetrics);

    /**
     * Each point's value is plotted at its list position, and its index becomes the matching x
     * value (see BodyCompositionChartData).
     */
    void showChart(List<BodyCompositionDataPoint> dataPoints);

    void showBodyWaterCaption(float bodyWater);

    void clearWaterCaption();

    void hideCallOut();

    void hideInfoText();

    void showInfoText();

    void hideChart();

    void hideWaterCircle();

    void fitWaterCircle();

    void setHighlightDescription(String description);

    void setHighlightValue(String value);

    void setWeightText(String currentWeight);
}
