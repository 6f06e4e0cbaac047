/*
 * Shows the member's current workout plan as a dashboard card, and a promotion where the plan is
 * not available to them. Dagger fills the injected fields in initViews. onCardReady then inflates
 * the layout and binds this view to the presenter. From then on the presenter drives the card: it
 * calls showContent, showLoading, showPromotion and the setters to fill in name, duration, image,
 * progress and exercise counts. Clicks on the card, the bottom action, the overflow entries and
 * the promotion are each routed back to a different presenter method.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public final class CurrentWorkoutPlanCard extends BaseCard implements View.OnClickListener {

    /**
     * Public so that the generated Dagger injector can assign these fields; they stay null until
     * initViews runs.
     */
    @Inject public CurrentWorkoutPlanCardPresenter presenter;
    @Inject public UserProfile userDetails;
    @Inject public ClubFeatureToggles clubFeatures;
    @Inject public ImageLoader imageLoader;

    public CurrentWorkoutPlanCard(Context context) {
        super(context);
    }

    public CurrentWorkoutPlanCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrentWorkoutPlanCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onCardReady() {
        View cardActivity = View.inflate(getContext(), R.layout.widget_current_workout_plan_card, null);
        setContentView(cardActivity);
        setTitle(getResources().getString(R.string.card_workouts_title));
        // The presenter must already be injected here, or this call throws a NullPointerException.
        presenter.bindView(this);

        // A click on any part of the card that does not handle its own clicks reaches onClick and
        // opens the plan details.
        this.setOnClickListener(this);
    }

    public final void onOverflowOptionSelected() {
        // Only releases the presenter's subscription and opens nothing, unlike the listener set in
        // showOverflowMenu.
        presenter.unsubscribe();
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final boolean isPromotionEnabled() {
        // Restricted users only see the card when they have full access
        if (!UserProfile.isPremium() && userDetails.isMember()) {
            return false;
        }
        // For example, a premium member at a club without plan features still gets false; a
        // premium member at a club with plan features gets true.
        return clubFeatures.hasPlanFeatures();
    }

    @Override
    public final void onCardUpdated() {
        // Each card update reloads the plan through the presenter rather than reusing values
        // already shown.
        presenter.loadWorkoutPlan();
    }

    public final void showContent() {
        // This does nothing when isPromotionEnabled is false. Otherwise it reveals the plan
        // content, hides the no-content view and loads the plan. A card hidden until the member
        // turned Pro is set up first, as refreshCard does.
        if (isPromotionEnabled()) {
            if (findCachedViewById(R.id.card).getVisibility() != View.VISIBLE) {
                refreshCard();
            }
            RelativeLayout workoutContent = (RelativeLayout) findViewById(R.id.workout_content);
            workoutContent.setVisibility(View.VISIBLE);

            LinearLayout darkBackground = (LinearLayout) findViewById(R.id.dark_background);
            darkBackground.setVisibility(View.VISIBLE);

            NoContentView noContentView = (NoContentView) findViewById(R.id.no_content);
            noContentView.setVisibility(View.GONE);

            presenter.loadWorkoutPlan();
        }
    }

    public final void showLoading() {
        // Loading has no spinner of its own: the whole card stays hidden until hideLoading shows
        // it again.
        hideCard();
    }

    public final void hideLoading() {
        showCard();
    }

    /**
     * The listener is made here, as this runs from BaseCard's constructor (onCardReady) before the
     * fields of this class are initialised. The selected position is ignored, so every overflow
     * entry triggers the same presenter call.
     */
    public final void showOverflowMenu() {
        setOverflowMenu(getResources().getStringArray(R.array.workout_card_overflow_options), new OverflowItemListener() {
            @Override
            public void onItemSelected(int position) {
                getPresenter().openWorkouts();
            }
        });
    }

    public final void setBottomActionBarTitle(String title) {
        // The presenter is read through getPresenter when the click happens, so one replaced
        // through setPresenter is the one called.
        setBottomAction(title, new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().onCardClicked();
            }
        });
    }

    public final void setName(String planName) {
        TextView workoutTitle = (TextView) findViewById(R.id.current_workout_title);
        workoutTitle.setText(planName);

    }

    public final void setDuration(String durationText) {
        TextView workoutDuration = (TextView) findViewById(R.id.current_workout_duration);
        workoutDuration.setText(durationText);
    }

    public final void setImage(String planImageId) {
        // The id is combined with the fixed "plan/cover/hd" size path to form the cover URL, which
        // is loaded center-cropped into the thumbnail.
        String planImageUrl = BaseApplication.getThumbnailUrl("plan/cover/hd", planImageId);

        ImageView mainImageView = (ImageView) findViewById(R.id.current_workout_thumb);
        imageLoader.load(planImageUrl).centerCrop().into(mainImageView);
    }

    public final void setProgressPercentage(int percentage) {
        ProgressBar workoutProgress = (ProgressBar) findViewById(R.id.current_workout_progress);
        // The same value feeds the bar and the label; for example 40 fills the bar to 40 and shows
        // "40 %". Android's ProgressBar clamps the bar to its range, but the label shows the raw
        // number.
        workoutProgress.setProgress(percentage);

        TextView workoutDonePercentage = (TextView) findViewById(R.id.current_workout_done_percentage);
        workoutDonePercentage.setText(String.valueOf(percentage) + " %");
    }

    public final void setExercisesDone(String exercisesDoneText) {
        TextView workoutDoneExercises = (TextView) findViewById(R.id.current_workout_done_exercises);
        workoutDoneExercises.setText(exercisesDoneText);
    }

    public final void showPromotion() {
        OnClickListener promotionOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the promotion asks the presenter to add a plan; it does not open details
                // the way a card click does.
                getPresenter().addWorkoutPlan();
            }
        };
        setPromotion(R.drawable.ic_workouts_promotion, R.string.workout_card_promotion_text, R.string.workout_card_action_text, promotionOnClickListener);
    }

    /**
     * These accessors let the injected collaborators be read or replaced after injection.
     */
    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final CurrentWorkoutPlanCardPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(CurrentWorkoutPlanCardPresenter presenter) {
        this.presenter = presenter;
    }

    public final ClubFeatureToggles getClubFeatures() {
        return clubFeatures;
    }

    public final void setClubFeatures(ClubFeatureToggles clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    public final UserProfile getUserDetails() {
        return userDetails;
    }

    public final void setUserDetails(UserProfile userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public final void onClick(View v) {
        presenter.openWorkoutPlanDetails();
    }
}
