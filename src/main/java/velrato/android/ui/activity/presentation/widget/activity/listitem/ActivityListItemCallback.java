package velrato.android.ui.activity.presentation.widget.activity.listitem;

/**
 * Done and undone events carry no item, so implementers must find out which item changed themselves.
 */
public interface ActivityListItemCallback {
    void onMarkedDone();
    void onMarkedUndone();
}
