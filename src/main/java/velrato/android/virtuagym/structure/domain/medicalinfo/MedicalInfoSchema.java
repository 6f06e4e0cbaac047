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

	/**
	 * The deleted and dirty columns hold 0 or 1. The timestamps are INTEGER columns and are
	 * written elsewhere as milliseconds.
	 */
	@Override
	public void onCreate(final SQLiteDatabase db) {
		TableBuilder.create(db, "medical_info")
				.id()
				.column("guid", TEXT).endColumn()
				.column("member_id", INTEGER).endColumn()
				.column("club_id", INTEGER)
				.column("type", TEXT)
				.column("value", TEXT)
				.column("timestamp_end_date", INTEGER)
				.column("timestamp_created", INTEGER)
				.column("timestamp_edit", INTEGER)
				.column("deleted", INTEGER).endColumn()
				.column("dirty", INTEGER).endColumn()
				.execute();
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion) {
	}
}
