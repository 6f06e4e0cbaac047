/*
 * Creates the plan_instance table. It has an id column and a unique remote instance id, plus links
 * to both the local and the remote plan definition ids, a user id, required start and end dates,
 * and required deleted and dirty flags.
 */
package velrato.android.common.structure.domain.db.plan;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class PlanInstanceTableCreator implements TableSchema {
    @Override
    public final void createTable(SQLiteDatabase database) {
        // In SQLite, UNIQUE allows several NULLs, so many instances without a remote plan_inst_id
        // can exist at once. The NOT NULL columns mean every insert has to supply dates and both
        // flags.
        TableBuilder.create(database, "plan_instance").addIdColumn().addColumn("plan_inst_id", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.UNIQUE).addColumn("local_plan_definition_id", TableBuilder.ColumnType.INTEGER).addColumn("remote_plan_definition_id", TableBuilder.ColumnType.INTEGER).addColumn("user_id", TableBuilder.ColumnType.INTEGER).addColumn("start_date", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).addColumn("end_date", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).addColumn("deleted", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).addColumn("dirty", TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).create();
    }

    /**
     * Left empty, so an existing plan_instance table keeps its columns when the database version
     * changes.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion) {
    }
}
