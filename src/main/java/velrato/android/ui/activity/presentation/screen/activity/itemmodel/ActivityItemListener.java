package velrato.android.ui.activity.presentation.screen.activity.itemmodel;

/**
 * Neither callback passes the item, so each listener must already know which row it belongs to.
 */
public interface ActivityItemListener {
    void onItemClicked();

    void onItemLongClicked();
}
