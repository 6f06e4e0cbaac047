/*
 * Adapts a list of BodyCompositionDataPoint to the ChartData contract; entries and x values are
 * rebuilt on each call, both in list order.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

final class BodyCompositionChartData extends ChartData {

    private List<BodyCompositionDataPoint> dataPoints = new ArrayList<>();

    public BodyCompositionChartData(List<BodyCompositionDataPoint> dataPoints) {
        // The list is stored by reference, so later changes to it show up in the next call.
        this.dataPoints = dataPoints;
    }

    @Override
    public List<Entry> getEntries() {
        List<Entry> price = new ArrayList<>();
        for (int i = 0; i < dataPoints.size(); i++) {
            BodyCompositionDataPoint point = dataPoints.get(i);
            // The entry's x is the list position i, not point.index: points with indexes 3 and 7
            // become entries at 0 and 1, while getXValues returns [3, 7].
            price.add(new Entry(point.value, i));
        }
        return price;
    }

    @Override
    public List<Integer> getXValues() {
        final ArrayList<Integer> indexes = new ArrayList<>();
        for (BodyCompositionDataPoint dataPoint : dataPoints) {
            indexes.add(dataPoint.index);
        }
        return indexes;
    }
}
