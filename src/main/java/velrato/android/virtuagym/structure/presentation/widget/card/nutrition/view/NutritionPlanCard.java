/*
 * Shows a dashboard card with the user's nutrition plan: macro percentages, a pie chart, daily
 * kcal intake, goal weight and goal date, or a promotion when no plan exists. onCardReady inflates
 * the layout, sets the title and the bottom action, and stores this card as the presenter's view.
 * onCardUpdated then uses the presenter's club toggles to show or hide the card. When the card is
 * shown, it loads the latest food plan on an IO thread and passes the result to FoodPlanUpdater on
 * the main thread. The set, show and hide methods implement NutritionCardView and read their
 * widgets through findCachedView, and both the bottom action and the promotion open the nutrition
 * app through the presenter.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.common.structure.presentation.widget.piechart.PieChart;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppLauncher;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.FoodPlanLoader;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.FoodPlanUpdater;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.NutritionCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.presenter.NutritionCardPresenter.NutritionCardView;
import velrato.android.virtuagym.ui.Ids.ViewIds;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import rx.functions.Func1;

public final class NutritionPlanCard extends BaseCard implements NutritionCardView {
    /**
     * Maps a view id to the View found for it; findCachedView creates it on first use and fills it
     * one id at a time.
     */
    private HashMap viewCache9;

    /**
     * These three fields are assigned from outside before the card is used. Their getters throw an
     * uninitialized-property exception while a field is still null, and their setters reject null.
     */
    public NutritionCardPresenter presenter;
    public UserProfile userDetails;
    public ClubFeatureToggles clubFeatures;

    public final NutritionCardPresenter getPresenter() {
        NutritionCardPresenter nutritionCardPresenter = this.presenter;
        if (nutritionCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return nutritionCardPresenter;
    }

    public final void setPresenter(NutritionCardPresenter nutritionCardPresenter) {
        Intrinsics.checkParameterIsNotNull(nutritionCardPresenter, "<set-?>");
        this.presenter = nutritionCardPresenter;
    }

    public final UserProfile getUserDetails() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return userProfile;
    }

    public final void setUserDetails(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "<set-?>");
        this.userDetails = userProfile;
    }

    public final ClubFeatureToggles getClubFeatures() {
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatureToggles;
    }

    public final void setClubFeatures(ClubFeatureToggles clubFeatureToggles) {
        Intrinsics.checkParameterIsNotNull(clubFeatureToggles, "<set-?>");
        this.clubFeatures = clubFeatureToggles;
    }

    /**
     * All three constructors forward to BaseCard and reject a null context. The two that take
     * attributes also reject null attrs.
     */
    public NutritionPlanCard(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public NutritionPlanCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public NutritionPlanCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    /**
     * The presenter must already be set when this runs, or the card throws before it can attach
     * itself as the view.
     */
    @Override
    protected final void onCardReady() {
        // The layout is inflated without a parent and passed to setContentView before the title
        // and the bottom action are set.
        View inflate = View.inflate(getContext(), R.layout.widget_nutrition_plan_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…utrition_plan_card, null)");
        setContentView(inflate);
        String string = getResources().getString(R.string.nutrition_plan_card_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…utrition_plan_card_title)");
        setTitle(string);
        String string2 = getResources().getString(R.string.nutrition_plan_card_log_food);
        Intrinsics.checkExpressionValueIsNotNull((Object) string2, "resources.getString(R.st…ition_plan_card_log_food)");
        setBottomActionBarTitle(string2);
        // This reads the field directly rather than through getPresenter, but it fails the same
        // way. Storing this card as the presenter's view is what lets onCardUpdated reach
        // showNutritionCard and hideNutritionCard.
        NutritionCardPresenter nutritionCardPresenter = this.presenter;
        if (nutritionCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NutritionCardView nutritionCardView = this;
        Intrinsics.checkParameterIsNotNull(nutritionCardView, "view");
        nutritionCardPresenter.view = nutritionCardView;
    }

    /**
     * A premium user gets no promotion unless promotions are blocked; in every other case the
     * club's nutrition toggle decides. Example: not blocked and premium gives false, not blocked
     * and not premium with nutrition enabled gives true, and blocked gives the toggle's value even
     * for a premium user.
     */
    @Override
    public final boolean isPromotionEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (!UserProfile.isPromotionBlocked()) {
            UserProfile userProfile2 = this.userDetails;
            if (userProfile2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (userProfile2.isPremiumUser()) {
                return false;
            }
        }
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isNutritionEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * When the club has nutrition disabled, the card is hidden (GONE through hideNutritionCard).
     * Otherwise it is made visible and the latest food plan is loaded.
     */
    @Override
    public final void onCardUpdated() {
        // The toggles and the view come from the presenter, not from this card's own fields, so
        // the presenter's clubFeatures and view must both be set or this throws.
        NutritionCardPresenter nutritionCardPresenter = this.presenter;
        if (nutritionCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubFeatureToggles clubFeatureToggles = nutritionCardPresenter.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isNutritionEnabled()) {
            NutritionCardView nutritionCardView = nutritionCardPresenter.view;
            if (nutritionCardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            nutritionCardView.showNutritionCard();
            // The same instant is passed to the query and to FoodPlanLoader, so both steps work
            // from one point in time.
            DateTime now = DateTime.now();
            Intrinsics.checkExpressionValueIsNotNull((Object) now, "Timestamp.now()");
            FoodPlanQueryStore foodPlanQueryStore = nutritionCardPresenter.foodPlanRepository;
            if (foodPlanQueryStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("foodPlanRepository");
            }
            // If findLatest returns null, a NullPointerException is thrown here rather than later
            // in the chain.
            Single<FoodPlan> findLatest = foodPlanQueryStore.findLatest(now);
            if (findLatest == null) {
                Intrinsics.throwNpe();
            }
            Single foodPlanSingle = findLatest.flatMap((Func1) new FoodPlanLoader(nutritionCardPresenter, now));
            Intrinsics.checkExpressionValueIsNotNull((Object) foodPlanSingle, "foodPlanRepository.getPl…    }\n\n                })");
            // ioToMain runs the query chain off the main thread and delivers the result to
            // FoodPlanUpdater on the main thread. The subscription is added to the presenter's
            // subscriptions, so the presenter holds every load it has started.
            Subscription subscribeWithAction = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(foodPlanSingle),
                    (Function1) new FoodPlanUpdater(nutritionCardPresenter));
            nutritionCardPresenter.subscriptions.add(subscribeWithAction);
            return;
        }
        NutritionCardView nutritionCardView2 = nutritionCardPresenter.view;
        if (nutritionCardView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        nutritionCardView2.hideNutritionCard();
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    /**
     * The label is the localized name followed by the percent in brackets, so 25 shows as the
     * proteins text plus " (25%)". The carb and fat setters below use the same pattern with their
     * own labels.
     */
    @Override
    public final void setProteinPercentage(long percentage) {
        TextView textView = (TextView) findCachedView(ViewIds.proteins);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "proteins");
        textView.setText(getResources().getString(R.string.proteins) + " (" + percentage + "%)");
    }

    @Override
    public final void setCarbPercentage(long percentage) {
        TextView textView = (TextView) findCachedView(ViewIds.carbs);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "carbs");
        textView.setText(getResources().getString(R.string.carbohydrates) + " (" + percentage + "%)");
    }

    @Override
    public final void setFatPercentage(long percentage) {
        TextView textView = (TextView) findCachedView(ViewIds.fats);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "fats");
        textView.setText(getResources().getString(R.string.fats) + " (" + percentage + "%)");
    }

    /**
     * The raw values are first converted by PieChart.normalizeToDegrees, and invalidate then
     * requests a redraw with the new slices.
     */
    @Override
    public final void setPieChartValues(float[] values) {
        Intrinsics.checkParameterIsNotNull(values, "values");
        ((PieChart) findCachedView(ViewIds.chart)).setValues(PieChart.normalizeToDegrees(values));
        ((PieChart) findCachedView(ViewIds.chart)).invalidate();
    }

    /**
     * For example, 1850 is shown as "1850 " followed by the localized kcal unit.
     */
    @Override
    public final void setDailyIntake(int intake) {
        TextView textView = (TextView) findCachedView(ViewIds.daily_energy_need);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "daily_energy_need");
        textView.setText(intake + " " + getResources().getString(R.string.kcal));
    }

    /**
     * The weight's own formatted number is joined with the localized name of its own unit, so the
     * unit text always matches the value shown.
     */
    @Override
    public final void setGoalWeight(Weight prefWeight) {
        Intrinsics.checkParameterIsNotNull(prefWeight, "prefWeight");
        TextView textView = (TextView) findCachedView(ViewIds.weight_goal);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "weight_goal");
        String format = prefWeight.format();
        Resources resources = getResources();
        WeightUnit unit = prefWeight.getUnit();
        Intrinsics.checkExpressionValueIsNotNull((Object) unit, "prefWeight.unit");
        textView.setText(format + " " + resources.getString(unit.getNameResId()));
    }

    @Override
    public final void setGoalDate(String goalEndDate) {
        Intrinsics.checkParameterIsNotNull(goalEndDate, "goalEndDate");
        TextView textView = (TextView) findCachedView(ViewIds.goal_date_value);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "goal_date_value");
        textView.setText(goalEndDate);
    }

    /**
     * After hiding the promotion, this sets a fixed card background and returns the title to the
     * primary text color.
     */
    @Override
    public final void removePromotion() {
        hidePromotion();
        ((CardView) findCachedView(ViewIds.card)).setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        setTitleTextColor(getResources().getColor(R.color.fg_text_primary));
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden card takes no space in its parent layout.
     */
    @Override
    public final void hideNutritionCard() {
        setVisibility(View.GONE);
    }

    @Override
    public final void showNutritionCard() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Sets a promotion image, text and action whose click opens the nutrition app, then recolors
     * the card background, the title and both promotion texts.
     */
    @Override
    public final void showNoFoodPlan() {
        setPromotion(R.drawable.nutrition_promotion, R.string.nutrition_plan_card_promotion_text, R.string.nutrition_plan_card_promotion_action, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The presenter is looked up when the click happens, not when the listener is
                // built, and its launcher field throws if it was never set.
                NutritionAppLauncher nutritionAppLauncher = NutritionPlanCard.this.getPresenter().scheduler;
                if (nutritionAppLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foodAppNavigator");
                }
                nutritionAppLauncher.launchNutritionApp();
            }
        });
        ((CardView) findCachedView(ViewIds.card)).setCardBackgroundColor(Color.parseColor("#B2E26A"));
        // One color is shared by the title and both promotion texts. removePromotion resets the
        // background and the title only, not the promotion texts.
        int parseColor = Color.parseColor("#009700");
        setTitleTextColor(parseColor);
        ((TextView) findCachedView(ViewIds.promotion_content_text)).setTextColor(parseColor);
        ((TextView) findCachedView(ViewIds.promotion_content_action)).setTextColor(parseColor);
    }

    /**
     * One listener is shared by the whole card view and the bottom action, so tapping either one
     * opens the nutrition app.
     */
    private final void setBottomActionBarTitle(String title) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NutritionAppLauncher nutritionAppLauncher = NutritionPlanCard.this.getPresenter().scheduler;
                if (nutritionAppLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foodAppNavigator");
                }
                nutritionAppLauncher.launchNutritionApp();
            }
        };
        ((CardView) findCachedView(ViewIds.card)).setOnClickListener(onClickListener);
        setBottomAction(title, onClickListener);
    }

    private final void setTitleTextColor(int color) {
        ((TextView) findCachedView(ViewIds.card_title)).setTextColor(color);
    }

    /**
     * Each id is looked up with findViewById once, and later calls are served from viewCache9. A
     * null result is stored but reads back as null, so a missing id is searched again on every
     * call. Callers cast the returned View to the widget type they expect.
     */
    public final View findCachedView(int id) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }
        View view = (View) this.viewCache9.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache9.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
