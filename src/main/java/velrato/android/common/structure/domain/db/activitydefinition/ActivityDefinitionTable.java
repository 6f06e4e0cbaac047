/*
 * Declares the actdef table: createTable builds it through TableBuilder, giving actdefid a UNIQUE
 * constraint and an index, then runs a separate statement that indexes club_id. The static getters
 * hand out the column names that the reads, writes and deletes of definitions use, so every query
 * names the same columns as the schema. onUpgrade does nothing, so the table keeps the shape it
 * was created with.
 */
package velrato.android.common.structure.domain.db.activitydefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the actdef table: the activity (exercise) definitions, one row per definition id
 * (actdefid). Lists are stored as comma-separated text, flags as 0 or 1.
 */
public final class ActivityDefinitionTable implements TableSchema {
    /**
     * Holds an instance of an empty nested class whose private constructor allows no other
     * instance; it carries no state or members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Every statement and getter here builds on this name; changing it gives fresh databases a new
     * table, while databases created earlier keep the old one, since onUpgrade adds nothing.
     */
    private static final String TABLE_NAME = "actdef";
    /**
     * Local row key, written by addIdColumn as INTEGER PRIMARY KEY AUTOINCREMENT; it is distinct
     * from actdefid, the definition's own id, which lookups, saves and deletes match on.
     */
    private static final String ID = "_id";
    private static final String ACTIVITY_DEFINITION_ID = "actdefid";
    private static final String NAME = "name";
    private static final String CODE = "code";
    private static final String PUBLISHED = "published";
    private static final String CATEGORY = "category";
    private static final String TYPE = "type";
    private static final String DIFFICULTY = "difficulty";
    private static final String SUBTITLE = "subtitle";
    private static final String TAGS = "tags";
    private static final String INTRO_VIDEO_URL = "intro_video_url";
    private static final String IMAGES = "images";
    /**
     * Holds free text; ActivityCacheHolder splits it on newlines and keeps each non-blank, trimmed
     * line as one instruction step.
     */
    private static final String DESCRIPTION = "descr";
    private static final String VIDEOS = "videos";
    private static final String TRAINER = "trainer";
    private static final String TITLE = "title";
    private static final String THUMB = "thumb";
    private static final String ICON = "icon";
    /**
     * Named ord rather than order, which is an SQL keyword and would break the unquoted CREATE
     * TABLE and any query that names the column.
     */
    private static final String ORDER = "ord";
    private static final String LOCKED = "locked";
    /**
     * Stored as REAL, like min_value and max_value; the other numeric fields of the table are
     * INTEGER.
     */
    private static final String MET = "met";
    private static final String MODIFIED = "modified";
    private static final String FAVOURITE = "favourite";
    private static final String HIDDEN = "hidden";
    private static final String REQUIRES_EQUIPMENT = "requires_equipment";
    private static final String SUPPORTS_PLAYBACK = "supports_playback";
    private static final String TRAINER_ONLY = "trainer_only";
    private static final String PRO = "pro";
    private static final String MIN_VALUE = "min_value";
    private static final String MAX_VALUE = "max_value";
    private static final String TRACK_HEART_RATE = "track_heart_rate";
    private static final String TRACK_DISTANCE = "track_distance";
    private static final String SET_TYPE = "set_type";
    private static final String REPS = "reps";
    private static final String SECONDS_IN_SETS = "seconds_in_sets";
    private static final String DURATIONS = "durations";
    private static final String WEIGHTS = "weights";
    private static final String DEFAULT_REPS = "default_reps";
    private static final String NOTES = "notes";
    private static final String CLUB_ID = "club_id";
    private static final String FOLDER_ID = "folder_id";
    /**
     * Unlike the folder and club ids, group_id is declared TEXT.
     */
    private static final String GROUP_ID = "group_id";
    private static final String KEYWORDS = "keywords";
    private static final String EQUIPMENT = "equipment";
    private static final String EQUIPMENT_NAME = "equipment_name";
    private static final String DELETED = "deleted";
    private static final String LAST_USED = "lastused";

    /**
     * Index over the club column, which the club definition queries filter on.
     */
    private static final String CREATE_CLUB_ID_INDEX_SQL = "create index if not exists " + TABLE_NAME + "_" + CLUB_ID + "_idx on " + TABLE_NAME + " (" + CLUB_ID + ");";

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Returns the club index statement, which reads create index if not exists actdef_club_id_idx
     * on actdef (club_id); because of IF NOT EXISTS, running it on a database that already has the
     * index does not fail.
     */
    public static String getSqlStatement() {
        return CREATE_CLUB_ID_INDEX_SQL;
    }

    /**
     * This getter and the ones after it return the exact names createTable uses, so queries built
     * from them match the schema column for column.
     */
    public static String getIdColumn() {
        return ID;
    }

    /**
     * actdefid carries UNIQUE, so an insert with replace swaps out the row stored under the same
     * id, and a WHERE on this column matches at most one row.
     */
    public static String getActivityDefinitionIdColumn() {
        return ACTIVITY_DEFINITION_ID;
    }

    public static String getNameColumn() {
        return NAME;
    }

    public static String getCodeColumn() {
        return CODE;
    }

    public static String getPublishedColumn() {
        return PUBLISHED;
    }

    public static String getCategoryColumn() {
        return CATEGORY;
    }

    public static String getTypeColumn() {
        return TYPE;
    }

    public static String getDifficultyColumn() {
        return DIFFICULTY;
    }

    public static String getSubtitleColumn() {
        return SUBTITLE;
    }

    public static String getTagsColumn() {
        return TAGS;
    }

    public static String getIntroVideoUrlColumn() {
        return INTRO_VIDEO_URL;
    }

    public static String getImagesColumn() {
        return IMAGES;
    }

    public static String getDescriptionColumn() {
        return DESCRIPTION;
    }

    public static String getVideosColumn() {
        return VIDEOS;
    }

    public static String getTrainerColumn() {
        return TRAINER;
    }

    public static String getTitleColumn() {
        return TITLE;
    }

    public static String getThumbColumn() {
        return THUMB;
    }

    public static String getIconColumn() {
        return ICON;
    }

    public static String getOrderColumn() {
        return ORDER;
    }

    public static String getLockedColumn() {
        return LOCKED;
    }

    public static String getMetColumn() {
        return MET;
    }

    public static String getModifiedColumn() {
        return MODIFIED;
    }

    public static String getFavouriteColumn() {
        return FAVOURITE;
    }

    public static String getHiddenColumn() {
        return HIDDEN;
    }

    public static String getRequiresEquipmentColumn() {
        return REQUIRES_EQUIPMENT;
    }

    public static String getSupportsPlaybackColumn() {
        return SUPPORTS_PLAYBACK;
    }

    public static String getTrainerOnlyColumn() {
        return TRAINER_ONLY;
    }

    public static String getProColumn() {
        return PRO;
    }

    public static String getMinValueColumn() {
        return MIN_VALUE;
    }

    public static String getMaxValueColumn() {
        return MAX_VALUE;
    }

    public static String getTrackHeartRateColumn() {
        return TRACK_HEART_RATE;
    }

    public static String getTrackDistanceColumn() {
        return TRACK_DISTANCE;
    }

    public static String getSetTypeColumn() {
        return SET_TYPE;
    }

    public static String getRepsColumn() {
        return REPS;
    }

    public static String getSecondsInSetsColumn() {
        return SECONDS_IN_SETS;
    }

    public static String getDurationsColumn() {
        return DURATIONS;
    }

    public static String getWeightsColumn() {
        return WEIGHTS;
    }

    public static String getDefaultRepsColumn() {
        return DEFAULT_REPS;
    }

    public static String getNotesColumn() {
        return NOTES;
    }

    public static String getClubIdColumn() {
        return CLUB_ID;
    }

    public static String getFolderIdColumn() {
        return FOLDER_ID;
    }

    public static String getGroupIdColumn() {
        return GROUP_ID;
    }

    public static String getKeywordsColumn() {
        return KEYWORDS;
    }

    public static String getEquipmentColumn() {
        return EQUIPMENT;
    }

    public static String getEquipmentNameColumn() {
        return EQUIPMENT_NAME;
    }

    public static String getDeletedColumn() {
        return DELETED;
    }

    public static String getLastUsedColumn() {
        return LAST_USED;
    }

    /**
     * The CREATE TABLE that TableBuilder issues has no IF NOT EXISTS, so calling this on a
     * database that already holds actdef throws; it works only on a database without the table.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        // index() applies to the column added just before it, so it has to sit right after
        // actdefid; moved after another addColumn, it would index that column instead. The builder
        // then runs CREATE TABLE and CREATE INDEX actdef_actdefid_idx, in that order.
        TableBuilder.create(db, TABLE_NAME).addIdColumn()
                .addColumn(ACTIVITY_DEFINITION_ID, ColumnType.INTEGER, ColumnConstraint.UNIQUE).index()
                .addColumn(NAME, ColumnType.TEXT)
                .addColumn(CODE, ColumnType.TEXT)
                .addColumn(PUBLISHED, ColumnType.INTEGER)
                .addColumn(CATEGORY, ColumnType.TEXT)
                .addColumn(TYPE, ColumnType.INTEGER)
                .addColumn(DIFFICULTY, ColumnType.INTEGER)
                .addColumn(SUBTITLE, ColumnType.TEXT)
                .addColumn(TAGS, ColumnType.TEXT)
                .addColumn(INTRO_VIDEO_URL, ColumnType.TEXT)
                .addColumn(IMAGES, ColumnType.TEXT)
                .addColumn(DESCRIPTION, ColumnType.TEXT)
                .addColumn(VIDEOS, ColumnType.TEXT)
                .addColumn(TRAINER, ColumnType.INTEGER)
                .addColumn(TITLE, ColumnType.TEXT)
                .addColumn(THUMB, ColumnType.TEXT)
                .addColumn(ICON, ColumnType.TEXT)
                .addColumn(ORDER, ColumnType.INTEGER)
                .addColumn(LOCKED, ColumnType.INTEGER)
                .addColumn(MET, ColumnType.REAL)
                .addColumn(MODIFIED, ColumnType.INTEGER)
                .addColumn(FAVOURITE, ColumnType.INTEGER)
                .addColumn(HIDDEN, ColumnType.INTEGER)
                .addColumn(REQUIRES_EQUIPMENT, ColumnType.INTEGER)
                .addColumn(SUPPORTS_PLAYBACK, ColumnType.INTEGER)
                .addColumn(TRAINER_ONLY, ColumnType.INTEGER)
                .addColumn(PRO, ColumnType.INTEGER)
                .addColumn(MIN_VALUE, ColumnType.REAL)
                .addColumn(MAX_VALUE, ColumnType.REAL)
                .addColumn(TRACK_HEART_RATE, ColumnType.INTEGER)
                .addColumn(TRACK_DISTANCE, ColumnType.INTEGER)
                .addColumn(SET_TYPE, ColumnType.INTEGER)
                .addColumn(REPS, ColumnType.TEXT)
                .addColumn(SECONDS_IN_SETS, ColumnType.TEXT)
                .addColumn(DURATIONS, ColumnType.TEXT)
                .addColumn(WEIGHTS, ColumnType.TEXT)
                .addColumn(DEFAULT_REPS, ColumnType.INTEGER)
                .addColumn(NOTES, ColumnType.TEXT)
                .addColumn(CLUB_ID, ColumnType.INTEGER)
                .addColumn(FOLDER_ID, ColumnType.INTEGER)
                .addColumn(GROUP_ID, ColumnType.TEXT)
                .addColumn(KEYWORDS, ColumnType.TEXT)
                .addColumn(EQUIPMENT, ColumnType.TEXT)
                .addColumn(EQUIPMENT_NAME, ColumnType.TEXT)
                .addColumn(DELETED, ColumnType.INTEGER)
                .addColumn(LAST_USED, ColumnType.INTEGER)
                .create();
        // Runs after create() because the index needs the table to exist; the club_id index is
        // issued here rather than through index(), so its name and its IF NOT EXISTS come from
        // CREATE_CLUB_ID_INDEX_SQL.
        db.execSQL(CREATE_CLUB_ID_INDEX_SQL);
    }

    /**
     * Ignores oldVersion entirely: a database upgraded from any older version keeps this table,
     * its columns and its indexes exactly as they were first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
