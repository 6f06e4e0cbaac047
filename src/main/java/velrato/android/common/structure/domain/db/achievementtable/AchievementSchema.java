/*
 * Defines the achievement definition table. Its fixed column names are exposed through static
 * getters, which AchievementQuery and the writers splice into SQL. createTable builds the table
 * through TableBuilder.
 */
package velrato.android.common.structure.domain.db.achievementtable;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Table of achievement definitions.
 */
public final class AchievementSchema implements TableSchema {

    /**
     * These strings become literal SQL identifiers, so renaming one changes the stored schema and
     * every query that concatenates it.
     */
    private static final String tableName = "achievement_definition";
    private static final String idColumn = "ach_id";
    private static final String nameColumn = "name";
    private static final String urlIdColumn = "url_id";
    private static final String thumbColumn = "thumb";
    private static final String hiddenColumn = "hidden";
    private static final String pointsColumn = "points";
    private static final String typeColumn = "type";
    private static final String achievedMessageColumn = "achieved_message";
    private static final String hintColumn = "hint";

    public static final String getTableName() {
        return tableName;
    }

    /**
     * Joined against the instance table's achievement-id column in AchievementQuery.
     */
    public static final String getIdColumn() {
        return idColumn;
    }

    /**
     * Holds 0 or 1, as AchievementInsert writes it from a boolean.
     */
    public static final String getHiddenColumn() {
        return hiddenColumn;
    }

    public static final String getAchievedMessageColumn() {
        return achievedMessageColumn;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getUrlIdColumn() {
        return urlIdColumn;
    }

    public static final String getThumbColumn() {
        return thumbColumn;
    }

    public static final String getPointsColumn() {
        return pointsColumn;
    }

    public static final String getTypeColumn() {
        return typeColumn;
    }

    public static final String getHintColumn() {
        return hintColumn;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // The UNIQUE id column lets AchievementInsert's replace overwrite a definition with the
        // same id instead of adding a second row. Type and hint are the only columns left
        // nullable, so a definition missing any other value fails to insert.
        TableBuilder.create(db, tableName)
                .addColumn(idColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .addColumn(nameColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(urlIdColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(thumbColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(hiddenColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn(pointsColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn(typeColumn, ColumnType.TEXT)
                .addColumn(achievedMessageColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(hintColumn, ColumnType.TEXT)
                .create();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {

    }
}
