package velrato.android.common.structure.presentation.progresstracker;

import java.util.List;
import java.util.Set;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.dialog.FloatDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;

/**
 * The progress tracker screen: the selected body metric, its graph and list content or an empty
 * state, the drawer of metrics and the dialogs that add, edit and delete entries.
 */
public interface ProgressTrackerView {
    void setAccentColor(int color);

    void setTabBackgroundColor(int color);

    void setSelectedMetricText(String text);

    void setMetrics(List<BodyMetricDefinition> definitions, BodyMetricDefinition selectedDefinition);

    void setMetricList(Set<String> selectedKeys, List<BodyMetricDefinition> metrics);

    void setSelectedKeys(Set<String> selectedKeys);

    void setActionModeTitle(String title);

    void showActionMode();

    void hideActionMode();

    void openDrawer();

    void closeDrawer();

    void showContent();

    void showEmptyState();

    void showFab();

    void hideFab();

    void showDialog(FloatDialog dialog);

    void showDeleteConfirmation(int count, OkCancelDialog.OkCancelListener listener);
}
