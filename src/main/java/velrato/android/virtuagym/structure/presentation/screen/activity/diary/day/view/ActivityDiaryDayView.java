package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.item.list.model.ActivityListItem;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;

import java.util.List;

/**
 * Contract a diary-day screen exposes so its list, tooltips, loading, empty state and edit mode
 * can be driven from outside.
 */
public interface ActivityDiaryDayView {
    void setHeader(ActivityPairItem header);

    void addItem(ActivityListItem item);

    void removeHeader(ActivityPairItem headerItem);

    void removeItem(ActivityListItem item);

    void moveItem(int fromPosition, int toPosition);

    void clearItems();

    void showTooltips(List<ListItem> tooltips);

    void refresh();

    void setItems(List<ActivityListItem> items);

    void showLoading();

    void addTooltips(List<ListItem> tooltips);

    void hideLoading();

    /**
     * The day whose activities this view shows.
     */
    DateTime getDiaryDay();

    /**
     * These two take ActivityPlayerItem, while the other item methods take ActivityListItem.
     */
    void appendItems(List<ActivityPlayerItem> items);

    /**
     * listPosition is where the given items go in the current list.
     */
    void insertItems(List<ActivityPlayerItem> allItems, int listPosition);

    void removeItems(List<ActivityListItem> selectedActivities);

    void showEmptyState();

    void hideEmptyState();

    void showEditMode();

    void hideEditMode();

    void enableSelection();

    void disableSelection();
}
