/*
 * Database source subclass whose only own member is a public CursorMapper field.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.items;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseSource;

public final class WorkoutFilterEquipmentItemRepository extends BaseDatabaseSource {

    public CursorMapper mMapper;
}
