/*
 * Declares the SQLite table of groups: a fixed table name, private column names, and a createTable
 * that builds the table through TableBuilder's chained calls, ending in create(). Only the table
 * name leaves the class, through getTableName. onUpgrade is empty, so nothing here changes a table
 * that already exists.
 */
package velrato.android.common.structure.domain.db.group;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the fitgroup table: the groups the user can join or has joined, one row per group_id
 * (the group storage replaces a group's row on a new download).
 */
public final class GroupTable implements TableSchema {

    /**
     * Only this name is exposed. Other classes cannot read the column names below through this
     * class.
     */
    private static final String tableName = "fitgroup";
    private static final String groupIdColumn = "group_id";
    private static final String nameColumn = "name";
    /**
     * The stored column is descr, not description. Each string here is the real column name in
     * SQLite, and this class's onUpgrade changes nothing, so renaming a string affects only tables
     * built afterwards by createTable.
     */
    private static final String descriptionColumn = "descr";
    private static final String languageColumn = "language";
    private static final String joinableColumn = "joinable";
    private static final String allowedToCommentColumn = "allowed_to_comment";
    private static final String allowedToPostColumn = "allowed_to_post";
    private static final String memberCountColumn = "nr_members";
    private static final String joinedColumn = "joined";
    private static final String pendingInvitationColumn = "pending_invitation";
    private static final String clubIdColumn = "club_id";
    private static final String avatarColumn = "avatar";
    private static final String headerImageColumn = "header_image";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // UNIQUE and NOTNULL on group_id make SQLite reject a row without a group id, and a plain
        // insert of a second row with the same group id. The other columns take nulls freely.
        TableBuilder.create(db, tableName)
                .addColumn(groupIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE, ColumnConstraint.NOTNULL)
                .addColumn(nameColumn, ColumnType.TEXT)
                .addColumn(descriptionColumn, ColumnType.TEXT)
                .addColumn(languageColumn, ColumnType.TEXT)
                .addColumn(joinableColumn, ColumnType.INTEGER)
                .addColumn(allowedToCommentColumn, ColumnType.INTEGER)
                .addColumn(allowedToPostColumn, ColumnType.INTEGER)
                .addColumn(memberCountColumn, ColumnType.INTEGER)
                .addColumn(joinedColumn, ColumnType.INTEGER)
                .addColumn(pendingInvitationColumn, ColumnType.INTEGER)
                .addColumn(clubIdColumn, ColumnType.INTEGER).index()
                .addColumn(avatarColumn, ColumnType.TEXT)
                .addColumn(headerImageColumn, ColumnType.TEXT)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
