/*
 * Defines custom_home_screen_settings, which holds a club's home screen settings keyed by club_id:
 * background_color, items_per_row, horizontal_text_alignment, text_shadow_enabled and shape.
 * createTable builds the columns in one TableBuilder chain. The static getters give
 * HomeScreenSettingsWriter the names it puts into ContentValues.
 */
package velrato.android.common.structure.domain.db.homescreen;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableSchema;

public final class HomeScreenTable implements TableSchema {

    private static final String tableName = "custom_home_screen_settings";
    private static final String clubIdColumn = "club_id";
    private static final String backgroundColorColumn = "background_color";
    private static final String itemsPerRowColumn = "items_per_row";
    private static final String horizontalTextAlignmentColumn = "horizontal_text_alignment";
    private static final String textShadowEnabledColumn = "text_shadow_enabled";
    private static final String shapeColumn = "shape";
    public static final HomeScreenTableCompanion Companion;

    public static final String getTableName() {
        return tableName;
    }

    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    public static final String getBackgroundColorColumn() {
        return backgroundColorColumn;
    }

    public static final String getItemsPerRowColumn() {
        return itemsPerRowColumn;
    }

    public static final String getHorizontalTextAlignmentColumn() {
        return horizontalTextAlignmentColumn;
    }

    public static final String getTextShadowEnabledColumn() {
        return textShadowEnabledColumn;
    }

    public static final String getShapeColumn() {
        return shapeColumn;
    }

    @Override
    public final void createTable(SQLiteDatabase db) {
        String table = tableName;
        TableBuilder builder = TableBuilder.create(db, table);
        String column = clubIdColumn;
        TableBuilder.ColumnType columnType = TableBuilder.ColumnType.INTEGER;
        // club_id is UNIQUE and NOT NULL, so the table holds at most one row per club.
        // HomeScreenSettingsWriter depends on this, because SQLite's REPLACE removes the row with
        // the clashing club_id before it inserts the new one.
        TableBuilder.ColumnConstraint[] constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL, TableBuilder.ColumnConstraint.UNIQUE};
        // index() follows club_id only; no other column in this chain gets that call.
        builder = builder.addIdColumn().addColumn(column, columnType, constraints).index();
        column = backgroundColorColumn;
        columnType = TableBuilder.ColumnType.TEXT;
        constraints = new TableBuilder.ColumnConstraint[]{TableBuilder.ColumnConstraint.NOTNULL};
        // All five settings columns are NOT NULL. A write that passes null for background_color,
        // horizontal_text_alignment or shape fails, and HomeScreenSettingsWriter counts that as 0.
        // text_shadow_enabled is INTEGER and gets 1 or 0 from that writer; the text values are
        // stored as given.
        builder.addColumn(column, columnType, constraints).addColumn(itemsPerRowColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).addColumn(horizontalTextAlignmentColumn, TableBuilder.ColumnType.TEXT, TableBuilder.ColumnConstraint.NOTNULL).addColumn(textShadowEnabledColumn, TableBuilder.ColumnType.INTEGER, TableBuilder.ColumnConstraint.NOTNULL).addColumn(shapeColumn, TableBuilder.ColumnType.TEXT, TableBuilder.ColumnConstraint.NOTNULL).create();
    }

    // The table has no migrations.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
    }

    public static final class HomeScreenTableCompanion {
        private HomeScreenTableCompanion() {
        }

        public HomeScreenTableCompanion(byte unused) {
            this();
        }
    }

    static {
        Companion = new HomeScreenTableCompanion((byte) 0);
    }
}
