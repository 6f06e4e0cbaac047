/*
 * Static entry points that each build a one-off group transaction and return the Single from its
 * query().
 */
package velrato.android.virtuagym.structure.domain.fitgroup;

import velrato.android.common.structure.data.db.WhereClauseBuilder;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.virtuagym.structure.domain.fitgroup.db.DeleteAllFitGroups;
import velrato.android.virtuagym.structure.domain.fitgroup.db.InsertFitGroup;

import java.util.List;

import rx.Single;

/**
 * Readability wrapper for all functions that alter FitGroups in the database
 */
public final class FitGroupStorage extends WhereClauseBuilder {

    /**
     * Each group adds 1 when its row is written and 0 otherwise, as InsertFitGroup.countItem
     * decides.
     */
    public static Single<Integer> saveFitGroups(List<Group> spots) {
        return new InsertFitGroup(spots).query();
    }

    /**
     * The Integer is the number of fitgroup rows removed, because a null where clause matches
     * every row.
     */
    public static Single<Integer> deleteAllFitGroups() {
        return new DeleteAllFitGroups().query();
    }

}
