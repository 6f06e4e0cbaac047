/*
 * Declares the operations a diary-day screen offers for one day's activity list. Items can be
 * toggled done or undone and selected or deselected, and rows can be moved and removed. The screen
 * can switch between the list and its empty state, stop a refresh and open the activity player.
 * getDiaryDay is its only query, telling the caller which day is shown; every other method is a
 * command that returns void.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;

import java.util.List;

public interface ActivityDiaryDayView {
    void markItemDone(ActivityPairItem item);

    void markItemSelected(SelectableActivityListItem item);

    void markItemUndone(ActivityPairItem item);

    void markItemDeselected(SelectableActivityListItem item);

    void moveItem(int fromPosition, int toPosition);

    void stopRefreshing();

    void setItems(List<ListItem> items);

    void showMoveNotAllowedMessage();

    /**
     * The plural mark methods are the list counterparts of the single-item mark methods, taking a
     * whole list at once.
     */
    void markItemsDeselected(List<SelectableActivityListItem> items);

    void hideNoContent();

    void removeItems(List<ListItem> items);

    void showNoContent();

    DateTime getDiaryDay();

    /**
     * These two take ActivityPlayerItem, while the other item methods take list items.
     */
    void openActivityPlayer(List<ActivityPlayerItem> items);

    /**
     * listPosition is the index in allItems that the player starts at.
     */
    void openActivityPlayer(List<ActivityPlayerItem> allItems, int listPosition);

    void markItemsSelected(List<SelectableActivityListItem> selectedActivities);

    void showList();

    void hideList();

    void scrollToBottom();

    void refreshItems();

    void updateDividers();

    void refreshSelection();
}
