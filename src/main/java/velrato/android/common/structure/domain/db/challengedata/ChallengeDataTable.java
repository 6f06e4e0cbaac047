/*
 * Defines the challenge_data table, which holds one row per challenge. The file gives the column
 * names as constants with static getters and creates the table through TableBuilder. Code that
 * reads and writes challenge details builds its SQL from these getters, so a name changed here is
 * followed there but not in databases that already exist. challenge_id is UNIQUE, so a second row
 * for the same challenge conflicts unless the writer replaces it. Most value columns are TEXT,
 * which affects how SQL compares and sorts them. onUpgrade does nothing for any old version.
 */
package velrato.android.common.structure.domain.db.challengedata;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the challenge_data table: the details of one challenge, with its goal, reward and
 * the user's progress, keyed by challenge_id.
 */
public final class ChallengeDataTable implements TableSchema {

    /**
     * The table and column names below are literal SQL identifiers; renaming one needs a migration
     * for databases that already exist.
     */
    private static final String tableName = "challenge_data";
    /**
     * Returned by getIdColumn as the local key name; createTable adds the key column through
     * addIdColumn rather than through this constant.
     */
    private static final String idColumn = "_id";
    /**
     * UNIQUE in createTable, so each challenge id appears in at most one row.
     */
    private static final String challengeIdColumn = "challenge_id";
    private static final String nameColumn = "name";
    /**
     * TEXT, as are goal_unit and progress_value. Numbers written here are stored as text, so an
     * SQL comparison or ORDER BY on them compares characters, and "100" sorts before "20".
     */
    private static final String goalValueColumn = "goal_value";
    private static final String goalUnitColumn = "goal_unit";
    private static final String summaryColumn = "summary";
    /**
     * The column is named descr while its getter is getDescriptionColumn; raw SQL must use descr.
     */
    private static final String descriptionColumn = "descr";
    private static final String avatarColumn = "avatar";
    private static final String logoColumn = "logo";
    private static final String rewardImageColumn = "reward_image";
    private static final String rewardNameColumn = "reward_name";
    private static final String rewardDescriptionColumn = "reward_description";
    private static final String unitColumn = "unit";
    /**
     * TEXT rather than INTEGER, so the stored value is whatever string the writer puts, not a 0 or
     * 1 flag.
     */
    private static final String isPrivateColumn = "is_private";
    private static final String typeColumn = "type";
    /**
     * start_timestamp and end_timestamp are TEXT, so a range test in SQL compares strings; only
     * values of equal length and format order correctly.
     */
    private static final String startTimestampColumn = "start_timestamp";
    private static final String endTimestampColumn = "end_timestamp";
    /**
     * TEXT, so a participant count sorts by characters, not by size.
     */
    private static final String participantsColumn = "participants";
    /**
     * One of the few INTEGER columns, along with ord and priority, so SQL orders it numerically.
     */
    private static final String combinedProgressColumn = "combined_progress";
    private static final String progressValueColumn = "progress_value";
    private static final String progressUnitColumn = "progress_unit";
    /**
     * Named ord rather than order, which is an SQL keyword and would need quoting.
     */
    private static final String orderColumn = "ord";
    /**
     * INTEGER, so ORDER BY on it gives numeric order, for example 2 before 10.
     */
    private static final String priorityColumn = "priority";
    /**
     * Free TEXT with no structure enforced by the table.
     */
    private static final String extraDataColumn = "extra_data";

    /**
     * These getters return the constants unchanged; queries that use them stay in step with
     * createTable.
     */
    public static String getTableName() {
        return tableName;
    }

    public static String getIdColumn() {
        return idColumn;
    }

    public static String getChallengeIdColumn() {
        return challengeIdColumn;
    }

    public static String getNameColumn() {
        return nameColumn;
    }

    public static String getGoalValueColumn() {
        return goalValueColumn;
    }

    public static String getGoalUnitColumn() {
        return goalUnitColumn;
    }

    public static String getSummaryColumn() {
        return summaryColumn;
    }

    public static String getDescriptionColumn() {
        return descriptionColumn;
    }

    public static String getAvatarColumn() {
        return avatarColumn;
    }

    public static String getLogoColumn() {
        return logoColumn;
    }

    public static String getRewardImageColumn() {
        return rewardImageColumn;
    }

    public static String getRewardNameColumn() {
        return rewardNameColumn;
    }

    public static String getRewardDescriptionColumn() {
        return rewardDescriptionColumn;
    }

    public static String getUnitColumn() {
        return unitColumn;
    }

    public static String getIsPrivateColumn() {
        return isPrivateColumn;
    }

    public static String getTypeColumn() {
        return typeColumn;
    }

    public static String getStartTimestampColumn() {
        return startTimestampColumn;
    }

    public static String getEndTimestampColumn() {
        return endTimestampColumn;
    }

    public static String getParticipantsColumn() {
        return participantsColumn;
    }

    public static String getCombinedProgressColumn() {
        return combinedProgressColumn;
    }

    public static String getProgressValueColumn() {
        return progressValueColumn;
    }

    public static String getProgressUnitColumn() {
        return progressUnitColumn;
    }

    public static String getOrderColumn() {
        return orderColumn;
    }

    public static String getPriorityColumn() {
        return priorityColumn;
    }

    public static String getExtraDataColumn() {
        return extraDataColumn;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Only challenge_id has a constraint. Every other column accepts NULL, so a row may carry
        // just its challenge id and be completed later.
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(challengeIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .addColumn(nameColumn, ColumnType.TEXT)
                .addColumn(goalValueColumn, ColumnType.TEXT)
                .addColumn(goalUnitColumn, ColumnType.TEXT)
                .addColumn(summaryColumn, ColumnType.TEXT)
                .addColumn(descriptionColumn, ColumnType.TEXT)
                .addColumn(avatarColumn, ColumnType.TEXT)
                .addColumn(logoColumn, ColumnType.TEXT)
                .addColumn(rewardImageColumn, ColumnType.TEXT)
                .addColumn(rewardNameColumn, ColumnType.TEXT)
                .addColumn(rewardDescriptionColumn, ColumnType.TEXT)
                .addColumn(unitColumn, ColumnType.TEXT)
                .addColumn(isPrivateColumn, ColumnType.TEXT)
                .addColumn(typeColumn, ColumnType.TEXT)
                .addColumn(startTimestampColumn, ColumnType.TEXT)
                .addColumn(endTimestampColumn, ColumnType.TEXT)
                .addColumn(participantsColumn, ColumnType.TEXT)
                .addColumn(combinedProgressColumn, ColumnType.INTEGER)
                .addColumn(progressValueColumn, ColumnType.TEXT)
                .addColumn(progressUnitColumn, ColumnType.TEXT)
                .addColumn(orderColumn, ColumnType.INTEGER)
                .addColumn(priorityColumn, ColumnType.INTEGER)
                .addColumn(extraDataColumn, ColumnType.TEXT)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
