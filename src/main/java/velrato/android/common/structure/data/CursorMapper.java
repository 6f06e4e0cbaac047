package velrato.android.common.structure.data;

import android.database.Cursor;

import velrato.android.common.structure.data.db.InvalidCursorException;

import java.util.List;

/**
 * Base of the mappers that build entities from database rows and from API json models.
 */
public abstract class CursorMapper {

    /**
     * Builds one entity from the cursor's current row.
     */
    public interface CursorConverter<Entity> {
        Entity fromCursor(Cursor cursor) throws InvalidCursorException;
    }

    /**
     * Builds entities from the json models of an API response.
     */
    public interface Converter<JsonModel, Entity> {
        List<Entity> fromJsonModels(List<JsonModel> jsonModels);
    }
}
