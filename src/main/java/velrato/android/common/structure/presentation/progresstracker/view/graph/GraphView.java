package velrato.android.common.structure.presentation.progresstracker.view.graph;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.List;
import java.util.Locale;

import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

/**
 * The graph of one body metric over a time frame, with its current value, its change, and a
 * callout on a tapped entry.
 */
public interface GraphView {
    void setData(GraphEntries entries, ProgressTrackerSummary summary);

    void setValueFormatter(YAxisValueFormatter formatter);

    void setValueText(String valueText);

    void setDeltaText(String deltaText);

    void setTimeFrameText(String timeFrameText);

    void showTimeFramePicker(List<String> items, int checkedIndex);

    void showCallOut(float x, float y);

    void hideCallOut();

    void setPrimaryValue(String text);

    void setSecondaryValue(String text);

    void showModifyControls();

    void hideModifyControls();

    Locale getLocale();
}
