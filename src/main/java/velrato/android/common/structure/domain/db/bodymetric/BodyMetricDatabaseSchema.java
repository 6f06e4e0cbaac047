/*
 * Defines the bodymetric table: column names as constants with static getters, creation through
 * TableBuilder, and an extra index on deleted made with raw SQL. BodyMetricDatabase,
 * BodyMetricDataMapper, MetricDeleteUseCase and SetRemoteIdOperation build their SQL from these
 * getters. onUpgrade does nothing for any old version.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the bodymetric table: one measured value (weight, height, body fat, ...) of a user at
 * a moment. _id is the local key, remote_id the server's id once the value is uploaded.
 */
public final class BodyMetricDatabaseSchema implements TableSchema {
    private static final String TABLE_NAME = "bodymetric";
    private static final String ID = "_id";
    /**
     * Filled in by SetRemoteIdOperation after an upload and empty until then.
     */
    private static final String REMOTE_ID = "remote_id";
    private static final String USER_ID = "user_id";
    /**
     * NOT NULL and indexed; every lookup of the latest or ranged metrics filters on it together
     * with user_id.
     */
    private static final String TYPE = "type";
    private static final String POSITION = "position";
    /**
     * A REAL column declared NOT NULL, so an insert without a value fails.
     */
    private static final String VALUE = "value";
    private static final String UNIT = "unit";
    private static final String IS_DEFAULT = "is_default";
    private static final String MANUAL = "manual";
    /**
     * Epoch milliseconds, NOT NULL and indexed; queryEntries compares it with the time frame's
     * getMillis values and sorts by it.
     */
    private static final String TIMESTAMP = "timestamp";
    private static final String UPDATED = "updated";
    /**
     * Set to 1 by MetricDeleteUseCase together with deleted, marking the row as changed locally.
     */
    private static final String FLAGGED = "flagged";
    /**
     * Treated as live when NULL or 0 and as removed when 1; readers must test both live cases.
     */
    private static final String DELETED = "deleted";
    private static final String ENABLED = "enabled";

    /**
     * Expands to "create index if not exists bodymetric_deleted_idx on bodymetric (deleted);", and
     * the "if not exists" makes it harmless to run on a database that already has the index.
     */
    private static final String CREATE_DELETED_INDEX_SQL = "create index if not exists " + TABLE_NAME + "_" + DELETED + "_idx on " + TABLE_NAME + " (" + DELETED + ");";

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getIdColumn() {
        return ID;
    }

    public static String getRemoteIdColumn() {
        return REMOTE_ID;
    }

    public static String getUserIdColumn() {
        return USER_ID;
    }

    public static String getTypeColumn() {
        return TYPE;
    }

    public static String getPositionColumn() {
        return POSITION;
    }

    public static String getValueColumn() {
        return VALUE;
    }

    public static String getUnitColumn() {
        return UNIT;
    }

    public static String getIsDefaultColumn() {
        return IS_DEFAULT;
    }

    public static String getManualColumn() {
        return MANUAL;
    }

    public static String getTimestampColumn() {
        return TIMESTAMP;
    }

    public static String getUpdatedColumn() {
        return UPDATED;
    }

    public static String getFlaggedColumn() {
        return FLAGGED;
    }

    public static String getDeletedColumn() {
        return DELETED;
    }

    public static String getEnabledColumn() {
        return ENABLED;
    }

    /**
     * Exposes the same statement so that it can be run outside createTable, and running it twice
     * has no effect.
     */
    public static String getDeleteIndexSql() {
        return CREATE_DELETED_INDEX_SQL;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // index() after a column indexes that column, here remote_id, user_id, type and timestamp;
        // flag columns such as deleted get no index from the builder.
        TableBuilder.create(db, TABLE_NAME).addIdColumn()
                .addColumn(REMOTE_ID, ColumnType.INTEGER).index()
                .addColumn(USER_ID, ColumnType.INTEGER).index()
                .addColumn(TYPE, ColumnType.TEXT, ColumnConstraint.NOTNULL).index()
                .addColumn(POSITION, ColumnType.INTEGER)
                .addColumn(VALUE, ColumnType.REAL, ColumnConstraint.NOTNULL)
                .addColumn(UNIT, ColumnType.TEXT)
                .addColumn(IS_DEFAULT, ColumnType.INTEGER)
                .addColumn(MANUAL, ColumnType.INTEGER)
                .addColumn(TIMESTAMP, ColumnType.INTEGER, ColumnConstraint.NOTNULL).index()
                .addColumn(UPDATED, ColumnType.INTEGER)
                .addColumn(FLAGGED, ColumnType.INTEGER)
                .addColumn(DELETED, ColumnType.INTEGER)
                .addColumn(ENABLED, ColumnType.INTEGER)
                .create();
        // Runs after create() because the index can only be made once the table exists.
        db.execSQL(CREATE_DELETED_INDEX_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
