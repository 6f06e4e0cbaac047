/*
 * Defines the name and the column names of the member_note table and creates the table through the
 * TableBuilder fluent chain. The insert, delete and update transactions all refer to these
 * constants, so a column is named in one place. Changing a constant here changes the SQL that
 * those classes generate.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

public final class MemberNoteTableCreator implements TableSchema {

    public static final String TABLE_NAME = "member_note";

    public static final String COLUMN_NAME_NOTE_ID = "note_id";
    public static final String COLUMN_NAME_MEMBER_ID = "member_id";
    public static final String COLUMN_NAME_CLUB_ID = "club_id";
    /**
     * Holds epoch milliseconds; InsertMemberNotes writes timestamp.getMillis() here.
     */
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_NAME_NOTE_TEXT = "note_text";
    public static final String COLUMN_NAME_NOTE_TYPE = "note_type";
    public static final String COLUMN_NAME_FROM_USER_AVATAR = "from_user_avatar";
    public static final String COLUMN_NAME_FROM_USER_NAME = "from_user_name";
    /**
     * Integer flag: DeleteMemberNotesByMember removes only rows where it is 0, so a nonzero value
     * keeps a note through a per-member clear.
     */
    public static final String COLUMN_NAME_DIRTY = "dirty";

    @Override
    public void createTable(SQLiteDatabase db) {
        // addIdColumn supplies the local row id that DeleteMemberNote matches through
        // BaseColumns._ID; note_id and member_id are indexed for lookups on those columns.
        TableBuilder.create(db, TABLE_NAME)
                .addIdColumn()
                .addColumn(COLUMN_NAME_NOTE_ID, ColumnType.INTEGER).index()
                .addColumn(COLUMN_NAME_MEMBER_ID, ColumnType.INTEGER).index()
                .addColumn(COLUMN_NAME_CLUB_ID, ColumnType.INTEGER)
                .addColumn(COLUMN_NAME_TIMESTAMP, ColumnType.INTEGER)
                .addColumn(COLUMN_NAME_NOTE_TEXT, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_NOTE_TYPE, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_FROM_USER_AVATAR, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_FROM_USER_NAME, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_DIRTY, ColumnType.INTEGER)
                .create();
    }

    /**
     * Leaves the table as it is for every old version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {

    }
}
