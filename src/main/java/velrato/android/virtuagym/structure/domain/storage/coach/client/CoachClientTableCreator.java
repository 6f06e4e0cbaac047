/*
 * Defines the coach_client table through TableBuilder and rebuilds it when upgrading from version
 * 1. member_id is unique and indexed, and user_id and club_id are indexed. club_id, length,
 * weight, firstname, lastname and modified are NOT NULL. dirty is a nullable integer flag that the
 * query side compares with 1.
 */
package velrato.android.virtuagym.structure.domain.storage.coach.client;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class CoachClientTableCreator implements TableSchema {
    @Override
    public final void createTable(SQLiteDatabase sqLiteDatabase) {
        // SQLite lets a UNIQUE column hold several NULLs, so many clients without a member_id can
        // exist at once, while a second row with the same non-null member_id is rejected.
        // Inserting a row with a null first name, last name, club id, length, weight or modified
        // value fails the NOT NULL constraint.
        TableBuilder.create(sqLiteDatabase, "coach_client")
                .addIdColumn()
                .addColumn("member_id", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.UNIQUE).index()
                .addColumn("user_id", TableBuilder.ColumnType.INTEGER).index()
                .addColumn("club_id", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).index()
                .addColumn("length", TableBuilder.ColumnType.REAL, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn("weight", TableBuilder.ColumnType.REAL, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn("firstname", TableBuilder.ColumnType.TEXT, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn("lastname", TableBuilder.ColumnType.TEXT, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn("email", TableBuilder.ColumnType.TEXT)
                .addColumn("phone_landline", TableBuilder.ColumnType.TEXT)
                .addColumn("phone_mobile", TableBuilder.ColumnType.TEXT)
                .addColumn("birthday", TableBuilder.ColumnType.TEXT)
                .addColumn("street", TableBuilder.ColumnType.TEXT)
                .addColumn("street_extra", TableBuilder.ColumnType.TEXT)
                .addColumn("zip_code", TableBuilder.ColumnType.TEXT)
                .addColumn("city", TableBuilder.ColumnType.TEXT)
                .addColumn("country_code", TableBuilder.ColumnType.TEXT)
                .addColumn("picture", TableBuilder.ColumnType.TEXT)
                .addColumn("gender", TableBuilder.ColumnType.TEXT)
                .addColumn("is_pro", TableBuilder.ColumnType.INTEGER)
                .addColumn("pro_start", TableBuilder.ColumnType.INTEGER)
                .addColumn("pro_end", TableBuilder.ColumnType.INTEGER)
                .addColumn("language", TableBuilder.ColumnType.TEXT)
                .addColumn("account_number", TableBuilder.ColumnType.TEXT)
                .addColumn("account_holder", TableBuilder.ColumnType.TEXT)
                .addColumn("account_place", TableBuilder.ColumnType.TEXT)
                .addColumn("bic_code", TableBuilder.ColumnType.TEXT)
                .addColumn("last_invite_sent", TableBuilder.ColumnType.INTEGER)
                .addColumn("dirty", TableBuilder.ColumnType.INTEGER)
                .addColumn("modified", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL)
                .create();
    }




    /**
     * Only oldVersion 1 is handled: the table is dropped, which loses all stored coach clients,
     * and then recreated. For any other oldVersion this method changes nothing.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        if(oldVersion == 1){
            // Recreate the table from scratch when upgrading from the first version
            TableBuilder.dropTable(sqLiteDatabase, "coach_client");
            // Recreated right after the drop so the table exists again with every current column.
            createTable(sqLiteDatabase);
        }

    }
}
