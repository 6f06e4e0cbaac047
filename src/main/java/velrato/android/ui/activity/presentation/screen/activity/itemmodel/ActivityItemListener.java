package velrato.android.ui.activity.presentation.screen.activity.itemmodel;

/**
 * A row with a divider below it, which the list shows or hides as rows change.
 */
public interface ActivityItemListener {
    void showDivider();

    void hideDivider();
}
