package velrato.android.common.structure.presentation.selection;

/**
 * A list item that can be checked, such as a row in a list's selection mode.
 */
public interface Checkable {
    void check();

    void uncheck();

    boolean isChecked();
}
