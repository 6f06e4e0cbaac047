/*
 * Declares no members; all behavior comes from WhereClauseBuilder.
 */
package velrato.android.common.structure.domain.db.foodplan;

import velrato.android.common.structure.data.db.WhereClauseBuilder;

public final class FoodPlanStore extends WhereClauseBuilder {
}
