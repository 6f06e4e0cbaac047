package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import com.github.mikephil.charting.data.Entry;

/**
 * Told which segment of the body composition chart was tapped.
 */
public interface BodyCompositionChartListener {
    /**
     * @param entry    the segment's value, with its position in the chart as x index
     * @param position the x and y of the middle of the segment on the view
     */
    void onValueSelected(Entry entry, float[] position);

    void onNothingSelected();
}
