/*
 * Lists the calls the progress card presenter makes on its view: showing or hiding the card and
 * its action bar, setting the title and chart color, filling and opening the metric spinner,
 * drawing the graph and offering the time-frame choice.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.view;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

import java.util.List;

public interface ProgressCardView {
    void hideActionBar();

    void showActionBar();

    void hideCard();

    void showCard();

    void setCardTitle(String str);

    void setChartColor(int i);

    void setupTypeSpinner(List<? extends BodyMetricDefinition> list);

    void clickTypeSpinner();

    void showGraph(GraphEntries graphEntries, ProgressTrackerSummary progressTrackerSummary);

    void showTimeFrameDialog(List<String> list, int i);
}
