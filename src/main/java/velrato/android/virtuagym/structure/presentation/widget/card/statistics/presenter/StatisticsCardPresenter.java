/*
 * Fills a statistics card with four lifetime totals and controls which of its parts are visible.
 * loadStatistics either fetches the user's profile through the interactor's repository or reads
 * four stored preference values. It then hands each number to a show* helper, which formats it for
 * the default locale and pushes the text to the StatisticsView. The view is assigned from outside
 * and is used on every path, so it must be set before loadStatistics runs. Each remote request's
 * subscription is kept in one shared composite.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class StatisticsCardPresenter {
  /**
   * Decides both how showTotalTraveled converts the distance and which label loadStatistics picks;
   * any value other than KM or MILES leaves both the value and the label unset.
   */
  @Inject public DistanceUnit distanceUnit;
  @Inject public DistanceConverter distanceConverter;
  @Inject public ClubFeatureToggles clubFeatures;
  @Inject public velrato.android.common.structure.domain.UserProfile userDetails;
  @Inject public ResourceProvider resourceRetriever;
  @Inject public StatisticsCardRetrieveInteractor statisticsCardRetrieveInteractor;
  public StatisticsCardPresenter.StatisticsView view;
  /**
   * Collects the subscription of every remote request that loadStatistics starts, so one call more
   * adds one more entry.
   */
  public final CompositeSubscription compositeSubscription;

  public StatisticsCardPresenter() {
    this.compositeSubscription = new CompositeSubscription();
  }

  /**
   * The whole card is hidden when the club has the activity calendar switched off. With a remote
   * profile, the totals come from the server asynchronously. Otherwise they are read at once from
   * stored preferences, without touching loader, error or content visibility.
   */
  public final void loadStatistics() {
    if (this.clubFeatures.isActivityCalendarEnabled()) {
      this.view.show();
      // Only this branch shows the loader and hides the content; the preference branch leaves
      // those visibility states as they already are.
      if (this.userDetails.isMember()) {
        this.view.showLoader();
        this.view.hideContent();
        StatisticsCardRetrieveInteractor interactor = this.statisticsCardRetrieveInteractor;
        int userId = this.userDetails.getUserId();
        UserProfileRepository userProfileRequester = interactor.userProfileRequester;
        Single<UserProfile> profileRequest = userProfileRequester.getProfile(userId);
        // Throws at once if the repository returns a null Single, before anything is subscribed.
        Intrinsics.checkExpressionValueIsNotNull(profileRequest, "userProfileRequester.getByRemoteId(userId)");
        Single<UserProfile> o = RxExtensionsKt.ioToMain(profileRequest);
        Action1 onSuccess = (Action1)(new Action1() {
          @Override
          public void call(Object result) {
            UserProfile it = (UserProfile)result;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // Each count may be null and is shown as 0 then; a count of 1234 reaches its helper as
            // 1234L.
            Long total = it.followersCount;
            StatisticsCardPresenter.this.showCalories(total != null?total.longValue():0L);
            total = it.followingCount;
            StatisticsCardPresenter.this.showMinutes(total != null?total.longValue():0L);
            total = it.workoutCount;
            StatisticsCardPresenter.this.showTotalTraveled(total != null?total.longValue():0L);
            total = it.activityCount;
            StatisticsCardPresenter.this.showFitnessPoints(total != null?total.longValue():0L);
            // Loader and error are cleared only after all four values are set, so the content
            // never appears half filled.
            StatisticsCardPresenter.this.view.hideLoader();
            StatisticsCardPresenter.this.view.hideError();
            StatisticsCardPresenter.this.view.showContent();
          }
        });
        Subscription subscription = o.subscribe(onSuccess, (Action1)(new Action1() {
          @Override
          public void call(Object error) {
            // On failure the content stays hidden from the earlier hideContent call, and only the
            // loader is swapped for the error message.
            StatisticsCardPresenter.this.view.hideLoader();
            StatisticsCardPresenter.StatisticsView statisticsView = StatisticsCardPresenter.this.view;
            ResourceProvider resourceProvider = StatisticsCardPresenter.this.resourceRetriever;
            String message = resourceProvider.getString(R.string.error_failed_load_statistics);
            Intrinsics.checkExpressionValueIsNotNull(message, "resourceRetriever.getStr…r_failed_load_statistics)");
            statisticsView.showError(message);
          }
        }));
        this.compositeSubscription.add(subscription);
      } else {
        // getLong on these keys returns whatever the preferences hold for them; the values are
        // displayed without any null or range check here.
        this.showCalories(Virtuagym.prefs.getLong("profile.total_kcal"));
        this.showMinutes(Virtuagym.prefs.getLong("profile.total_min"));
        this.showTotalTraveled(Virtuagym.prefs.getLong("profile.total_km"));
        this.showFitnessPoints(Virtuagym.prefs.getLong("profile.fitnesspoints"));
      }

      // Runs right after the request is subscribed, so the label is set before any remote result
      // arrives; KM returns, MILES falls through to the end.
      switch (this.distanceUnit) {
        case KM:
          this.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new);
          return;
        case MILES:
          this.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp);
      }
    } else {
      this.view.hide();
    }
  }

  final void showCalories(long totalKcal) {
    StatisticsCardPresenter.StatisticsView statisticsView = this.view;
    // NumberFormat.getInstance uses the default locale, so 12345 becomes "12,345" under a US
    // English locale.
    NumberFormat numberFormat = NumberFormat.getInstance();
    statisticsView.setCaloriesBurned(numberFormat.format(totalKcal));
  }

  final void showMinutes(long totalMin) {
    StatisticsCardPresenter.StatisticsView statisticsView = this.view;
    NumberFormat numberFormat = NumberFormat.getInstance();
    statisticsView.setMinutesOfExercise(numberFormat.format(totalMin));
  }

  /**
   * The argument is taken as kilometres; only the MILES case converts it.
   */
  final void showTotalTraveled(long totalKm) {
    switch (this.distanceUnit) {
      case KM:
        StatisticsCardPresenter.StatisticsView statisticsView = this.view;
        NumberFormat numberFormat = NumberFormat.getInstance();
        statisticsView.setTotalTraveled(numberFormat.format(totalKm));
        break;
      case MILES:
        statisticsView = this.view;
        // Rounded up to a whole mile, so a converted 6.2 is shown as 7 and only an exact whole
        // number stays unchanged.
        long miles = (long)Math.ceil(DistanceConverter.kmToMiles(totalKm));
        numberFormat = NumberFormat.getInstance();
        statisticsView.setTotalTraveled(numberFormat.format(miles));
    }

  }

  final void showFitnessPoints(long fitnessPoints) {
    StatisticsCardPresenter.StatisticsView statisticsView = this.view;
    NumberFormat numberFormat = NumberFormat.getInstance();
    statisticsView.setFitnessPoints(numberFormat.format(fitnessPoints));
  }

  /**
   * Contract the presenter drives; loader, error and content are toggled separately, so callers
   * pair each show with the matching hide.
   */
  public interface StatisticsView {
    void setCaloriesBurned(String valueText);

    void setMinutesOfExercise(String valueText);

    void setTotalTraveled(String valueText);

    void setTotalTraveledLabelText(int textResId);

    void setFitnessPoints(String valueText);

    void hide();

    void show();

    void showLoader();

    void hideLoader();

    void showError(String message);

    void hideError();

    void showContent();

    void hideContent();
  }
}
