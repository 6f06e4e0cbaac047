/*
 * Defines the club_feature table, which stores a feature name, an owning club id and an enabled
 * flag in each row. createTable builds it through one TableBuilder chain that ends in create().
 * The static getters give the table and column names to the code that deletes, inserts and reads
 * these rows, so they all use the same spelling.
 */
package velrato.android.common.structure.domain.db.clubfeature;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class ClubFeatureTable implements TableSchema {

    private static final String tableName = "club_feature";
    private static final String nameColumn = "name";
    private static final String clubIdColumn = "club_id";
    private static final String enabledColumn = "enabled";
    public static final ClubFeatureTableCompanion Companion;

    /**
     * Each static getter returns its private constant. ClubFeatureInserter and
     * ClubFeatureDeleteAll build their statements from these getters.
     */
    public static final String getTableName() {
        return tableName;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    public static final String getEnabledColumn() {
        return enabledColumn;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        String table = tableName;
        TableBuilder builder = TableBuilder.create(db, table);
        String column = clubIdColumn;
        TableBuilder.ColumnType columnType = TableBuilder.ColumnType.INTEGER;
        TableBuilder.ColumnConstraint[] constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        // club_id is NOT NULL and is followed by index(). Nothing makes club_id together with name
        // unique, so one club can hold repeated names unless writers delete first.
        builder = builder.addIdColumn().addColumn(column, columnType, constraints).index();
        column = nameColumn;
        columnType = TableBuilder.ColumnType.TEXT;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        // name and enabled are both NOT NULL, so an insert without either value fails. create()
        // closes the chain after all columns are added.
        builder.addColumn(column, columnType, constraints).addColumn(enabledColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).create();
    }

    // The table has no migrations.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
    }

    public static final class ClubFeatureTableCompanion {
        private ClubFeatureTableCompanion() {
        }

        public ClubFeatureTableCompanion(byte unused) {
            this();
        }
    }

    static {
        Companion = new ClubFeatureTableCompanion((byte) 0);
    }
}
