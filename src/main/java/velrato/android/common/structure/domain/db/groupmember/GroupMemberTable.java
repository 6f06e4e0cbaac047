package velrato.android.common.structure.domain.db.groupmember;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the group_member table: which users are members of which group.
 */
public final class GroupMemberTable implements TableSchema {

    private static final String tableName = "group_member";
    private static final String groupIdColumn = "group_id";
    private static final String userIdColumn = "user_id";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(groupIdColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL).index()
                .addColumn(userIdColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
