/*
 * Deletes the club-table rows whose club id column equals the given clubId, and returns the number
 * of rows removed.
 */
package velrato.android.common.structure.domain.db.navigation.operations;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.navigation.ClubColumns;

public final class DeleteNavigationItem extends CountTransaction {
  private long clubId;

  @Override
  public final int count() {
    // The club id goes in as a bound argument for the where clause built on the club id column.
    return database.delete(ClubColumns.getTableName(), buildWhereClause(ClubColumns.getClubIdColumn(), Long.valueOf(clubId)), buildArgs(Long.valueOf(clubId)));
  }

  public DeleteNavigationItem(long clubId) {
    this.clubId = clubId;
  }
}
