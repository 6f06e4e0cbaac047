package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;

import kotlin.jvm.internal.Intrinsics;

import rx.b.Func1;
import rx.c.e.h;
import rx.i;

/**
 * When no plan is supplied, falls back to the repository's earliest plan for date. A supplied plan
 * is used directly, with no query.
 */
public final class FoodPlanLoader<T, R> implements Func1 {
    final NutritionCardPresenter presenter;
    final DateTime date;

    @Override
    public final Object call(Object obj) {
        FoodPlan foodPlan = (FoodPlan)obj;
        if (foodPlan == null) {
            FoodPlanQueryStore foodPlanRepository = this.presenter.foodPlanRepository;
            if (foodPlanRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("foodPlanRepository");
            }
            i<FoodPlan> findEarliest = foodPlanRepository.findEarliest(this.date);
            if (findEarliest == null) {
                Intrinsics.throwNpe();
            }
            return findEarliest.b((Func1) FoodPlanCaster.INSTANCE);
        }
        return h.a(foodPlan);
    }

    public FoodPlanLoader(NutritionCardPresenter presenter, DateTime date) {
        this.presenter = presenter;
        this.date = date;
    }
}
