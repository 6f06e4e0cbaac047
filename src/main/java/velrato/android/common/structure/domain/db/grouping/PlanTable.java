/*
 * Holds the column names of the plan table and creates that table. PlanRepository reads the names
 * through the static getters to build its queries. createTable lists every column with its type
 * and constraints, and onUpgrade leaves an existing table unchanged. registered, lastused and
 * timestamp have no getter, so they are used only when the table is created.
 */
package velrato.android.common.structure.domain.db.grouping;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class PlanTable implements TableSchema {
    /**
     * PlanRepository's sort and filter strings also write lastused, modified, ord and deleted as
     * literals, so renaming those constants here needs matching edits there.
     */
    private static final String tableName = "plan";
    private static final String idColumn = "_id";
    /**
     * The backend's plan ID, kept apart from the local _id that getIdColumn returns; the
     * loadPlanById and loadPlanByPlanId lookups depend on this split.
     */
    private static final String planIdColumn = "planid";
    private static final String nameColumn = "name";
    private static final String clubIdColumn = "clubid";
    private static final String thumbnailColumn = "thumbnail";
    private static final String goalColumn = "goal";
    private static final String durationColumn = "duration";
    private static final String difficultyColumn = "difficulty";
    private static final String descriptionColumn = "descr";
    private static final String repeatColumn = "repeat";
    private static final String proColumn = "pro";
    private static final String registeredColumn = "registered";
    private static final String perWeekColumn = "perweek";
    private static final String isCustomColumn = "is_custom";
    private static final String isPublicColumn = "is_public";
    private static final String equipmentColumn = "equipment";
    private static final String equipmentKeysColumn = "equipment_keys";
    private static final String modifiedColumn = "modified";
    private static final String lastUsedColumn = "lastused";
    /**
     * Stored as "ord"; getSortOrder and getNextSortIndex both order or aggregate on this column.
     */
    private static final String sortOrderColumn = "ord";
    private static final String timestampColumn = "timestamp";
    private static final String dirtyColumn = "dirty";
    /**
     * PlanRepository filters on this column in two ways: equalTo(0) in getNextSortIndex and "IS
     * NOT 1" in queryRegisteredPlans, which also keeps NULL.
     */
    private static final String deletedColumn = "deleted";

    /**
     * Companion instance.
     */
    public static final PlanTableCompanion Companion = new PlanTableCompanion((byte) 0);

    public static final class PlanTableCompanion {
        private PlanTableCompanion() {}

        /**
         * The marker argument is not read; the constructor only delegates to the private
         * no-argument one.
         */
        public PlanTableCompanion(byte marker) {
            this();
        }
    }

    /**
     * @return The table name
     */
    public static final String getTableName() {
        return tableName;
    }

    /**
     * @return The (local) ID column
     */
    public static final String getIdColumn() {
        return idColumn;
    }

    /**
     * @return The backend ID column
     */
    public static final String getPlanIdColumn() {
        return planIdColumn;
    }

    /**
     * @return The name column
     */
    public static final String getNameColumn() {
        return nameColumn;
    }

    /**
     * @return The Club ID Column
     */
    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    /**
     * @return The thumbnail Column
     */
    public static final String getThumbnailColumn() {
        return thumbnailColumn;
    }

    /**
     * @return The goal Column
     */
    public static final String getGoalColumn() {
        return goalColumn;
    }

    /**
     * @return The duration Column
     */
    public static final String getDurationColumn() {
        return durationColumn;
    }

    /**
     * @return The difficulty Column
     */
    public static final String getDifficultyColumn() {
        return difficultyColumn;
    }

    /**
     * @return The description Column
     */
    public static final String getDescriptionColumn() {
        return descriptionColumn;
    }

    /**
     * @return The repeat Column
     */
    public static final String getRepeatColumn() {
        return repeatColumn;
    }

    /**
     * @return The pro Column
     */
    public static final String getProColumn() {
        return proColumn;
    }

    /**
     * @return The per Week Column (amount of days per week)
     */
    public static final String getPerWeekColumn() {
        return perWeekColumn;
    }

    /**
     * @return The is Custom Column
     */
    public static final String getIsCustomColumn() {
        return isCustomColumn;
    }

    /**
     * @return The is Public Column
     */
    public static final String getIsPublicColumn() {
        return isPublicColumn;
    }

    /**
     * @return The equipment Column
     */
    public static final String getEquipmentColumn() {
        return equipmentColumn;
    }

    /**
     * @return The equipment Keys Column
     */
    public static final String getEquipmentKeysColumn() {
        return equipmentKeysColumn;
    }

    /**
     * @return The modified Column
     */
    public static final String getModifiedColumn() {
        return modifiedColumn;
    }

    /**
     * @return The sort order Column
     */
    public static final String getSortOrderColumn() {
        return sortOrderColumn;
    }

    /**
     * @return The dirty Column
     */
    public static final String getDirtyColumn() {
        return dirtyColumn;
    }

    /**
     * @return The deleted Column
     */
    public static final String getDeletedColumn() {
        return deletedColumn;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        // Columns are added in the listed order, and create() runs last. The columns followed by
        // index() are planid, name, clubid, modified, lastused and timestamp. planid is UNIQUE, so
        // two rows cannot share a backend ID. name, difficulty, descr, repeat, pro and perweek are
        // NOT NULL, so an insert must supply them.
        TableBuilder.create(db, tableName).addIdColumn()
                .addColumn(planIdColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.UNIQUE).index()
                .addColumn(nameColumn, TableBuilder.ColumnType.TEXT, TableBuilder.ColumnConstraint.NOTNULL).index()
                .addColumn(clubIdColumn, TableBuilder.ColumnType.INTEGER).index()
                .addColumn(thumbnailColumn, TableBuilder.ColumnType.TEXT)
                .addColumn(goalColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(durationColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(difficultyColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn(descriptionColumn, TableBuilder.ColumnType.TEXT, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn(repeatColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn(proColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn(registeredColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(perWeekColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL)
                .addColumn(isCustomColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(isPublicColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(equipmentColumn, TableBuilder.ColumnType.TEXT)
                .addColumn(equipmentKeysColumn, TableBuilder.ColumnType.TEXT)
                .addColumn(modifiedColumn, TableBuilder.ColumnType.INTEGER).index()
                .addColumn(lastUsedColumn, TableBuilder.ColumnType.INTEGER).index()
                .addColumn(sortOrderColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(timestampColumn, TableBuilder.ColumnType.INTEGER).index()
                .addColumn(dirtyColumn, TableBuilder.ColumnType.INTEGER)
                .addColumn(deletedColumn, TableBuilder.ColumnType.INTEGER).create();
    }

    /**
     * The body is empty and oldVersion is not read, so column changes made in createTable are not
     * applied by this method to a table that already exists.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
