package velrato.android.common.structure.presentation.progresstracker.view.list;

import java.util.List;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * The list of a body metric's entries, newest first, where entries can be selected to edit or
 * delete them.
 */
public interface EntryListView {
    void setEntries(List<BodyMetric> entries, BodyMetricDefinition definition);

    void showList();

    void hideContent();

    void showEmptyState();

    void showTotals();

    void showAddButton();

    void hideAddButton();

    void startEditing();

    boolean isEditing();

    void hideEditButton();

    void showEditButton();
}
