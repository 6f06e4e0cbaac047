/*
 * Stores home screen settings for a list of clubs in custom_home_screen_settings. The constructor
 * passes the list to ListCountTransaction and then runs injection. countItem copies one
 * ClubLocation field by field into ContentValues and writes it with replace.
 */
package velrato.android.common.structure.domain.db.homescreen.impl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;
import velrato.android.common.structure.domain.model.club.homescreen.ClubSettingsCursorMapper;

import java.util.List;

public final class HomeScreenSettingsWriter extends ListCountTransaction {
    /**
     * countItem does not read this field.
     */
    public ClubSettingsCursorMapper settings;

    // Inserts or replaces the settings row of the club; returns 1 on success.
    @Override
    public final int countItem(Object item) {
        ClubLocation clubLocation = (ClubLocation) item;
        SQLiteDatabase database = this.database;
        String tableName = HomeScreenTable.getTableName();
        ContentValues contentValues = new ContentValues();
        // club_id is written as a Long. Through its UNIQUE constraint it decides which existing
        // row replace overwrites.
        contentValues.put(HomeScreenTable.getClubIdColumn(), Long.valueOf(clubLocation.clubId));
        contentValues.put(HomeScreenTable.getBackgroundColorColumn(), clubLocation.backgroundColor);
        contentValues.put(HomeScreenTable.getItemsPerRowColumn(), Integer.valueOf(clubLocation.itemsPerRow));
        contentValues.put(HomeScreenTable.getHorizontalTextAlignmentColumn(), clubLocation.horizontalTextAlignment);
        // The boolean is written as 1 or 0 to match the INTEGER column.
        contentValues.put(HomeScreenTable.getTextShadowEnabledColumn(), Integer.valueOf(clubLocation.textShadowEnabled ? 1 : 0));
        contentValues.put(HomeScreenTable.getShapeColumn(), clubLocation.shape);
        // replace returns the new row id, or -1 on error. A failure such as a null in a NOT NULL
        // column therefore gives 0 rather than an exception.
        return database.replace(tableName, null, contentValues) > 0 ? 1 : 0;
    }

    public HomeScreenSettingsWriter(List<ClubLocation> list) {
        super(list);
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }
}
