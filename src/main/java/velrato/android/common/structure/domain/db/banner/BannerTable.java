/*
 * Defines the banner table: its name and column names as constants, static getters for them, and
 * the table creation through TableBuilder. Writers such as BannerStore and readers build their SQL
 * from the getters, so a column renamed here is followed by that code. The UNIQUE banner_id column
 * is what lets a replace-on-conflict insert overwrite an earlier copy of the same banner.
 * onUpgrade does nothing for any old version.
 */
package velrato.android.common.structure.domain.db.banner;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the banner table: the banners of the clubs, in their order.
 */
public final class BannerTable implements TableSchema {

    /**
     * The table and column names below are the literal SQL identifiers; changing one without a
     * migration leaves existing databases with the old name.
     */
    private static final String tableName = "banner";
    /**
     * The banner's own id as the server gives it, declared UNIQUE in createTable, so at most one
     * row exists per banner.
     */
    private static final String bannerIdColumn = "banner_id";
    private static final String clubIdColumn = "club_id";
    private static final String titleColumn = "title";
    private static final String imageColumn = "image";
    private static final String urlColumn = "url";
    /**
     * Named ord rather than order, which is an SQL keyword and would need quoting in every
     * statement.
     */
    private static final String orderColumn = "ord";
    /**
     * Holds 1 or 0, as BannerStore writes the boolean.
     */
    private static final String deletedColumn = "deleted";
    /**
     * Epoch milliseconds, or NULL when the banner has no start bound; valid_until below works the
     * same way for the end bound.
     */
    private static final String validFromColumn = "valid_from";
    private static final String validUntilColumn = "valid_until";
    /**
     * Compared with URL_TYPE_UPGRADE to recognise upgrade banners.
     */
    private static final String urlTypeColumn = "url_type";
    private static final String descriptionColumn = "description";

    /**
     * The url type of a banner that advertises the Pro upgrade; Pro users are not shown these.
     */
    public static final String URL_TYPE_UPGRADE = "upgrade";

    public static String getTableName() {
        return tableName;
    }

    public static String getBannerIdColumn() {
        return bannerIdColumn;
    }

    public static String getClubIdColumn() {
        return clubIdColumn;
    }

    public static String getTitleColumn() {
        return titleColumn;
    }

    public static String getImageColumn() {
        return imageColumn;
    }

    public static String getUrlColumn() {
        return urlColumn;
    }

    public static String getOrderColumn() {
        return orderColumn;
    }

    public static String getDeletedColumn() {
        return deletedColumn;
    }

    public static String getValidFromColumn() {
        return validFromColumn;
    }

    public static String getValidUntilColumn() {
        return validUntilColumn;
    }

    public static String getUrlTypeColumn() {
        return urlTypeColumn;
    }

    public static String getDescriptionColumn() {
        return descriptionColumn;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // index() follows the club_id column so that lookups of a club's banners can use an index;
        // banner_id needs none of its own beyond its UNIQUE constraint.
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(bannerIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .addColumn(clubIdColumn, ColumnType.INTEGER).index()
                .addColumn(titleColumn, ColumnType.TEXT)
                .addColumn(imageColumn, ColumnType.TEXT)
                .addColumn(urlColumn, ColumnType.TEXT)
                .addColumn(orderColumn, ColumnType.INTEGER)
                .addColumn(deletedColumn, ColumnType.INTEGER)
                .addColumn(validFromColumn, ColumnType.INTEGER)
                .addColumn(validUntilColumn, ColumnType.INTEGER)
                .addColumn(urlTypeColumn, ColumnType.TEXT)
                .addColumn(descriptionColumn, ColumnType.TEXT)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
