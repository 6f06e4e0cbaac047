/*
 * Defines the food_plan table. Each row holds a diet_id, pref_weight, calories, protein, fats,
 * carbs, daily_need, a start and end date, workhours, workdays, sleeptime, active_type, work_type,
 * a dirty flag and creation and edit timestamps. createTable adds every column in one long
 * TableBuilder chain and stores the result back into builder after each step. The static getters
 * give the private names to other code; FoodPlanQueryStore, for example, filters on start_date and
 * sorts on timestamp_created. Of the columns added with addColumn, only id and daily_need may hold
 * null.
 */
package velrato.android.common.structure.domain.db.foodplan;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class FoodPlanTable implements TableSchema {

    /**
     * FoodPlanQueryStore uses this name through getTableName() in the FROM clause of both of its
     * lookups.
     */
    private static final String tableName = "food_plan";
    /**
     * No addColumn call names _id. Apart from the named columns below, createTable adds only the
     * column that comes from addIdColumn.
     */
    private static final String rowIdColumn = "_id";
    /**
     * id is separate from _id. It is INTEGER with no constraints, so a row can exist while id is
     * null.
     */
    private static final String serverIdColumn = "id";
    private static final String dietIdColumn = "diet_id";
    private static final String prefWeightColumn = "pref_weight";
    private static final String caloriesColumn = "calories";
    private static final String proteinColumn = "protein";
    private static final String fatsColumn = "fats";
    private static final String carbsColumn = "carbs";
    private static final String dailyNeedColumn = "daily_need";
    /**
     * FoodPlanQueryStore compares start_date with DateTime.getSeconds() cast to int, so stored
     * values must be in seconds for those filters to work.
     */
    private static final String startDateColumn = "start_date";
    private static final String endDateColumn = "end_date";
    private static final String workHoursColumn = "workhours";
    private static final String workDaysColumn = "workdays";
    private static final String sleepTimeColumn = "sleeptime";
    private static final String activeTypeColumn = "active_type";
    private static final String workTypeColumn = "work_type";
    private static final String dirtyColumn = "dirty";
    /**
     * This is the sort key for both FoodPlanQueryStore lookups: DESC for the latest plan and ASC
     * for the earliest.
     */
    private static final String timestampCreatedColumn = "timestamp_created";
    private static final String timestampEditColumn = "timestamp_edit";
    public static final FoodPlanTableCompanion Companion;

    /**
     * Each getter returns its constant, which lets other classes reach the private names. Changing
     * a constant renames the column for all of them, but this class's onUpgrade alters nothing, so
     * it will not rename the column in a table that already exists.
     */
    public static final String getTableName() {
        return tableName;
    }

    public static final String getRowIdColumn() {
        return rowIdColumn;
    }

    public static final String getServerIdColumn() {
        return serverIdColumn;
    }

    public static final String getDietIdColumn() {
        return dietIdColumn;
    }

    public static final String getPrefWeightColumn() {
        return prefWeightColumn;
    }

    public static final String getCaloriesColumn() {
        return caloriesColumn;
    }

    public static final String getProteinColumn() {
        return proteinColumn;
    }

    public static final String getFatsColumn() {
        return fatsColumn;
    }

    public static final String getCarbsColumn() {
        return carbsColumn;
    }

    public static final String getDailyNeedColumn() {
        return dailyNeedColumn;
    }

    public static final String getStartDateColumn() {
        return startDateColumn;
    }

    public static final String getEndDateColumn() {
        return endDateColumn;
    }

    public static final String getWorkHoursColumn() {
        return workHoursColumn;
    }

    public static final String getWorkDaysColumn() {
        return workDaysColumn;
    }

    public static final String getSleepTimeColumn() {
        return sleepTimeColumn;
    }

    public static final String getActiveTypeColumn() {
        return activeTypeColumn;
    }

    public static final String getWorkTypeColumn() {
        return workTypeColumn;
    }

    public static final String getDirtyColumn() {
        return dirtyColumn;
    }

    public static final String getTimestampCreatedColumn() {
        return timestampCreatedColumn;
    }

    public static final String getTimestampEditColumn() {
        return timestampEditColumn;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        String table = tableName;
        // TableBuilder.create(db, table) starts the chain. The result of each addColumn is stored
        // back into builder, and the next step continues from it.
        TableBuilder builder = TableBuilder.create(db, table);
        String column = serverIdColumn;
        TableBuilder.ColumnType columnType = TableBuilder.ColumnType.INTEGER;
        // Passing an empty array, unlike the NOTNULL arrays used elsewhere, leaves id without NOT
        // NULL.
        TableBuilder.ColumnConstraint[] constraints = new TableBuilder.ColumnConstraint[0];
        builder = builder.addIdColumn().addColumn(column, columnType, constraints);
        column = dietIdColumn;
        // diet_id is the only TEXT column; every other column added here is INTEGER.
        columnType = TableBuilder.ColumnType.TEXT;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = prefWeightColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = caloriesColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = proteinColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = fatsColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = carbsColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = dailyNeedColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        // daily_need is the second and last column with an empty constraint array, so it also
        // accepts null while the columns around it are NOT NULL.
        constraints = new TableBuilder.ColumnConstraint[0];
        builder = builder.addColumn(column, columnType, constraints);
        column = startDateColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        // start_date and end_date are both INTEGER NOT NULL. The table sets no rule that ties one
        // to the other.
        column = endDateColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = workHoursColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = workDaysColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = sleepTimeColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = activeTypeColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = workTypeColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = dirtyColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        // Both timestamps are NOT NULL, so every insert must supply timestamp_created and
        // timestamp_edit.
        column = timestampCreatedColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        builder = builder.addColumn(column, columnType, constraints);
        column = timestampEditColumn;
        columnType = TableBuilder.ColumnType.INTEGER;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        // create() is the last call and comes after timestamp_edit, so any new column must be
        // chained in before it.
        builder.addColumn(column, columnType, constraints).create();
    }

    // The table has no migrations.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
    }

    /**
     * Holds no state. The byte constructor ignores its argument and calls the private constructor.
     */
    public static final class FoodPlanTableCompanion {
        private FoodPlanTableCompanion() {
        }

        public FoodPlanTableCompanion(byte unused) {
            this();
        }
    }

    static {
        // Built once during class initialization, so Companion is non-null as soon as the class is
        // initialized.
        Companion = new FoodPlanTableCompanion((byte) 0);
    }
}
