/*
 * A card on the home plan screen that shows today's and upcoming activities and serves as the view
 * of PlanActivitiesPresenter. initViews injects the dependencies; onCardReady then builds the
 * content, wires the click targets to the presenter's navigator and, as its last step, registers
 * the card as the presenter's view. onCardUpdated loads activities from the presenter's repository
 * and hands them to an ActivitiesChangedHandler built around that presenter. The presenter's
 * subscriptions composite holds those loads and the confetti view keeps its own composite for its
 * timers; stopConfetti clears both. The presenter must be injected before onCardReady or
 * onCardUpdated run, since both throw otherwise.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class UpcomingActivitiesCard extends BaseCard implements PlanActivitiesPresenter.PlanActivitiesView {

    /**
     * Maps a view id to the view found for it; created lazily by findCachedView and never cleared.
     */
    private HashMap viewCache2;
    public PlanActivitiesPresenter presenter;
    public ImageLoader imageLoader;
    public ColorScheme accentColor;
    public UserProfile userDetails;
    public ClubFeatureToggles clubFeatures;
    /**
     * Null until the first showAllDone creates it; that instance is then reused, which is why
     * stopConfetti checks it for null.
     */
    private ConfettiView confettiView;

    /**
     * Throws while the presenter is not injected; the click listeners call this at click time, so
     * a click before injection fails there.
     */
    public final PlanActivitiesPresenter getPresenter() {
        PlanActivitiesPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    public final void setPresenter( PlanActivitiesPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if(this.imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }

        return imageLoader;
    }

    public final void setImageLoader( ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final ColorScheme getAccentColor() {
        ColorScheme accentColor = this.accentColor;
        if(this.accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        return accentColor;
    }

    public final void setAccentColor( ColorScheme accentColor) {
        Intrinsics.checkParameterIsNotNull(accentColor, "<set-?>");
        this.accentColor = accentColor;
    }

    public final UserProfile getUserDetails() {
        UserProfile userDetails = this.userDetails;
        if(this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        return userDetails;
    }

    public final void setUserDetails( UserProfile userDetails) {
        Intrinsics.checkParameterIsNotNull(userDetails, "<set-?>");
        this.userDetails = userDetails;
    }

    public final ClubFeatureToggles getClubFeatures() {
        ClubFeatureToggles clubFeatures = this.clubFeatures;
        if(this.clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }

        return clubFeatures;
    }

    public final void setClubFeatures( ClubFeatureToggles clubFeatures) {
        Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
        this.clubFeatures = clubFeatures;
    }

    /**
     * Unlike the other getters this does not throw, and returns null until showAllDone has created
     * the confetti.
     */
    public final ConfettiView getConfettiView() {
        return this.confettiView;
    }

    public final void setConfettiView(ConfettiView confettiView) {
        this.confettiView = confettiView;
    }

    /**
     * Only context is null-checked here, while the two longer constructors also reject a null
     * attrs.
     */
    public UpcomingActivitiesCard( Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public UpcomingActivitiesCard( Context context,  AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public UpcomingActivitiesCard( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    @Override
    protected final void onCardReady() {
        String title = this.getResources().getString(R.string.upcoming_activities_card_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.st…ng_activities_card_title)");
        this.setTitle(title);
        // Inflated without a parent, so the whole layout is handed to setContentView to place
        // inside the card.
        View content = View.inflate(this.getContext(), R.layout.widget_upcoming_activities, (ViewGroup) null);
        Intrinsics.checkExpressionValueIsNotNull(content, "View.inflate(context, R.…pcoming_activities, null)");
        this.setContentView((View) content);
        OnClickListener calendarClickListener = (OnClickListener) (new CalendarClickListener(this));
        String bottomActionText = this.getResources().getString(R.string.card_history_show_activity_calendar);
        Intrinsics.checkExpressionValueIsNotNull(bottomActionText, "resources.getString(R.st…y_show_activity_calendar)");
        this.setBottomAction(bottomActionText, calendarClickListener);
        ((TextView) this.findCachedView(R.id.promotion_text)).setTextColor(this.getMAccentColor().getColor());
        ((RelativeLayout) this.findCachedView(R.id.today_holder)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator navigator = UpcomingActivitiesCard.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                navigator.openDiary(DateTime.now());
            }
        }));
        ((RelativeLayout) this.findCachedView(R.id.future_holder)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The presenter, its navigator and the first upcoming activity are read at click
                // time, not when the listener is set.
                PlanActivitiesPresenter presenter = UpcomingActivitiesCard.this.getPresenter();
                // Open the first upcoming activity when known, otherwise today's calendar.
                if (presenter.firstTimeActivityInFuture != null) {
                    Navigator navigator = presenter.navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    }
                    navigator.openDiary(presenter.firstTimeActivityInFuture);
                    return;
                }
                Navigator navigator = presenter.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                navigator.openCalendar(DateTime.now(), false);
            }
        }));
        this.setTitleClickListener((OnClickListener) (new TitleClickListener(this)));
        ((RelativeLayout) this.findCachedView(R.id.today_promotion_holder)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator navigator = UpcomingActivitiesCard.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                navigator.openCalendar(DateTime.now(), false);
            }
        }));
        PlanActivitiesPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // From here on the presenter's view field points at this card.
        PlanActivitiesPresenter.PlanActivitiesView view = (PlanActivitiesPresenter.PlanActivitiesView)this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        presenter.view = view;
    }

    @Override
    public final void onCardUpdated() {
        PlanActivitiesPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        ActivityInstanceReader activityRepository = presenter.activityRepository;
        if(activityRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
        }

        Single<List<Activity2>> activities = activityRepository.getListBetweenDates(DateTime.now());
        Intrinsics.checkExpressionValueIsNotNull(activities, "activityRepository.findAllForDay(Timestamp.now())");
        Subscription subscription = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(activities),
                (Function1) new PlanActivitiesPresenter.ActivitiesChangedHandler(presenter));
        presenter.subscriptions.add(subscription);
    }

    public final void stopConfetti() {
        // Clears the presenter's composite, which also cancels activity loads still pending from
        // onCardUpdated, and then the confetti timers if confetti exists. The confetti view stays
        // in the card; clear leaves both composites usable, so later updates and showAllDone can
        // add to them again.
        PlanActivitiesPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.subscriptions.clear();
        if(this.confettiView != null) {
            ConfettiView confetti = this.confettiView;
            if(this.confettiView == null) {
                Intrinsics.throwNpe();
            }

            confetti.subscriptions.clear();
        }

    }

    @Override
    public final boolean isPromotionEnabled() {
        // isPremium is static, so this only checks that userDetails was injected.
        if(this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        if(!UserProfile.isPremium()) {
            UserProfile userDetails = this.userDetails;
            if(this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }

            if(userDetails.isTrialExpired()) {
                return false;
            }
        }

        ClubFeatureToggles clubFeatures = this.clubFeatures;
        if(this.clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }

        return clubFeatures.isActivityCalendarEnabled();
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final void showEmptyState() {
        ((ImageView) this.findCachedView(R.id.future_thumbnail)).setImageDrawable(this.getResources().getDrawable(R.drawable.no_activities_done));
        TextView textView = (TextView) this.findCachedView(R.id.future_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_title");
        textView.setVisibility(8);
        textView = (TextView) this.findCachedView(R.id.future_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_subtitle");
        textView.setVisibility(8);
        textView = (TextView) this.findCachedView(R.id.future_no_activities_done);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_no_activities_done");
        textView.setVisibility(0);
    }

    @Override
    public final void showLoadingState() {
        TextView textView = (TextView) this.findCachedView(R.id.future_no_activities_done);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_no_activities_done");
        textView.setVisibility(8);
    }

    @Override
    public final void hideTodayCard() {
        RelativeLayout layout = (RelativeLayout) this.findCachedView(R.id.today_promotion_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "today_promotion_holder");
        layout.setVisibility(0);
    }

    @Override
    public final void hideFutureCard() {
        RelativeLayout layout = (RelativeLayout) this.findCachedView(R.id.today_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "today_holder");
        layout.setVisibility(4);
    }

    @Override
    public final void showTodayCard() {
        RelativeLayout layout = (RelativeLayout) this.findCachedView(R.id.today_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "today_holder");
        layout.setVisibility(0);
    }

    @Override
    public final void showFutureCard() {
        RelativeLayout layout = (RelativeLayout) this.findCachedView(R.id.today_promotion_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "today_promotion_holder");
        layout.setVisibility(8);
    }

    @Override
    public final void showCards() {
        this.showCard();
    }

    @Override
    public final void showAllDone() {
        ((ImageView) this.findCachedView(R.id.today_thumbnail)).setImageDrawable(this.getResources().getDrawable(R.drawable.all_activities_done_medal));
        if(this.confettiView == null) {
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            this.confettiView = new ConfettiView(context);
            ConfettiView confetti = this.confettiView;
            if(this.confettiView == null) {
                Intrinsics.throwNpe();
            }

            // -1 is MATCH_PARENT for width and height, so the confetti covers the whole card.
            confetti.setLayoutParams((ViewGroup.LayoutParams) (new RelativeLayout.LayoutParams(-1, -1)));
            confetti = this.confettiView;
            if(this.confettiView == null) {
                Intrinsics.throwNpe();
            }

            View view = (View) confetti;
            Intrinsics.checkParameterIsNotNull(view, "view");
            ((CardView) this.findCachedView(R.id.card)).addView(view, 0);
        }

        ConfettiView confetti = this.confettiView;
        if(confetti == null) {
            Intrinsics.throwNpe();
        }

        // Clearing first keeps a repeated showAllDone from running two spawners at once.
        confetti.subscriptions.clear();
        // The spawner ticks every 60 ms on the main thread; the second action is the error
        // handler.
        confetti.subscriptions.add(Observable.interval(60L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) (new ConfettiView.ConfettiSpawner(confetti)), (Action1) ConfettiView.NoOpAction.INSTANCE));
        // A delayed follow-up action on the confetti view.
        CompositeSubscription subscriptions = confetti.subscriptions;
        // A single value delayed 3000 ms, about 50 spawner ticks at 60 ms each, is handed to
        // ClearSubscriptionsAction; its subscription sits in the same composite, so stopConfetti
        // or a later showAllDone cancels it too.
        Observable just = ScalarSynchronousObservable.create(Boolean.valueOf(true));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        // The delay runs on the computation scheduler, and observeOn then moves the emission to
        // the main thread.
        Observable delayed = just.delay(3000L, unit, scheduler);
        Intrinsics.checkExpressionValueIsNotNull(delayed, "Observable.just(true).de…s, TimeUnit.MILLISECONDS)");
        Intrinsics.checkParameterIsNotNull(delayed, "$receiver");
        Observable scheduled = delayed.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "this.subscribeOn(Schedul…dSchedulers.mainThread())");
        subscriptions.add(RxExtensionsKt.subscribeObservable(scheduled, (Function1) new ConfettiView.ClearSubscriptionsAction(confetti)));
    }

    @Override
    public final void setTodaySubText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = (TextView) this.findCachedView(R.id.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "subtitle");
        textView.setText((CharSequence) text);
    }

    @Override
    public final void addTodayActivity(String url, int drawable) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = this.imageLoader;
        if(this.imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }

        imageLoader.load(url).placeholder(drawable).into((ImageView) this.findCachedView(R.id.today_thumbnail));
    }

    @Override
    public final void setFutureSubText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = (TextView) this.findCachedView(R.id.future_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_subtitle");
        textView.setVisibility(0);
        textView = (TextView) this.findCachedView(R.id.future_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_subtitle");
        textView.setText((CharSequence) text);
    }

    @Override
    public final void addFutureActivity(String url, int drawable) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = this.imageLoader;
        if(this.imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }

        imageLoader.load(url).placeholder(drawable).into((ImageView) this.findCachedView(R.id.future_thumbnail));
    }

    @Override
    public final void setFutureTitleText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = (TextView) this.findCachedView(R.id.future_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_title");
        textView.setVisibility(0);
        textView = (TextView) this.findCachedView(R.id.future_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "future_title");
        textView.setText((CharSequence) text);
    }

    @Override
    public final void hideContent() {
        RelativeLayout layout = (RelativeLayout) this.findCachedView(R.id.future_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "future_holder");
        layout.setVisibility(8);
    }

    @Override
    public final void showRefreshing() {
        RelativeLayout layout = (RelativeLayout) this.findCachedView(R.id.future_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "future_holder");
        layout.setVisibility(0);
    }

    // Looks views up by id once and caches them.
    public final View findCachedView(int id) {
        if(this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        View view = (View) this.viewCache2.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache2.put(id, view);
        }

        return view;
    }

    /**
     * The card's title: opens today's diary.
     */
    static final class TitleClickListener implements View.OnClickListener {
        /**
         * The card is kept rather than the navigator, so the presenter and navigator are looked up
         * on each click.
         */
        final UpcomingActivitiesCard card;

        TitleClickListener(UpcomingActivitiesCard card) {
            this.card = card;
        }

        @Override
        public final void onClick(View it) {
            Navigator navigator = card.getPresenter().navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }
            navigator.openDiary(DateTime.now());
        }
    }

    /**
     * The card's bottom action: opens the activity calendar on today.
     */
    static final class CalendarClickListener implements View.OnClickListener {
        /**
         * Holds the card so the presenter's navigator is fetched on each click, and fails there if
         * it was not injected.
         */
        final UpcomingActivitiesCard card;

        CalendarClickListener(UpcomingActivitiesCard card) {
            this.card = card;
        }

        @Override
        public final void onClick(View it) {
            Navigator navigator = card.getPresenter().navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }
            navigator.openCalendar(DateTime.now(), false);
        }
    }
}
