package velrato.android.common.structure.domain.clean.activity.premium;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberTable;

/**
 * Deletes every stored club membership; the count is the number of rows removed.
 */
public final class DeleteAllClubMembers extends CountTransaction {
    @Override
    public final int count() {
        return database.delete(ClubMemberTable.getTableName(), null, null);
    }
}
