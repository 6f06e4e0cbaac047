package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition;

import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint;

import java.util.List;

/**
 * showWeightRange takes both units. showGoalWeight and showCurrentWeight take pounds only.
 */
public interface BodyCompositionView {
    void showWeightRange(float weightInLbs, float weightInKg);

    void showGoalWeight(float weightInLbs);

    void showEntries(List<BodyCompositionItem> bodyMetrics);

    void showChart(List<BodyCompositionDataPoint> dataPoints);

    void showCurrentWeight(float weightInLbs);

    void clearWaterCaption();

    void hideCallOut();

    void hideInfoText();

    void showInfoText();

    void hideChart();

    void hideWaterCircle();

    void stopRefreshing();

    void setHighlightDescription(String description);

    void setHighlightValue(String value);

    void setWeightText(String currentWeight);
}
