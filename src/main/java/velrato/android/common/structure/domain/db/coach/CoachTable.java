package velrato.android.common.structure.domain.db.coach;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the coach table: the coaches of the user's clubs (coaching builds only).
 */
public final class CoachTable implements TableSchema {

    private static final String tableName = "coach";
    private static final String coachIdColumn = "coach_id";
    private static final String clubIdColumn = "club_id";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(coachIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .addColumn(clubIdColumn, ColumnType.INTEGER).index()
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
