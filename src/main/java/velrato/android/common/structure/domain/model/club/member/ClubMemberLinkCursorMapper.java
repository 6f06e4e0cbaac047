package velrato.android.common.structure.domain.model.club.member;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberTable;

/**
 * Mapper from a SQLite cursor to a ClubMemberLink.
 */
public final class ClubMemberLinkCursorMapper extends CursorMapper implements
  CursorMapper.CursorConverter {

  /**
   * Reads one club-member row at the cursor's current position; the user id column supplies the
   * link's userId.
   */
  @Override public Object fromCursor(Cursor cursor) {
    long memberId = CursorHelper.getLong(cursor, ClubMemberTable.getMemberIdColumn());
    long clubId = CursorHelper.getLong(cursor, ClubMemberTable.getClubIdColumn());
    long userId = CursorHelper.getLong(cursor, ClubMemberTable.getUserIdColumn());

    return new ClubMemberLink(memberId, clubId, userId);
  }
}
