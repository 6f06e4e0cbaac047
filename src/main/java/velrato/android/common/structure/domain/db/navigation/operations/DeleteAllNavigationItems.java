/*
 * Clears the whole club table by passing a null where clause to delete, and returns the number of
 * rows SQLiteDatabase reports as removed.
 */
package velrato.android.common.structure.domain.db.navigation.operations;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.navigation.ClubColumns;

public final class DeleteAllNavigationItems extends CountTransaction {
  @Override
  public final int count() {
    SQLiteDatabase database = this.database;
    return database.delete(ClubColumns.getTableName(), null, null);
  }
}
