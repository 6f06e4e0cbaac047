/*
 * Queries plans for the public and filtered workout lists and maps them to row items; the user
 * field is what presenters read for pro checks.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.PlanTable;

import java.util.List;

public class WorkoutListDataSource {

    public WorkoutItemMapper mapper;
    public UserProfile user;
    public PlanRepository planRepository;

    public static List<WorkoutPlanItem> queryNonPersonal(String filter) {
        // Selects plans that have no club id and are not custom. A non-null filter adds a name
        // LIKE match wrapped in % wildcards, so "abs" matches any name containing abs. The
        // repository's extra filter clause and sort order are then appended.
        return WorkoutItemMapper.toWorkoutItems(PlanRepository.toPlanList(BaseApplication.instance.getDatabase().query(PlanTable.getTableName(), null, new StringBuilder().append(PlanTable.getClubIdColumn()).append(" IS NULL AND ").append(PlanTable.getIsCustomColumn()).append(" = 0").append(filter == null ? "" : " AND " + PlanTable.getNameColumn() + " LIKE " + TableBuilder.sqlEscapeString("%" + filter + "%")).append(PlanRepository.getFilterWhereClause()).toString(), null, null, null, PlanRepository.getSortOrder())));
    }

    public static List<WorkoutPlanItem> queryFiltered(String filter) {
        return WorkoutItemMapper.toWorkoutItems(PlanRepository.toPlanList(PlanRepository.queryPlans(true, filter)));
    }
}
