package velrato.android.common.structure.domain.db.plan;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class PlanInstanceTableCreator implements TableSchema {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // plan_inst_id is UNIQUE but nullable, so many instances can exist before a server id is
        // assigned. Dates, deleted and dirty are NOT NULL, so inserts must supply them.
        TableBuilder.create(database, "plan_instance").startColumns().column("plan_inst_id", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.UNIQUE).newLine().column("local_plan_definition_id", TableBuilder.ColumnType.INTEGER).column("remote_plan_definition_id", TableBuilder.ColumnType.INTEGER).column("user_id", TableBuilder.ColumnType.INTEGER).newLine().column("start_date", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).column("end_date", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).column("deleted", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).column("dirty", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).build();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion) {
    }
}
