package velrato.android.common.db;

import android.database.Cursor;

/**
 * Implemented by entities that build an instance from the cursor's current row.
 */
public interface CursorMapper<Entity extends CursorMapper> {

    /**
     * Creates an Entity from a Cursor
     *
     * @param cursor A Cursor that has everything mapped which is needed to map this entity
     * @return An Entity
     */
    Entity fromCursor(Cursor cursor);
}
