package velrato.android.common.structure.presentation.selection;

/**
 * A list item that can be selected and deselected.
 */
public interface Selectable {
    void select();

    void deselect();

    boolean isSelected();
}
