/*
 * Describes the achievement instance table. Static getters expose the table name and its five
 * column names for the operations that read and write it, and createTable builds the table from
 * those same constants with TableBuilder. onUpgrade only checks its argument and alters nothing,
 * so the table keeps the layout createTable gave it whatever the database version.
 */
package velrato.android.common.structure.domain.db.achievement;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementInstanceTable implements TableSchema {
    /**
     * Companion carries no members; its byte-taking constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);
    private static final String TABLE_NAME = "achievement_instance";
    private static final String ACH_ID = "ach_id";
    private static final String DELETED = "deleted";
    private static final String PROGRESS = "progress";
    private static final String TIMESTAMP_ACHIEVED = "timestamp_achieved";
    private static final String VIEWED = "viewed";

    public static final String getTableName() {
        return TABLE_NAME;
    }

    public static final String getAchIdColumn() {
        return ACH_ID;
    }

    public static final String getDeletedColumn() {
        return DELETED;
    }

    public static final String getProgressColumn() {
        return PROGRESS;
    }

    public static final String getTimestampAchievedColumn() {
        return TIMESTAMP_ACHIEVED;
    }

    public static final String getViewedColumn() {
        return VIEWED;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // ach_id is UNIQUE, so at most one row can exist per achievement, which the saver relies
        // on when it updates by ach_id before inserting. deleted, timestamp_achieved and progress
        // are NOT NULL and must be present in every insert, while viewed may stay null.
        TableBuilder.create(db, TABLE_NAME).addColumn(ACH_ID, ColumnType.INTEGER, ColumnConstraint.UNIQUE).addColumn(DELETED, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(TIMESTAMP_ACHIEVED, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(PROGRESS, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(VIEWED, ColumnType.INTEGER).create();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
