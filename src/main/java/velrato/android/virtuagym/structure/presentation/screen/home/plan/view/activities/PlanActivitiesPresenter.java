/*
 * Drives a plan widget with a today card and a future card. ActivitiesChangedHandler takes a list
 * of activities, shows or hides both cards, and writes the today subtext from how many are done.
 * It binds one thumbnail through bindActivity, which looks up the ActivityDefinition and passes it
 * to a callback. When the list is non-empty, it asks the repository for the first activity after
 * today's end, and ActivityLoader expands that into the activities for its date.
 * ActivitiesLoadedHandler then fills the future card's thumbnail, count and title. The public
 * dependency fields and view must be assigned before any handler runs, and every Rx subscription
 * is kept in one CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import java.util.Iterator;
import java.util.List;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.functions.Func1;
import rx.Single;
import rx.Subscription;
import rx.internal.util.ScalarSynchronousSingle;
import rx.subscriptions.CompositeSubscription;

public final class PlanActivitiesPresenter {
    /**
     * Assigned from outside; any handler reaching it while unset throws through
     * throwUninitializedPropertyAccessException.
     */
    PlanActivitiesView view;
    /**
     * Written by ActivitiesChangedHandler and read later in the same call to choose between
     * loading future activities and hiding the content.
     */
    boolean hasActivities;
    /**
     * Date of the first activity picked for the future card, written by ActivitiesLoadedHandler
     * before it builds the title.
     */
    DateTime firstTimeActivityInFuture;
    public ActivityInstanceReader activityRepository;
    public ResourceProvider resourceRetriever;
    public UserProfile settings;

    public Navigator navigator;

    public ActivityDefinitionRepository activityDefinitionRepository;

    /**
     * Holds the subscription from every bindActivity call and future-activities query, so one
     * owner can unsubscribe them all.
     */
    final CompositeSubscription subscriptions;

    public interface PlanActivitiesView {
        void addFutureActivity(String imageUrl, int placeholderResId);
        void addTodayActivity(String imageUrl, int placeholderResId);
        void showEmptyState();
        void showRefreshing();
        void showLoadingState();
        void hideTodayCard();
        void hideFutureCard();
        void showTodayCard();
        void showFutureCard();
        void showCards();
        void showAllDone();
        void hideContent();
        void setFutureSubText(String text);
        void setFutureTitleText(String text);
        void setTodaySubText(String text);
    }

    /**
     * Maps a found activity to the activities planned for its date. A null activity takes the Single.just
     * branch instead of querying the repository.
     */
    static final class ActivityLoader<T, R> implements Func1 {
        final PlanActivitiesPresenter presenter;

        @Override
        public final Object call(Object obj) {
            Activity2 activity = (Activity2) obj;
            // When the first-since query finds an activity, its date becomes the argument to
            // getListBetweenDates.
            if (activity != null) {
                ActivityInstanceReader activityRepository = presenter.activityRepository;
                if (activityRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                return activityRepository.getListBetweenDates(activity.date);
            }
            // A Single that emits an empty list at once, so ActivitiesLoadedHandler still runs and
            // shows the empty state.
            return ScalarSynchronousSingle.create((List) EmptyList.INSTANCE);
        }

        ActivityLoader(PlanActivitiesPresenter presenter) {
            this.presenter = presenter;
        }
    }

    static final class ActivityWidgetBinder extends Lambda implements Function1 {
        final PlanActivitiesPresenter presenter;

        @Override
        @SuppressWarnings("SpellCheckingInspection")
        public final Object invoke(Object obj) {
            ActivityDefinition activityDefinition = (ActivityDefinition)obj;
            // A null definition logs an error and adds no future thumbnail.
            if (activityDefinition != null) {
                String thumbUrl = getThumbUrl(activityDefinition);
                PlanActivitiesView view = getView(presenter);
                int defaultThumbResId = getDefaultThumbResId(activityDefinition);
                view.addFutureActivity(thumbUrl, defaultThumbResId);
            } else {
                CrashReporter.logError("Activity Definition not found in activity widget");
            }

            return Unit.INSTANCE;
        }

        ActivityWidgetBinder(PlanActivitiesPresenter planActivitiesPresenter) {
            super(1);
            this.presenter = planActivitiesPresenter;
        }
    }

    /**
     * Fills the future card. An empty list shows the empty state. Otherwise it binds one
     * thumbnail, sets the subtext from the size of the whole list, and sets the title from the
     * date of the activity picked by first().
     */
    static final class ActivitiesLoadedHandler extends Lambda implements Function1 {
        final PlanActivitiesPresenter presenter;

        @Override
        public final Object invoke(Object obj) {
            List activities = (List)obj;
            Intrinsics.checkParameterIsNotNull(activities, "activities");
            // No future activities leads to the empty state, and the cards are still shown.
            if (activities.isEmpty()) {
                PlanActivitiesView view = getView(presenter);
                view.showEmptyState();
                getView(presenter).showCards();
            } else {
                getView(presenter).showLoadingState();
                // The definition arrives through its own subscription, so the thumbnail can appear
                // after the texts below are set.
                Function1 onDefinition = (Function1) new ActivityWidgetBinder(presenter);
                // The thumbnail and the title date both come from the activity picked by first().
                presenter.bindActivity((Activity2) CollectionsKt.first(activities), onDefinition);
                PlanActivitiesView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceProvider resourceRetriever = presenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // The plural is chosen from the full list size; three activities on that date
                // select the three-item form.
                String subText = resourceRetriever.getQuantityString(R.plurals.upcoming_activities_card_planned_activities, activities.size());
                Intrinsics.checkExpressionValueIsNotNull(subText, "resourceRetriever.getPlu…         activities.size)");
                view.setFutureSubText(subText);
                // The first activity must carry a date; a null date throws a NullPointerException
                // here.
                DateTime plannedFor = ((Activity2)CollectionsKt.first(activities)).date;
                if (plannedFor == null) {
                    Intrinsics.throwNpe();
                }
                presenter.firstTimeActivityInFuture = plannedFor;
                DateTime firstTime = presenter.firstTimeActivityInFuture;
                if (firstTime == null) {
                    Intrinsics.throwNpe();
                }
                // A tomorrow date gets the fixed tomorrow string, and any other date gets
                // toRelativeString.
                if (firstTime.isTomorrow()) {
                    PlanActivitiesView tomorrowView = presenter.view;
                    if (tomorrowView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceProvider tomorrowResources = presenter.resourceRetriever;
                    if (tomorrowResources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String tomorrowText = tomorrowResources.getString(R.string.upcoming_activities_card_tomorrow);
                    Intrinsics.checkExpressionValueIsNotNull(tomorrowText, "resourceRetriever.getStr…activities_card_tomorrow)");
                    tomorrowView.setFutureTitleText(tomorrowText);
                } else {
                    PlanActivitiesView relativeView = presenter.view;
                    if (relativeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    DateTime time = presenter.firstTimeActivityInFuture;
                    if (time == null) {
                        Intrinsics.throwNpe();
                    }
                    String relativeText = time.toRelativeString();
                    Intrinsics.checkExpressionValueIsNotNull(relativeText, "firstTimeActivityInFuture!!.toRelativeTimeString()");
                    relativeView.setFutureTitleText(relativeText);
                }

                PlanActivitiesView cardsView = presenter.view;
                if (cardsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Cards are revealed only after the subtext and title are set; the thumbnail may
                // still be pending.
                cardsView.showCards();
            }

            return Unit.INSTANCE;
        }

        ActivitiesLoadedHandler(PlanActivitiesPresenter planActivitiesPresenter) {
            super(1);
            this.presenter = planActivitiesPresenter;
        }
    }

    /**
     * Receives each new activity list and updates the today card. It then either starts the
     * future-activities query or hides the content.
     */
    static final class ActivitiesChangedHandler extends Lambda implements Function1 {
        final PlanActivitiesPresenter presenter;

        @Override
        @SuppressWarnings("SpellCheckingInspection")
        public final Object invoke(Object obj) {
            List activities = (List)obj;
            PlanActivitiesPresenter context = presenter;
            Intrinsics.checkExpressionValueIsNotNull(activities, "it");
            // Done and to-do counts decide which of three today subtexts is used.
            int doneCount = 0;
            if (activities.isEmpty()) {
                PlanActivitiesView view = context.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // An empty list hides both cards and clears hasActivities, so the block below goes
                // to hideContent.
                view.hideTodayCard();
                PlanActivitiesView futureView = context.view;
                if (futureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                futureView.hideFutureCard();
                context.hasActivities = false;
            } else {
                PlanActivitiesView planActivitiesView = context.view;
                if (planActivitiesView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                planActivitiesView.showFutureCard();
                PlanActivitiesView todayView = context.view;
                if (todayView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                todayView.showTodayCard();
                context.hasActivities = true;
                Iterator iterator = activities.iterator();
                int todoCount = 0;

                while(iterator.hasNext()) {
                    Activity2 activity = (Activity2)iterator.next();
                    if (activity.isDone()) {
                        doneCount++;
                    } else {
                        todoCount++;
                    }
                }

                // Nothing done yet: the planned plural uses the to-do count, and the first
                // activity's thumbnail is bound.
                if (doneCount == 0) {
                    ResourceProvider plannedResources = context.resourceRetriever;
                    if (plannedResources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }

                    String plannedText = plannedResources.getQuantityString(R.plurals.upcoming_activities_card_planned_activities, todoCount);
                    PlanActivitiesView plannedView = context.view;
                    if (plannedView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }

                    Intrinsics.checkExpressionValueIsNotNull(plannedText, "text");
                    plannedView.setTodaySubText(plannedText);
                    context.bindActivities(activities);
                } else if (activities.size() != doneCount) {
                    ResourceProvider resourceRetriever = context.resourceRetriever;
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }

                    String doneText = resourceRetriever.getDoneActivitiesString(doneCount, todoCount + doneCount);
                    PlanActivitiesView doneView = context.view;
                    if (doneView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }

                    Intrinsics.checkExpressionValueIsNotNull(doneText, "text");
                    doneView.setTodaySubText(doneText);
                    context.bindActivities(activities);
                } else {
                    ResourceProvider allDoneResources = context.resourceRetriever;
                    if (allDoneResources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }

                    // All done: the done-all plural uses doneCount, and showAllDone runs with no
                    // thumbnail bound.
                    String allDoneText = allDoneResources.getQuantityString(R.plurals.upcoming_activities_card_done_all_activities, doneCount);
                    PlanActivitiesView allDoneTextView = context.view;
                    if (allDoneTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }

                    Intrinsics.checkExpressionValueIsNotNull(allDoneText, "text");
                    allDoneTextView.setTodaySubText(allDoneText);
                    PlanActivitiesView allDoneView = context.view;
                    if (allDoneView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }

                    allDoneView.showAllDone();
                }
            }

            // With activities present, it shows refreshing and queries future activities; the
            // result reaches ActivitiesLoadedHandler.
            if (presenter.hasActivities) {
                getView(presenter).showRefreshing();
                ActivityInstanceReader activityRepository = presenter.activityRepository;
                if (activityRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                }

                DateTime now = DateTime.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                // endOfDay keeps today's activities out, so the first match is on a later date;
                // flatMap then swaps it for every activity on that date.
                Single observable = activityRepository.getFirstSince(now.endOfDay()).flatMap(new ActivityLoader(presenter));
                Intrinsics.checkExpressionValueIsNotNull(observable, "activityRepository.findF…      }\n                }");
                Subscription subscription = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(observable), (Function1)(new ActivitiesLoadedHandler(presenter)));
                // The query subscription goes into the shared composite with the others.
                presenter.subscriptions.add(subscription);
            } else {
                // No activities: the content is hidden, but showCards still runs.
                getView(presenter).hideContent();
                getView(presenter).showCards();
            }

            return Unit.INSTANCE;
        }

        ActivitiesChangedHandler(PlanActivitiesPresenter planActivitiesPresenter) {
            super(1);
            this.presenter = planActivitiesPresenter;
        }
    }

    /**
     * Reads view for the static helpers and nested handlers, throwing the uninitialized-property
     * exception when unset.
     */
    public static final PlanActivitiesView getView (PlanActivitiesPresenter presenterContext) {
        PlanActivitiesView view = presenterContext.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Binds the thumbnail of only the single activity picked by first() to the today card, not the
     * whole list.
     */
    final void bindActivities(List<Activity2> activities) {
        // Same null handling as ActivityWidgetBinder, but it targets addTodayActivity.
        final class DefinitionBinder extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object obj) {
                ActivityDefinition activityDefinition = (ActivityDefinition)obj;
                if (activityDefinition != null) {
                    String thumbUrl = PlanActivitiesPresenter.getThumbUrl(activityDefinition);
                    getView(PlanActivitiesPresenter.this).addTodayActivity(thumbUrl, PlanActivitiesPresenter.getDefaultThumbResId(activityDefinition));
                } else {
                    CrashReporter.logError("Activity Definition not found in activity widget");
                }

                return Unit.INSTANCE;
            }

            DefinitionBinder() {
                super(1);
            }
        }

        Function1 lambda = (Function1)(new DefinitionBinder());
        // Kotlin's first() throws NoSuchElementException on an empty list; the only caller here
        // passes a list already checked to be non-empty.
        bindActivity(CollectionsKt.first(activities), lambda);
    }

    final void bindActivity(Activity2 activity2, Function1<? super ActivityDefinition, Unit> onDefinitionRetrieved) {
        long definitionRemoteId = activity2.activityDefinitionId;
        // These CrashReporter logs record which activity and definition were being resolved, in
        // case a later error is reported.
        CrashReporter.log("Activity remote id : " + activity2.remoteId);
        CrashReporter.log("Activity planned for : " + activity2.date);
        CrashReporter.log("Activity definition remote id : " + definitionRemoteId);
        ActivityDefinitionRepository activityDefinitionRepository = this.activityDefinitionRepository;
        if (activityDefinitionRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
        }

        // The definition is fetched by the activity's definition id; the callback gets it, or null
        // when the definition is missing.
        Single<ActivityDefinition> observable = activityDefinitionRepository.getById(definitionRemoteId);
        Intrinsics.checkExpressionValueIsNotNull(observable, "activityDefinitionReposi…oteId(definitionRemoteId)");
        Subscription subscription = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(observable), onDefinitionRetrieved);
        // Stored so the lookup can be unsubscribed with the presenter's other work.
        subscriptions.add(subscription);
    }

    public final void openPlanScreen() {
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }

        // Opens the calendar at the current time, with false as the second argument.
        navigator.openCalendar(DateTime.now(), false);
    }

    public static final String getThumbUrl(ActivityDefinition activityDefinition) {
        String iconUrl = activityDefinition.getIconUrl();
        BaseApplication application = BaseApplication.instance;
        Intrinsics.checkExpressionValueIsNotNull(application, "VelratoAppBase.instance");
        // Concatenates the app's static hostname, a fixed thumbnail path and the icon url; icon
        // "run.png" gives "<host>/thumb/activity/thumb/hd/run.png".
        String imageUrl = "" + application.getStaticHostname() + "/thumb/activity/thumb/hd/" + iconUrl;
        return imageUrl;
    }

    @SuppressWarnings("ConstantConditions")
    public static final int getDefaultThumbResId(ActivityDefinition activityDefinition) {
        // Cardio definitions get the cardio placeholder, and every other definition falls back to
        // the strength one.
        boolean isCardio = activityDefinition.isCardio();
        int activityDefaultIcon = R.drawable.img_activity_default_thumb_strength;
        if (isCardio) {
            activityDefaultIcon = R.drawable.img_activity_default_thumb_cardio;
        }
        return activityDefaultIcon;
    }

    public PlanActivitiesPresenter() {
        super();
        // Only the subscription container is created here; the view and the dependency fields are
        // assigned later from outside.
        this.subscriptions = new CompositeSubscription();
    }
}
