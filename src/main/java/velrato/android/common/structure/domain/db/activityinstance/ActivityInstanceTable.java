/*
 * Holds the column names, create statement and index statements of the activity instance table,
 * which readers and writers reach through static getters. A static initializer replaces the
 * activity definition and plan id column names with those returned by ActivityDefinitionTable and
 * PlanTable, and then builds the create-table statement and four index statements from the final
 * names. createTable runs the create statement followed by those four indexes. The deleted-flag
 * index is only handed out by getDeleteIndexSql and is not run there. onUpgrade makes no changes.
 */
package velrato.android.common.structure.domain.db.activityinstance;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableSchema;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.grouping.PlanTable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityInstanceTable implements TableSchema {

    private static final String PLAN_DEFINITION_LOCAL_ID = "plan_definition_local_id";
    /**
     * Not final because the static initializer overwrites it with PlanTable's plan id column name,
     * so this literal is only the value before class initialization finishes.
     */
    private static String PLAN_ID = "planid";
    private static final String DAY_ID = "dayid";
    private static final String DAY_NAME = "dayname";
    private static final String MODIFIED = "modified";
    private static final String TIMESTAMP = "timestamp";
    /**
     * ORDER is a reserved SQL word, so the column is named ord, which queries can use without
     * quoting.
     */
    private static final String ORDER = "ord";
    private static final String DIRTY = "dirty";
    private static final String DELETED = "deleted";

    private static final String TABLE_NAME = "actinst";

    /**
     * Autoincrement primary key of each row; getById in the reader matches on it.
     */
    private static final String ID = "_id";

    private static final String ACTIVITY_INSTANCE_ID = "actinstid";
    /**
     * Not final because the static initializer replaces it with ActivityDefinitionTable's column
     * name before any SQL string is built from it.
     */
    private static String ACTDEF_ID = "actdefid";
    private static final String USER_ID = "user_id";
    private static final String DONE = "done";
    private static final String KCAL = "kcal";
    private static final String INST_REST_PERIOD = "inst_rest_period";
    private static final String INST_REST_AFTER_EXERCISE = "inst_rest_after_exercise";
    private static final String COACH_NOTE = "coach_note";
    private static final String EXTERNAL_ACTIVITY_ID = "external_activity_id";
    private static final String EXTERNAL_ORIGIN = "external_origin";
    private static final String CLIENT_ID = "client_id";
    private static final String STEPS = "steps";
    private static final String DURATION = "duration";
    private static final String DISTANCE = "distance";
    private static final String SPEED = "speed";
    private static final String SET_TYPE = "set_type";
    private static final String REPS = "reps";
    
    private static final String SECONDS_IN_SETS = "seconds_in_sets";
    private static final String WEIGHTS = "weights";
    private static final String RESTS_AFTER_SETS = "rests_after_sets";
    private static final String LINKED_TO_NEXT_IN_ORDER = "linked_to_next_in_order";
    private static final String PLANINST_LOCAL_ID = "planinst_local_id";
    private static final String PLANINST_ID = "planinstid";

    /**
     * Companion carries no members; it exists only as an instance for static access.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * These statement strings stay null until the static initializer assigns them, which happens
     * when this class is first initialized.
     */
    private static String CREATE_TABLE_SQL;
    private static String CREATE_ACTDEF_INDEX_SQL;
    private static String CREATE_PLANID_INDEX_SQL;
    private static String CREATE_TIMESTAMP_INDEX_SQL;
    private static String CREATE_USER_ID_INDEX_SQL;

    // The activity definition and plan id columns are taken over from their own tables
    static {

        // These assignments run before the SQL strings below are built, so the create and index
        // statements use the replaced names; building the strings first would bake in the literal
        // defaults.
        ACTDEF_ID = ActivityDefinitionTable.getActivityDefinitionIdColumn();
        PLAN_ID = PlanTable.getPlanIdColumn();
        // actdefid, modified, set_type and linked_to_next_in_order are NOT NULL, so an insert
        // lacking any of them fails. reps and weights are blobs, seconds_in_sets and
        // rests_after_sets are text, and kcal, distance and speed are real.
        CREATE_TABLE_SQL = "create table " +
                TABLE_NAME + " (" +
                "_id integer primary key autoincrement," +
                ACTIVITY_INSTANCE_ID + " integer," +
                ACTDEF_ID + " integer not null," +
                USER_ID + " integer," +
                ORDER + " integer," +
                DONE + " integer," +
                KCAL + " real," +
                COACH_NOTE + " text," +
                DIRTY + " integer," +
                DELETED + " integer," +
                TIMESTAMP + " integer," +
                MODIFIED + " integer not null," +
                REPS + " blob," +
                WEIGHTS + " blob," +
                SECONDS_IN_SETS + " text," +
                RESTS_AFTER_SETS + " text," +
                SET_TYPE + " integer not null," +
                DISTANCE + " real," +
                SPEED + " real," +
                DURATION + " integer," +
                INST_REST_PERIOD + " integer," +
                INST_REST_AFTER_EXERCISE + " integer," +
                STEPS + " integer," +
                PLAN_DEFINITION_LOCAL_ID + " integer," +
                PLAN_ID + " integer," +
                PLANINST_ID + " integer," +
                PLANINST_LOCAL_ID + " integer," +
                EXTERNAL_ACTIVITY_ID + " text," +
                EXTERNAL_ORIGIN + " text," +
                CLIENT_ID + " text," +
                DAY_ID + " integer," +
                DAY_NAME + " text," +
                LINKED_TO_NEXT_IN_ORDER + " integer not null);";
        // Index names join the table name, the column name and _idx. Without if not exists, each
        // of these statements fails when its index is already present, unlike the deleted-flag
        // statement.
        CREATE_ACTDEF_INDEX_SQL = "create index " +
                TABLE_NAME + '_' + ACTDEF_ID + "_idx on " + TABLE_NAME + " (" + ACTDEF_ID + ");";
        CREATE_PLANID_INDEX_SQL = "create index " +
                TABLE_NAME + '_' + PLAN_ID + "_idx on " + TABLE_NAME + " (" + PLAN_ID + ");";
        // Yields "create index actinst_timestamp_idx on actinst (timestamp);", which backs the
        // reader's day-range and since queries on timestamp.
        CREATE_TIMESTAMP_INDEX_SQL = "create index " +
                TABLE_NAME + '_' + TIMESTAMP + "_idx on " + TABLE_NAME + " (" + TIMESTAMP + ");";
        CREATE_USER_ID_INDEX_SQL = "create index " +
                TABLE_NAME + '_' + USER_ID + "_idx on " + TABLE_NAME + " (" + USER_ID + ");";
    }

    /**
     * Returns PlanTable's plan id column name, because the static initializer has replaced the
     * default before any getter can run.
     */
    public static final String getPlanIdColumn() {
        return PLAN_ID;
    }

    public static final String getDayIdColumn() {
        return DAY_ID;
    }

    public static final String getDayNameColumn() {
        return DAY_NAME;
    }

    public static final String getModifiedColumn() {
        return MODIFIED;
    }

    public static final String getTimestampColumn() {
        return TIMESTAMP;
    }

    public static final String getOrderColumn() {
        return ORDER;
    }

    public static final String getDirtyColumn() {
        return DIRTY;
    }

    public static final String getDeletedColumn() {
        return DELETED;
    }

    /**
     * The index statements are exposed so code outside createTable can run them against an
     * existing database.
     */
    public static final String getActdefIndexSql() {
        return CREATE_ACTDEF_INDEX_SQL;
    }

    public static final String getPlanIdIndexSql() {
        return CREATE_PLANID_INDEX_SQL;
    }

    public static final String getTimestampIndexSql() {
        return CREATE_TIMESTAMP_INDEX_SQL;
    }

    public static final String getUserIdIndexSql() {
        return CREATE_USER_ID_INDEX_SQL;
    }

    public static final String getTableName() {
        return TABLE_NAME;
    }

    public static final String getIdColumn() {
        return ID;
    }

    public static final String getActivityInstanceIdColumn() {
        return ACTIVITY_INSTANCE_ID;
    }

    /**
     * Returns ActivityDefinitionTable's column name, for the same reason as getPlanIdColumn.
     */
    public static final String getActdefIdColumn() {
        return ACTDEF_ID;
    }

    public static final String getUserIdColumn() {
        return USER_ID;
    }

    public static final String getDoneColumn() {
        return DONE;
    }

    public static final String getKcalColumn() {
        return KCAL;
    }

    public static final String getInstRestPeriodColumn() {
        return INST_REST_PERIOD;
    }

    public static final String getInstRestAfterExerciseColumn() {
        return INST_REST_AFTER_EXERCISE;
    }

    public static final String getCoachNoteColumn() {
        return COACH_NOTE;
    }

    public static final String getExternalActivityIdColumn() {
        return EXTERNAL_ACTIVITY_ID;
    }

    public static final String getExternalOriginColumn() {
        return EXTERNAL_ORIGIN;
    }

    public static final String getClientIdColumn() {
        return CLIENT_ID;
    }

    public static final String getStepsColumn() {
        return STEPS;
    }

    public static final String getDurationColumn() {
        return DURATION;
    }

    public static final String getDistanceColumn() {
        return DISTANCE;
    }

    public static final String getSpeedColumn() {
        return SPEED;
    }

    public static final String getSetTypeColumn() {
        return SET_TYPE;
    }

    public static final String getRepsColumn() {
        return REPS;
    }

    public static final String getSecondsInSetsColumn() {
        return SECONDS_IN_SETS;
    }

    public static final String getWeightsColumn() {
        return WEIGHTS;
    }

    public static final String getRestsAfterSetsColumn() {
        return RESTS_AFTER_SETS;
    }

    public static final String getLinkedToNextInOrderColumn() {
        return LINKED_TO_NEXT_IN_ORDER;
    }

    public static final String getPlanInstLocalIdColumn() {
        return PLANINST_LOCAL_ID;
    }

    public static final String getPlanInstIdColumn() {
        return PLANINST_ID;
    }

    public static final String getPlanDefinitionLocalIdColumn() {
        return PLAN_DEFINITION_LOCAL_ID;
    }

    /**
     * Columns that older versions of the table had; the database upgrade steps still add and
     * read them, the current schema no longer creates them.
     */
    private static final String INFO = "info";
    private static final String DETAILS = "details";
    private static final String METADATA = "metadata";
    private static final String UPDATED = "updated";

    public static final String getInfoColumn() {
        return INFO;
    }

    public static final String getDetailsColumn() {
        return DETAILS;
    }

    public static final String getMetadataColumn() {
        return METADATA;
    }

    public static final String getUpdatedColumn() {
        return UPDATED;
    }

    /**
     * Index on the deleted flag, which the readers filter on.
     */
    public static final String getDeleteIndexSql() {
        // Built on each call rather than kept in a field; it yields "create index if not exists
        // actinst_deleted_idx on actinst (deleted);", and the if not exists clause lets it run on
        // a database that already has the index. createTable does not run it.
        return "create index if not exists " + TABLE_NAME + '_' + DELETED + "_idx on " + TABLE_NAME + " (" + DELETED + ");";
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // The table must be created before the four index statements, which refer to it and its
        // columns.
        db.execSQL(CREATE_TABLE_SQL);
        db.execSQL(CREATE_ACTDEF_INDEX_SQL);
        db.execSQL(CREATE_PLANID_INDEX_SQL);
        db.execSQL(CREATE_TIMESTAMP_INDEX_SQL);
        db.execSQL(CREATE_USER_ID_INDEX_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
        // No upgrade steps run for this table; only the argument is checked.
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
