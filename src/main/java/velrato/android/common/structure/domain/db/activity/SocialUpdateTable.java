/*
 * Holds the schema of the socialupdate table, which stores activity-stream updates. Its column
 * names are private constants that other code reaches through static getters, as
 * ActivityPreviewsQuery does for its FROM and WHERE clauses. createTable builds the whole current
 * layout through TableBuilder, and onUpgrade adds what a table from schema version 1 lacks.
 * Keeping every name in this one class means a rename changes createTable, onUpgrade and every
 * caller's SQL together.
 */
package velrato.android.common.structure.domain.db.activity;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

public final class SocialUpdateTable implements TableSchema {
    /**
     * Table and column names are private so that SQL elsewhere uses the getters below, which
     * return these exact strings.
     */
    private static final String ACTIVITY_PREVIEWS = "activity_previews";
    private static final String APP_LINK = "app_link";
    private static final String COMMENT = "comment";
    private static final String COMMENTS_ALLOWED = "comments_allowed";
    private static final String COMMENT_PREVIEWS = "comment_previews";
    private static final String COMMENT_TIMESTAMP = "comment_timestamp";
    private static final String COMMENT_USER_AVATAR = "comment_user_avatar";
    private static final String COMMENT_USER_DISPLAYNAME = "comment_user_displayname";
    private static final String COMMENT_USER_ID = "comment_user_id";
    private static final String DERIVED_FROM_MESSAGE = "derived_from_message";
    private static final String DETAIL_IMAGE = "detail_image";
    private static final String DETAIL_SUBTITLE = "detail_subtitle";
    private static final String DETAIL_TEXT = "detail_text";
    private static final String DETAIL_TITLE = "detail_title";
    private static final String HIGHLIGHTED_MSG_APP_LINK = "highlighted_msg_app_link";
    private static final String HIGHLIGHTED_MSG_TEXT = "highlighted_msg_text";
    private static final String ID = "_id";
    private static final String IMAGE = "image";
    /**
     * Final and assigned once in the static block when the class is initialised.
     */
    public static final PrivateMarker INSTANCE;
    private static final String MESSAGE = "message";
    private static final String MESSAGE_ID = "message_id";
    private static final String NR_COMMENTS = "nr_comments";
    private static final String NR_LIKES = "nr_likes";
    private static final String SOCIALUPDATE_TABLE = "socialupdate";
    private static final String STREAM_TYPE = "stream_type";
    private static final String TIMESTAMP = "timestamp";
    private static final String UPDATE_ID = "update_id";
    private static final String UPDATE_ORDER = "update_order";
    private static final String USER_AVATAR = "user_avatar";
    private static final String USER_DISPLAYNAME = "user_displayname";
    private static final String USER_ID = "user_id";
    private static final String USER_LIKED = "user_liked";
    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;
    private static final int VERSION_3 = 3;

    /**
     * The no-argument constructor is private, so the public byte constructor is the only way to
     * make one from outside; it ignores its argument and delegates to the private constructor.
     */
    public static final class PrivateMarker {
        private PrivateMarker() {
        }

        public PrivateMarker( byte marker) {
            this();
        }
    }

    static {
        // The byte value is not used; it only selects the public constructor.
        PrivateMarker privateMarker = new PrivateMarker( (byte) 0);
        INSTANCE = privateMarker;
    }

    /**
     * Supplies the FROM target for queries such as ActivityPreviewsQuery.loadActivityPreviews.
     */
    public static final String getTable() {
        return SOCIALUPDATE_TABLE;
    }

    public static final String getId() {
        return ID;
    }

    public static final String getStreamType() {
        return STREAM_TYPE;
    }

    /**
     * The column ActivityPreviewsQuery filters on; because createTable makes it UNIQUE and NOT
     * NULL, an equality match returns zero or one row.
     */
    public static final String getUpdateId() {
        return UPDATE_ID;
    }

    public static final String getUserAvatar() {
        return USER_AVATAR;
    }

    public static final String getUserId() {
        return USER_ID;
    }

    public static final String getUserDisplayname() {
        return USER_DISPLAYNAME;
    }

    public static final String getNrComments() {
        return NR_COMMENTS;
    }

    public static final String getNrLikes() {
        return NR_LIKES;
    }

    public static final String getUserLiked() {
        return USER_LIKED;
    }

    public static final String getTimestamp() {
        return TIMESTAMP;
    }

    public static final String getMessage() {
        return MESSAGE;
    }

    /**
     * The one column that onUpgrade adds to version-1 tables; it is nullable, so rows may lack a
     * message id.
     */
    public static final String getMessageId() {
        return MESSAGE_ID;
    }

    /**
     * Like stream_type, this column is followed by an index() call in createTable.
     */
    public static final String getUpdateOrder() {
        return UPDATE_ORDER;
    }

    public static final String getCommentsAllowed() {
        return COMMENTS_ALLOWED;
    }

    public static final String getImage() {
        return IMAGE;
    }

    public static final String getActivityPreviews() {
        return ACTIVITY_PREVIEWS;
    }

    public static final String getDetailTitle() {
        return DETAIL_TITLE;
    }

    public static final String getDetailSubtitle() {
        return DETAIL_SUBTITLE;
    }

    public static final String getDetailText() {
        return DETAIL_TEXT;
    }

    public static final String getDetailImage() {
        return DETAIL_IMAGE;
    }

    public static final String getAppLink() {
        return APP_LINK;
    }

    public static final String getHighlightedMsgText() {
        return HIGHLIGHTED_MSG_TEXT;
    }

    public static final String getHighlightedMsgAppLink() {
        return HIGHLIGHTED_MSG_APP_LINK;
    }

    public static final String getComment() {
        return COMMENT;
    }

    public static final String getCommentUserId() {
        return COMMENT_USER_ID;
    }

    public static final String getCommentUserAvatar() {
        return COMMENT_USER_AVATAR;
    }

    public static final String getCommentUserDisplayname() {
        return COMMENT_USER_DISPLAYNAME;
    }

    public static final String getCommentTimestamp() {
        return COMMENT_TIMESTAMP;
    }

    /**
     * Nullable INTEGER column, so rows written without it read back as NULL.
     */
    public static final String getDerivedFromMessage() {
        return DERIVED_FROM_MESSAGE;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        // Columns with NOTNULL (stream_type, update_id, user fields, counters, user_liked,
        // timestamp, message, update_order, comments_allowed) must be present on every insert or
        // SQLite rejects the row; message_id, image, activity_previews, the detail, app-link,
        // highlighted-message and comment columns, and derived_from_message may be left out.
        // index() is called right after stream_type and right after update_order.
        TableBuilder.create(db, SOCIALUPDATE_TABLE).addIdColumn().addColumn(STREAM_TYPE, ColumnType.INTEGER, ColumnConstraint.NOTNULL).index().addColumn(UPDATE_ID, ColumnType.INTEGER, ColumnConstraint.UNIQUE, ColumnConstraint.NOTNULL).addColumn(USER_AVATAR, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(USER_ID, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(USER_DISPLAYNAME, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(NR_COMMENTS, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(NR_LIKES, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(USER_LIKED, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(TIMESTAMP, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(MESSAGE, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(MESSAGE_ID, ColumnType.INTEGER).addColumn(UPDATE_ORDER, ColumnType.INTEGER, ColumnConstraint.NOTNULL).index().addColumn(COMMENTS_ALLOWED, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(IMAGE, ColumnType.TEXT).addColumn(ACTIVITY_PREVIEWS, ColumnType.TEXT).addColumn(DETAIL_TITLE, ColumnType.TEXT).addColumn(DETAIL_SUBTITLE, ColumnType.TEXT).addColumn(DETAIL_TEXT, ColumnType.TEXT).addColumn(DETAIL_IMAGE, ColumnType.TEXT).addColumn(APP_LINK, ColumnType.TEXT).addColumn(HIGHLIGHTED_MSG_TEXT, ColumnType.TEXT).addColumn(HIGHLIGHTED_MSG_APP_LINK, ColumnType.TEXT).addColumn(COMMENT, ColumnType.TEXT).addColumn(COMMENT_USER_ID, ColumnType.INTEGER).addColumn(COMMENT_USER_AVATAR, ColumnType.TEXT).addColumn(COMMENT_USER_DISPLAYNAME, ColumnType.TEXT).addColumn(COMMENT_TIMESTAMP, ColumnType.INTEGER).addColumn(DERIVED_FROM_MESSAGE, ColumnType.INTEGER).create();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // Only oldVersion 1 leads to a change; any other value, for example 2 or 3, returns
        // without touching the table.
        switch (oldVersion) {
            case 1:
                // The concatenation yields "alter table socialupdate add column message_id
                // INTEGER", matching the nullable definition that createTable uses for new tables.
                db.execSQL("alter table " + SOCIALUPDATE_TABLE + " add column " + MESSAGE_ID + " INTEGER");
                return;
            default:
                return;
        }
    }
}
