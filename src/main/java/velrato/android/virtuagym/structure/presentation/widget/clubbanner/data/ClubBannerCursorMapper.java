package velrato.android.virtuagym.structure.presentation.widget.clubbanner.data;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.usersession.UserSession;

/**
 * Maps one cursor row to a BannerItem. Null string columns end up as "" through the BannerItem
 * constructor.
 */
public final class ClubBannerCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {

    @Override
    public final Object map(Cursor cursor) {
        long id = CursorHelper.getLong(cursor, UserSession.idKey());
        String title = CursorHelper.getString(cursor, UserSession.titleKey());
        String subtitle = CursorHelper.getString(cursor, UserSession.subtitleKey());
        String imageUrl = CursorHelper.getString(cursor, UserSession.imageUrlKey());
        String linkUrl = CursorHelper.getString(cursor, UserSession.linkUrlKey());
        String buttonText = CursorHelper.getString(cursor, UserSession.buttonTextKey());
        // The constructor takes imageUrl before linkUrl, so the argument order here must match it.
        return new BannerItem(id, title, subtitle, imageUrl, linkUrl, buttonText);
    }
}
