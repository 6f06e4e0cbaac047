/*
 * Rx function with one shared instance that casts each value to FoodPlan; a value of any other
 * type throws ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter;

import velrato.android.common.structure.domain.model.foodplan.FoodPlan;

import rx.functions.Func1;

final class FoodPlanCaster<T, R> implements Func1<T, R> {
    public static final FoodPlanCaster INSTANCE = new FoodPlanCaster();

    FoodPlanCaster() {
    }

    @Override
    public final Object call(Object obj) {
        return (FoodPlan)obj;
    }
}
