/*
 * Holds the state the nutrition card's helpers share: the injected collaborators, the card view
 * and a subscription group. FoodPlanLoader reads foodPlanRepository and FoodPlanUpdater reads view
 * straight from these fields.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher;

import rx.subscriptions.CompositeSubscription;

public final class NutritionCardPresenter {
    @Inject
    public NutritionAppLauncher scheduler;

    @Inject
    public ClubFeatureToggles clubFeatures;

    @Inject
    public FoodPlanQueryStore foodPlanRepository;

    /**
     * Null until assigned; FoodPlanUpdater throws an uninitialized-property exception if it runs
     * before then.
     */
    public NutritionCardView view;

    /**
     * Created with the presenter and final, so the group itself is never replaced.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * FoodPlanUpdater calls showNoFoodPlan for a missing plan. For a present plan it calls
     * removePromotion and then the percentage, chart, intake and goal setters.
     */
    public interface NutritionCardView {
        void setProteinPercentage(long protein);

        void setCarbPercentage(long carbohydrates);

        void setFatPercentage(long fat);

        void setPieChartValues(float[] values);

        void setDailyIntake(int caloriesIntake);

        void setGoalWeight(Weight weight);

        void setGoalDate(String date);

        void hideNutritionCard();

        void removePromotion();

        void showNoFoodPlan();

        void showNutritionCard();
    }
}
