package velrato.android.common.structure.presentation.widget.list.selection;

/**
 * A list row that shows its item's selection again when the selection changed.
 */
public interface Refreshable {
    void refresh();
}
