/*
 * Declares the navigation item table: a static getter per column name, and a createTable that
 * builds an id column, the item's own id column, an indexed club_id, and the remaining columns.
 * Every getter returns a fixed string, so callers can build queries and ContentValues without
 * repeating names. onUpgrade is empty. Companion is an empty nested class with one static
 * instance.
 */
package velrato.android.common.structure.domain.db.navigation;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the navigation_item table: the menu entries a club configures for the app.
 */
public final class ClubColumns implements TableSchema {
    /**
     * The only instance of Companion, whose constructor is private. Companion declares no members.
     */
    public static final Companion Companion = new Companion();

    private static final String TABLE_NAME = "navigation_item";
    /**
     * The item's own id, stored next to the column that addIdColumn() adds.
     */
    private static final String ID = "id";
    private static final String CLUB_ID = "club_id";
    private static final String VISIBLE = "visible";
    private static final String TITLE = "title";
    private static final String SORT_ORDER = "sort_order";
    private static final String ICON = "icon";
    private static final String PRO = "pro";
    /**
     * Stored as is_new; its getter is getNewColumn.
     */
    private static final String IS_NEW = "is_new";
    private static final String ROUTE = "route";
    private static final String BADGE = "badge";
    private static final String LABEL = "label";
    private static final String SUBTITLE = "subtitle";
    private static final String TYPE = "type";
    private static final String DESCRIPTION = "description";
    private static final String URL = "url";
    private static final String LOCKED = "locked";

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getIdColumn() {
        return ID;
    }

    public static String getClubIdColumn() {
        return CLUB_ID;
    }

    public static String getVisibleColumn() {
        return VISIBLE;
    }

    public static String getTitleColumn() {
        return TITLE;
    }

    public static String getSortOrderColumn() {
        return SORT_ORDER;
    }

    public static String getIconColumn() {
        return ICON;
    }

    public static String getProColumn() {
        return PRO;
    }

    /**
     * Returns is_new, even though the getter name drops the is_ prefix.
     */
    public static String getNewColumn() {
        return IS_NEW;
    }

    public static String getRouteColumn() {
        return ROUTE;
    }

    public static String getBadgeColumn() {
        return BADGE;
    }

    public static String getLabelColumn() {
        return LABEL;
    }

    public static String getSubtitleColumn() {
        return SUBTITLE;
    }

    public static String getTypeColumn() {
        return TYPE;
    }

    public static String getDescriptionColumn() {
        return DESCRIPTION;
    }

    public static String getUrlColumn() {
        return URL;
    }

    public static String getLockedColumn() {
        return LOCKED;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // id is added as a plain INTEGER column without UNIQUE, so several rows may share the same
        // id. Nothing in createTable makes a new row replace an old one.
        TableBuilder.create(db, TABLE_NAME).addIdColumn()
                .addColumn(ID, ColumnType.INTEGER)
                .addColumn(CLUB_ID, ColumnType.INTEGER).index()
                .addColumn(VISIBLE, ColumnType.INTEGER)
                .addColumn(TITLE, ColumnType.TEXT)
                .addColumn(SORT_ORDER, ColumnType.INTEGER)
                .addColumn(ICON, ColumnType.TEXT)
                .addColumn(PRO, ColumnType.INTEGER)
                .addColumn(IS_NEW, ColumnType.INTEGER)
                .addColumn(ROUTE, ColumnType.TEXT)
                .addColumn(BADGE, ColumnType.INTEGER)
                .addColumn(LABEL, ColumnType.TEXT)
                .addColumn(SUBTITLE, ColumnType.TEXT)
                .addColumn(TYPE, ColumnType.TEXT)
                .addColumn(DESCRIPTION, ColumnType.TEXT)
                .addColumn(URL, ColumnType.TEXT)
                .addColumn(LOCKED, ColumnType.INTEGER)
                .create();
    }

    /**
     * Empty, so existing tables keep the columns they were created with.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }

    /**
     * Has no fields or methods, and its private constructor allows only the instance in the
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
