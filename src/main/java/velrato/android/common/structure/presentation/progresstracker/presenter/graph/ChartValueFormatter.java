package velrato.android.common.structure.presentation.progresstracker.presenter.graph;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.domain.units.DurationConverter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;

/**
 * Labels the value axis of a duration graph, whose values are seconds, as a readable duration
 * such as "1 hr 5 mins".
 */
public final class ChartValueFormatter implements YAxisValueFormatter {
    public DurationFormatter durationFormatter;

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return durationFormatter.formatTime(DurationConverter.fromFloat(value), TimeUnit.SECONDS);
    }
}
