package velrato.android.common.structure.presentation.adapter;

/**
 * A view holder that holds subscriptions of its own; ItemListAdapter ends them when the holder is
 * recycled.
 */
public interface ItemView {
    void unsubscribe();
}
