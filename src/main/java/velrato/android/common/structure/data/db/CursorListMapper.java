package velrato.android.common.structure.data.db;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Takes a {@link CursorMapper.CursorConverter} to map a {@link Cursor} to a list of entities.
 * Rows that cannot be parsed are logged and skipped; the cursor is closed afterwards.
 */
public final class CursorListMapper<Entity> implements Func1<Cursor, List<Entity>> {

    private CursorMapper.CursorConverter<Entity> parser;

    public CursorListMapper(CursorMapper.CursorConverter<Entity> parser) {
        this.parser = parser;
    }

    @Override
    public final List<Entity> call(Cursor cursor) {
        return parseAll(cursor);
    }

    /**
     * Reading starts from the cursor's current position, so rows before it are not read.
     */
    private List<Entity> parseAll(Cursor cursor) {
        List<Entity> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            try {
                Entity entity = parser.fromCursor(cursor);
                list.add(entity);
            } catch (InvalidCursorException e) {
                CrashReporter.logException(e);
            }
        }

        // The cursor is closed here, so callers must not read it after mapping.
        cursor.close();

        return list;
    }
}
