package velrato.android.virtuagym.structure.domain.db.prospect;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the prospect table: people a club is in contact with who are not members yet.
 */
public final class ProspectTable implements TableSchema {

    private static final String tableName = "prospect";
    private static final String prospectIdColumn = "prospect_id";
    private static final String clubIdColumn = "club_id";
    private static final String nameColumn = "name";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(prospectIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .addColumn(clubIdColumn, ColumnType.INTEGER).index()
                .addColumn(nameColumn, ColumnType.TEXT)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
