package velrato.android.common.structure.domain.db.club.operation;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.model.club.ClubModel;

import java.util.List;

/**
 * Brings the stored clubs in line with the user's roles: the user sync hands it the clubs whose
 * ids dropped out of the roles, and their rows leave the club table. Counts the rows removed.
 */
public final class ClubDeleter extends ListCountTransaction<ClubModel> {

    public ClubDeleter(List<ClubModel> clubs) {
        super(clubs);
    }

    @Override
    public final int countItem(ClubModel club) {
        return database.delete(ClubColumns.getTableName(),
                buildWhereClause(ClubColumns.getClubIdColumn(), club.clubId), buildArgs(club.clubId));
    }
}
