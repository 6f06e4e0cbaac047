package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * What a chart draws: one entry per segment (its value, and its position as x index) and the
 * colour of each segment in the same order.
 */
abstract class ChartData {
    public abstract List<Entry> getEntries();

    public abstract List<Integer> getXValues();
}
