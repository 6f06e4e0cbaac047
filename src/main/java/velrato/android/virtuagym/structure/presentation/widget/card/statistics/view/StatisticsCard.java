/*
 * Card widget that implements the statistics view and passes load requests on to its presenter.
 * initViews injects the presenter, user details and club toggles. onCardReady inflates the card
 * layout, sets its title and registers this card as the presenter's view; loadStatistics needs
 * that link. onCardUpdated and refresh both call loadStatistics, refresh only when
 * isPromotionEnabled allows it. Child views are looked up by id and kept in a lazily created map,
 * so repeated updates do not search the hierarchy again.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.statistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsCard extends BaseCard implements StatisticsCardPresenter.StatisticsView {
  /**
   * Set by injection in initViews; the getter throws if it is read before then.
   */
  public StatisticsCardPresenter presenter;
  public UserProfile userDetails;
  public ClubFeatureToggles clubFeatures;
  /**
   * Maps a view id to the view found for it; created on the first lookup.
   */
  private HashMap _$_findViewCache;

  public final StatisticsCardPresenter getPresenter() {
    StatisticsCardPresenter cardPresenter = this.presenter;
    if(cardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return cardPresenter;
  }

  public final void setPresenter(StatisticsCardPresenter cardPresenter) {
    Intrinsics.checkParameterIsNotNull(cardPresenter, "<set-?>");
    this.presenter = cardPresenter;
  }

  public final UserProfile getUserDetails() {
    UserProfile details = this.userDetails;
    if(details == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userDetails");
    }

    return details;
  }

  public final void setUserDetails(UserProfile details) {
    Intrinsics.checkParameterIsNotNull(details, "<set-?>");
    this.userDetails = details;
  }

  public final ClubFeatureToggles getClubFeatures() {
    ClubFeatureToggles features = this.clubFeatures;
    if(features == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
    }

    return features;
  }

  public final void setClubFeatures(ClubFeatureToggles features) {
    Intrinsics.checkParameterIsNotNull(features, "<set-?>");
    this.clubFeatures = features;
  }

  public StatisticsCard(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }

  /**
   * Unlike a plain View, attrs must be non-null here or the check throws.
   */
  public StatisticsCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(attrs, "attrs");
  }

  public StatisticsCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(attrs, "attrs");
  }

  @Override
  protected final void onCardReady() {
    // Inflated without a parent, so setContentView decides where the layout is attached.
    View contentView = inflate(this.getContext(), R.layout.widget_statistics_card, null);
    Intrinsics.checkExpressionValueIsNotNull(contentView, "View.inflate(context, R.…et_statistics_card, null)");
    this.setContentView(contentView);
    String title = this.getResources().getString(R.string.card_statistics_title);
    Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.st…ng.card_statistics_title)");
    this.setTitle(title);
    StatisticsCardPresenter cardPresenter = this.presenter;
    if(cardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // The presenter keeps this reference; it must be set here before onCardUpdated or refresh
    // calls loadStatistics, or the presenter's view field is null.
    StatisticsCardPresenter.StatisticsView statisticsView = (StatisticsCardPresenter.StatisticsView) this;
    Intrinsics.checkParameterIsNotNull(statisticsView, "view");
    cardPresenter.view = statisticsView;
  }

  @Override
  public final boolean isPromotionEnabled() {
    // Reading userDetails throws if injection has not run, even though the premium check below is
    // static.
    UserProfile details = this.userDetails;
    if(details == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userDetails");
    }

    boolean enabled;
    // False only for a non-premium user who is a member; a premium user, or any non-member, gets
    // true.
    if(!UserProfile.isPremium()) {
      details = this.userDetails;
      if(details == null) {
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
      }

      if(details.isMember()) {
        enabled = false;
        return enabled;
      }
    }

    enabled = true;
    return enabled;
  }

  @Override
  public final void onCardUpdated() {
    // Loads on every update, with no promotion check, unlike refresh.
    StatisticsCardPresenter cardPresenter = this.presenter;
    if(cardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    cardPresenter.loadStatistics();
  }

  @Override
  public final void initViews() {
    // Fills the injected fields; the getters throw until this has run.
    ComponentFactory.createViewComponent((View)this).inject(this);
  }

  @Override
  public final void setCaloriesBurned(String valueText) {
    Intrinsics.checkParameterIsNotNull(valueText, "valueText");
    // Throws if the inflated layout has no view with this id, because a missing view is cached and
    // returned as null.
    TextView textView = (TextView)this._$_findCachedViewById(R.id.calories);
    Intrinsics.checkExpressionValueIsNotNull(textView, "calories");
    textView.setText((CharSequence)valueText);
  }

  @Override
  public final void setMinutesOfExercise(String valueText) {
    Intrinsics.checkParameterIsNotNull(valueText, "valueText");
    TextView textView = (TextView)this._$_findCachedViewById(R.id.minutes_of_exercise);
    Intrinsics.checkExpressionValueIsNotNull(textView, "minutes_of_exercise");
    textView.setText((CharSequence)valueText);
  }

  @Override
  public final void setFitnessPoints(String valueText) {
    Intrinsics.checkParameterIsNotNull(valueText, "valueText");
    TextView textView = (TextView)this._$_findCachedViewById(R.id.fitness_points);
    Intrinsics.checkExpressionValueIsNotNull(textView, "fitness_points");
    textView.setText((CharSequence)valueText);
  }

  @Override
  public final void setTotalTraveled(String valueText) {
    Intrinsics.checkParameterIsNotNull(valueText, "valueText");
    TextView textView = (TextView)this._$_findCachedViewById(R.id.total_traveled);
    Intrinsics.checkExpressionValueIsNotNull(textView, "total_traveled");
    textView.setText((CharSequence)valueText);
  }

  @Override
  public final void setTotalTraveledLabelText(int textResId) {
    // Unlike the other setters this has no null check on the found view, and the id is a string
    // resource rather than text.
    TextView textView = (TextView)this._$_findCachedViewById(R.id.total_traveled_label);
    textView.setText(textResId);
  }

  @Override
  public final void hide() {
    // GONE, so the card takes no layout space.
    this.setVisibility(View.GONE);
  }

  @Override
  public final void show() {
    this.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showError(String message) {
    Intrinsics.checkParameterIsNotNull(message, "message");
    ((NoContentView)this._$_findCachedViewById(R.id.error_message)).setText(message);
    // Looked up again from the cache after setting the text; both lookups return the same view.
    NoContentView errorView = (NoContentView)this._$_findCachedViewById(R.id.error_message);
    Intrinsics.checkExpressionValueIsNotNull(errorView, "error_message");
    errorView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideError() {
    // GONE, so a hidden error takes no space beside the content.
    NoContentView errorView = (NoContentView)this._$_findCachedViewById(R.id.error_message);
    Intrinsics.checkExpressionValueIsNotNull(errorView, "error_message");
    errorView.setVisibility(View.GONE);
  }

  @Override
  public final void showLoader() {
    BrandAwareLoader loader = (BrandAwareLoader)this._$_findCachedViewById(R.id.loader);
    Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
    loader.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideLoader() {
    BrandAwareLoader loader = (BrandAwareLoader)this._$_findCachedViewById(R.id.loader);
    Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
    loader.setVisibility(View.GONE);
  }

  @Override
  public final void showContent() {
    LinearLayout content = (LinearLayout)this._$_findCachedViewById(R.id.statistics_content);
    Intrinsics.checkExpressionValueIsNotNull(content, "statistics_content");
    content.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideContent() {
    LinearLayout content = (LinearLayout)this._$_findCachedViewById(R.id.statistics_content);
    Intrinsics.checkExpressionValueIsNotNull(content, "statistics_content");
    content.setVisibility(View.GONE);
  }

  public final void refresh() {
    // Reloads only when isPromotionEnabled is true. A remote-profile user without promotion access
    // gets no reload from here. A card hidden until the member turned Pro is set up first, as
    // refreshCard does.
    if(this.isPromotionEnabled()) {
      // findCachedViewById is a separate lookup from the card base type; any state other than
      // VISIBLE triggers refreshCard before loading.
      if(this.findCachedViewById(R.id.card).getVisibility() != View.VISIBLE) {
        this.refreshCard();
      }
      StatisticsCardPresenter cardPresenter = this.presenter;
      if(cardPresenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      cardPresenter.loadStatistics();
    }

  }

  /**
   * Any id seen before is served from the map. A lookup that finds nothing stores null, and
   * because get then returns null, the next call searches again.
   */
  public final View _$_findCachedViewById(int id) {
	  if(this._$_findViewCache == null) {
		  this._$_findViewCache = new HashMap();
	  }

	  View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
	  if(view == null) {
		  view = this.findViewById(id);
		  this._$_findViewCache.put(Integer.valueOf(id), view);
	  }

	  return view;
  }
}
