/*
 * Holds the data for one activity list row, with two flags that can change: checked for
 * multi-selection through Checkable, and selected for the marked-done state. Locked items resist
 * both in part: setChecked ignores them and isSelectable returns false for them, though select and
 * deselect still change selected directly.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.support.annotation.Nullable;

import velrato.android.common.structure.presentation.selection.Checkable;

public class ActivityListItem implements Checkable {

    final long id;
    final String name;
    final int type;
    public final String thumbUrl;
    final String subtitle;
    final boolean locked;
    final Integer count;
    private final boolean alwaysSelectable;
    public boolean selected;
    final boolean clickable;
    final boolean expandable;

    public ActivityListItem(long id, String name, int type, String thumbUrl, String subtitle, boolean locked, @Nullable Integer count, boolean alwaysSelectable, boolean selected, boolean clickable, boolean expandable) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.thumbUrl = thumbUrl;
        this.subtitle = subtitle;
        this.locked = locked;
        this.count = count;
        this.alwaysSelectable = alwaysSelectable;
        this.selected = selected;
        this.clickable = clickable;
        this.expandable = expandable;
        // Every item starts unchecked whatever else is passed in, because checked is not a
        // constructor argument.
        this.checked = false;
    }

    public boolean checked;

    @Override
    public final void check() {
        setChecked(true);
    }

    @Override
    public final void uncheck() {
        setChecked(false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    // Locked items keep their checked state
    public void setChecked(boolean checked) {
        if (!locked) {
            this.checked = checked;
        }
    }

    public final long getId() {
        return id;
    }

    /**
     * An item can be selected when it is already selected or marked always selectable, and never
     * when locked. Example: selected false, alwaysSelectable true and locked false gives true, and
     * the same with locked true gives false.
     */
    public final boolean isSelectable() {
        return (selected || alwaysSelectable) && !locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public final void select() {
        selected = true;
    }

    public final void deselect() {
        selected = false;
    }
}
