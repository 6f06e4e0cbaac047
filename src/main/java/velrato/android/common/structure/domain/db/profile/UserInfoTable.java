/*
 * Creates the user_info table, which holds one display name, avatar and online flag per user_id;
 * it has no upgrade steps.
 */
package velrato.android.common.structure.domain.db.profile;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

public final class UserInfoTable implements TableSchema {
    @Override
    public final void createTable(SQLiteDatabase db) {
        // user_id is UNIQUE but not NOT NULL, so SQLite still accepts several rows with a NULL
        // user_id; the other three columns reject nulls. No addIdColumn call is made here, unlike
        // in socialupdate.
        TableBuilder.create(db, "user_info").addColumn("user_id", ColumnType.INTEGER, ColumnConstraint.UNIQUE).index().addColumn("user_displayname", ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn("user_avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn("is_online", ColumnType.INTEGER, ColumnConstraint.NOTNULL).create();
    }

    /**
     * Empty, so upgrading from any older version leaves an existing user_info table unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int afterVersion) {
    }
}
