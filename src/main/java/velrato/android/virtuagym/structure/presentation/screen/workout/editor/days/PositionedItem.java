/*
 * A list item that also reports an integer position, such as its order within a plan day.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import velrato.android.common.structure.presentation.adapter.ListItem;

public interface PositionedItem extends ListItem {
    int getPosition();
}
