/*
 * Defines the medical_info table: an id column plus guid, member, club, type, value, three
 * timestamps and the deleted and dirty flags.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

import static velrato.android.common.structure.domain.db.TableBuilder.ColumnType.INTEGER;
import static velrato.android.common.structure.domain.db.TableBuilder.ColumnType.TEXT;

/**
 * Builds the sqlite query in order to create the medical_info table.
 */
public final class MedicalInfoSchema implements TableSchema {

	@Override
	public void createTable(final SQLiteDatabase db) {
		// Indexes cover guid, member_id, deleted and dirty, the columns that the lookups and soft
		// deletes filter on. club_id, type and the timestamps have no index.
		TableBuilder.create(db, "medical_info")
				.addIdColumn()
				.addColumn("guid", TEXT).index()
				.addColumn("member_id", INTEGER).index()
				.addColumn("club_id", INTEGER)
				.addColumn("type", TEXT)
				.addColumn("value", TEXT)
				.addColumn("timestamp_end_date", INTEGER)
				.addColumn("timestamp_created", INTEGER)
				.addColumn("timestamp_edit", INTEGER)
				.addColumn("deleted", INTEGER).index()
				.addColumn("dirty", INTEGER).index()
				.create();
	}

	/**
	 * This table has no upgrade steps, so a column added above reaches only newly created tables.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion) {
	}
}
