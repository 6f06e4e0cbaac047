package velrato.android.common.structure.presentation.adapter;

/**
 * One row of a delegate-driven list. The view type picks the AdapterDelegate that creates and binds
 * the row; the item id must be stable and unique within the list.
 */
public interface ListItem {
    int getViewType();

    long getItemId();
}
