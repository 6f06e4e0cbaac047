/*
 * Defines the club_member table, which links a user id and a club id to a member id. createTable
 * builds the columns through one TableBuilder chain. The static getters expose the private table
 * and column names to code that reads or writes these rows.
 */
package velrato.android.common.structure.domain.db.clubmember;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class ClubMemberTable implements TableSchema {

    private static final String tableName = "club_member";
    private static final String userIdColumn = "user_id";
    private static final String clubIdColumn = "club_id";
    private static final String memberIdColumn = "member_id";
    public static final ClubMemberTableCompanion Companion;

    public static final String getTableName() {
        return tableName;
    }

    public static final String getUserIdColumn() {
        return userIdColumn;
    }

    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    public static final String getMemberIdColumn() {
        return memberIdColumn;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        String table = tableName;
        TableBuilder builder = TableBuilder.create(db, table);
        String column = userIdColumn;
        TableBuilder.ColumnType columnType = TableBuilder.ColumnType.INTEGER;
        TableBuilder.ColumnConstraint[] constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        // user_id is NOT NULL and is followed by index(). member_id and club_id below are handled
        // the same way, so all three data columns get that call.
        builder = builder.addIdColumn().addColumn(column, columnType, constraints).index();
        column = memberIdColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        // member_id is UNIQUE as well as NOT NULL, so a plain insert of a member id that is
        // already present fails with a constraint error. The same user or club can still appear in
        // many rows.
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL, TableBuilder.ColumnConstraint.UNIQUE};
        builder.addColumn(column, columnType, constraints).index().addColumn(clubIdColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).index().create();
    }

    // The table has no migrations.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
    }

    public static final class ClubMemberTableCompanion {
        private ClubMemberTableCompanion() {
        }

        public ClubMemberTableCompanion(byte unused) {
            this();
        }
    }

    static {
        Companion = new ClubMemberTableCompanion((byte) 0);
    }
}
