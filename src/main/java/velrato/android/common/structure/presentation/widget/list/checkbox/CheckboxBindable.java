package velrato.android.common.structure.presentation.widget.list.checkbox;

/**
 * A list row whose check box shows its item's selection; bindCheckbox shows it again after the
 * selection changed.
 */
public interface CheckboxBindable {
    void bindCheckbox();
}
