/*
 * Renders a loaded food plan on the presenter's view as a Kotlin one-argument function. For a
 * present plan it works out each macronutrient's share of the plan's calories and shows those
 * shares as numbers and as pie slices. It then sets the daily intake, the goal weight and a goal
 * date relative to now. The view is read from the presenter on each call, so it must be assigned
 * beforehand.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter;

import android.text.format.DateUtils;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda invoked with the loaded plan. A null plan shows the no-plan state, and removePromotion is
 * called only when a plan exists.
 */
public final class FoodPlanUpdater extends Lambda implements Function1 {
    final NutritionCardPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        FoodPlan foodPlan = (FoodPlan)obj;
        if (foodPlan == null) {
            NutritionCardPresenter.NutritionCardView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showNoFoodPlan();
        } else {
            NutritionCardPresenter.NutritionCardView view2 = this.presenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view2.removePromotion();
            // Energy per gram: 4 for protein and carbs, 9 for fat.
            long proteinPercentage = Math.round((double)(foodPlan.protein * 4) / foodPlan.calories * 100.0);
            long carbsPercentage = Math.round((double)(foodPlan.carbs * 4) / foodPlan.calories * 100.0);
            long fatPercentage = Math.round((double)(foodPlan.fats * 9) / foodPlan.calories * 100.0);
            // Rounding can leave the sum below 100, so fat gets one extra point. Example: 2000
            // kcal with protein 100, carbs 250 and fats 64 gives 20, 50 and 29 (28.8 rounded), a
            // sum of 99, so fat becomes 30. Only a shortfall is corrected, and only by one point;
            // a sum above 100 stays as it is.
            if (proteinPercentage + carbsPercentage + fatPercentage < 100) {
                fatPercentage++;
            }
            view2.setProteinPercentage(proteinPercentage);
            view2.setCarbPercentage(carbsPercentage);
            view2.setFatPercentage(fatPercentage);
            view2.setPieChartValues(new float[]{(float)proteinPercentage, (float)carbsPercentage, (float)fatPercentage});
            view2.setDailyIntake(foodPlan.calories);
            Weight prefWeight = foodPlan.prefWeight;
            Intrinsics.checkExpressionValueIsNotNull((Object) prefWeight, "foodPlan.prefWeight");
            view2.setGoalWeight(prefWeight);
            DateTime endDate = foodPlan.endDate;
            Intrinsics.checkExpressionValueIsNotNull((Object) endDate, "foodPlan.endDate");
            // The end date is shown relative to the current clock, so the same plan reads
            // differently on later days.
            view2.setGoalDate(
                    DateUtils.getRelativeTimeSpanString(endDate.getMillis(), System.currentTimeMillis(), 0L, 524292).toString());
        }
        // Kotlin's Function1 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }

    public FoodPlanUpdater(NutritionCardPresenter presenter) {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
        this.presenter = presenter;
    }
}
