/*
 * Turns a primary-club database row into a ShortcutItem. It combines the row's name, logo, color,
 * URL and subtitle with text shadow and alignment settings read from app preferences.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.homescreen.ClubColumns;
import velrato.android.virtuagym.Virtuagym;

public final class PrimaryClubCursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        String string = CursorHelper.getString(cursor, ClubColumns.getNameColumn());
        // The stored logo value is turned into a full thumbnail URL under the clubapplogo/l path.
        String imageUrl = Virtuagym.getThumbnailUrl("clubapplogo/l", CursorHelper.getString(cursor, ClubColumns.getLogoColumn()));
        String str = CursorHelper.getString(cursor, ClubColumns.getColorColumn());
        // Without a club color the background stays fully transparent
        String str2 = !TextUtils.isEmpty(str) ? "#" + str : "#00000000";
        String string2 = CursorHelper.getString(cursor, ClubColumns.getUrlColumn());
        // Missing preferences default to shadow on and centered text, and an unknown alignment
        // string also falls back to CENTER. The icon id is 0.
        return new ShortcutItem(string, imageUrl, str2, string2, CursorHelper.getString(cursor, ClubColumns.getSubtitleColumn()),
                BaseApplication.prefs.getBooleanOrInit("primary_club.text_shadow_enabled", true), ShortcutItem.TextAlignment.Companion.fromAlignment(BaseApplication.prefs.getString("primary_club.horizontal_text_alignment", "center")), 0);
    }
}
