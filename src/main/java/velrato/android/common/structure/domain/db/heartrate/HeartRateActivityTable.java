/*
 * Holds the name and columns of the heart rate session table and creates it. Every column name has
 * a static getter, which the insert and update operations use to key their ContentValues and where
 * clauses. The table gets an id column, the session id, both activity ids, the values as TEXT and
 * an INTEGER dirty column. onUpgrade does nothing.
 */
package velrato.android.common.structure.domain.db.heartrate;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the heart_rate_session table: the heart rates measured during an activity, as JSON,
 * linked to the activity by its local and its remote id.
 */
public final class HeartRateActivityTable implements TableSchema {
    private static final String TABLE_NAME = "heart_rate_session";
    private static final String ID = "_id";
    private static final String SESSION_ID = "session_id";
    private static final String LOCAL_ACTIVITY_ID = "local_activity_id";
    private static final String REMOTE_ACTIVITY_ID = "remote_activity_id";
    /**
     * TEXT, because HeartRateSessionInsert stores here the one JSON string that
     * HeartRateJsonConverter.serialize makes of a session's values.
     */
    private static final String VALUES = "heart_rate_values";
    /**
     * Holds 1 or 0, as HeartRateSessionInsert writes the session's dirty boolean.
     */
    private static final String DIRTY = "dirty";

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getIdColumn() {
        return ID;
    }

    public static String getSessionIdColumn() {
        return SESSION_ID;
    }

    public static String getLocalActivityIdColumn() {
        return LOCAL_ACTIVITY_ID;
    }

    public static String getRemoteActivityIdColumn() {
        return REMOTE_ACTIVITY_ID;
    }

    public static String getValuesColumn() {
        return VALUES;
    }

    public static String getDirtyColumn() {
        return DIRTY;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, TABLE_NAME).addIdColumn()
                .addColumn(SESSION_ID, ColumnType.INTEGER)
                .addColumn(LOCAL_ACTIVITY_ID, ColumnType.INTEGER).index()
                .addColumn(REMOTE_ACTIVITY_ID, ColumnType.INTEGER).index()
                .addColumn(VALUES, ColumnType.TEXT)
                .addColumn(DIRTY, ColumnType.INTEGER)
                .create();
    }

    /**
     * Empty, so a column added or renamed here reaches only tables created afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
