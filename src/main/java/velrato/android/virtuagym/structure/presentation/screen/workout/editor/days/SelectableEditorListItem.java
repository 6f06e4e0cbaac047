package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import velrato.android.common.structure.presentation.selection.Checkable;

/**
 * A row of the editor's day list that modify mode can check: a single activity or a linked group.
 */
public interface SelectableEditorListItem extends Checkable, PositionedItem {
}
