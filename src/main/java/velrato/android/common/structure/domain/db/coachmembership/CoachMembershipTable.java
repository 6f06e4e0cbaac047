package velrato.android.common.structure.domain.db.coachmembership;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the coach_membership table: which member is coached by which coach (coaching builds
 * only).
 */
public final class CoachMembershipTable implements TableSchema {

    private static final String tableName = "coach_membership";
    private static final String coachIdColumn = "coach_id";
    private static final String memberIdColumn = "member_id";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(coachIdColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL).index()
                .addColumn(memberIdColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
