/*
 * Converts one banner database row into a BannerItem by reading the id, title, image path, URL and
 * link type columns named by BannerTable through CursorHelper.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.data;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.banner.BannerTable;

public final class ClubBannerCursorMapper extends CursorMapper implements CursorMapper.CursorConverter<BannerItem> {

    @Override
    public final BannerItem fromCursor(Cursor cursor) {
        long id = CursorHelper.getLong(cursor, BannerTable.getBannerIdColumn());
        String title = CursorHelper.getString(cursor, BannerTable.getTitleColumn());
        String imagePath = CursorHelper.getString(cursor, BannerTable.getImageColumn());
        String url = CursorHelper.getString(cursor, BannerTable.getUrlColumn());
        String linkType = CursorHelper.getString(cursor, BannerTable.getUrlTypeColumn());
        String buttonText = null; // the stored banners carry no description
        // The constructor takes url before linkType, so the argument order here must match it.
        return new BannerItem(id, title, imagePath, url, linkType, buttonText);
    }
}
