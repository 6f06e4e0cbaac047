/*
 * Reads one home screen row at the cursor's current position into a ClubLocation, the same type
 * ClubAppSettingsMapper builds from JSON. Settings read from storage and settings received as JSON
 * therefore share one model.
 */
package velrato.android.common.structure.domain.model.club.homescreen;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;

public final class ClubSettingsCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
  @Override public Object fromCursor(Cursor cursor) {
    long clubId = CursorHelper.getLong(cursor, HomeScreenTable.getClubIdColumn());
    String backgroundColor = CursorHelper.getString(cursor, HomeScreenTable.getBackgroundColorColumn());
    int itemsPerRow = CursorHelper.getInt(cursor, HomeScreenTable.getItemsPerRowColumn());
    String horizontalTextAlignment = CursorHelper.getString(cursor, HomeScreenTable.getHorizontalTextAlignmentColumn());
    // The shadow flag is stored as an integer, and only exactly 1 reads as enabled. A value of 0,
    // 2 or -1 gives false.
    boolean textShadowEnabled = CursorHelper.getInt(cursor, HomeScreenTable.getTextShadowEnabledColumn()) == 1;
    String shape = CursorHelper.getString(cursor, HomeScreenTable.getShapeColumn());
    return new ClubLocation(clubId, backgroundColor, itemsPerRow, horizontalTextAlignment, textShadowEnabled, shape);
  }
}
