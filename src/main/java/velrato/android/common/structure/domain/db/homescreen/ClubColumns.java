/*
 * Names the columns of the homescreen item table and creates it with an id column plus one column
 * per constant, with club_id indexed. Callers read the column names through static getters in two
 * styles: short ones such as table() and clubId(), and getXColumn ones. The image column is
 * reachable both ways, through image() and getLogoColumn(). onUpgrade is empty. Another class
 * named ClubColumns, in the navigation package, describes a different table, so the import decides
 * which one a caller gets.
 */
package velrato.android.common.structure.domain.db.homescreen;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the homescreen_item table: the tiles a club puts on its custom homescreen. Visibility
 * 0 shows a tile to everyone, 1 only to members, 2 only to non-members.
 */
public final class ClubColumns implements TableSchema {
    /**
     * Each string is the stored column name. onUpgrade does nothing, so changing one only affects
     * tables created afterwards.
     */
    private static final String TABLE_NAME = "homescreen_item";
    private static final String CLUB_ID = "club_id";
    private static final String NAME = "name";
    private static final String IMAGE = "image";
    private static final String COLOR = "color";
    private static final String URL = "url";
    private static final String SUBTITLE = "subtitle";
    private static final String SORT_ORDER = "sort_order";
    /**
     * Stored as INTEGER. The codes it takes are listed on the class.
     */
    private static final String VISIBILITY = "visibility";
    private static final String ACTIVE = "active";
    private static final String DELETED = "deleted";

    public static String table() {
        return TABLE_NAME;
    }

    public static String clubId() {
        return CLUB_ID;
    }

    /**
     * Returns the same column as getLogoColumn.
     */
    public static String image() {
        return IMAGE;
    }

    public static String sortOrder() {
        return SORT_ORDER;
    }

    public static String visibility() {
        return VISIBILITY;
    }

    public static String active() {
        return ACTIVE;
    }

    public static String deleted() {
        return DELETED;
    }

    public static String getNameColumn() {
        return NAME;
    }

    /**
     * The tile's image key; the homescreen shows it as the item's logo.
     */
    public static String getLogoColumn() {
        return IMAGE;
    }

    public static String getColorColumn() {
        return COLOR;
    }

    public static String getUrlColumn() {
        return URL;
    }

    public static String getSubtitleColumn() {
        return SUBTITLE;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // No column has a UNIQUE or NOT NULL constraint, so rows of one club are told apart only
        // by the id column.
        TableBuilder.create(db, TABLE_NAME).addIdColumn()
                .addColumn(CLUB_ID, ColumnType.INTEGER).index()
                .addColumn(NAME, ColumnType.TEXT)
                .addColumn(IMAGE, ColumnType.TEXT)
                .addColumn(COLOR, ColumnType.TEXT)
                .addColumn(URL, ColumnType.TEXT)
                .addColumn(SUBTITLE, ColumnType.TEXT)
                .addColumn(SORT_ORDER, ColumnType.INTEGER)
                .addColumn(VISIBILITY, ColumnType.INTEGER)
                .addColumn(ACTIVE, ColumnType.INTEGER)
                .addColumn(DELETED, ColumnType.INTEGER)
                .create();
    }

    /**
     * Empty, so existing tables keep the columns they were created with.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
