package velrato.android.common.structure.domain.db.activityfolder;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the activity_folder table: the folders that activity definitions are sorted into
 * (an activity definition names its folder by folder_id).
 */
public final class ActivityFolderTable implements TableSchema {

    private static final String tableName = "activity_folder";
    private static final String folderIdColumn = "folder_id";
    private static final String nameColumn = "name";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(folderIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .addColumn(nameColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
