/*
 * Drives the history card. Injection in initViews fills the presenter, user profile and club
 * toggles. onCardReady then builds the content, title, bottom action and overflow menu, and hands
 * the card to the presenter. Taps on the bottom action and on overflow items go to presenter
 * methods. onCardUpdated starts the presenter, and refreshIfVisible reloads it only when
 * isPromotionEnabled allows. The injected fields stay null until initViews runs, and every read of
 * them throws an uninitialized-property exception before then.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.presenter.HistoryCardPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryCard extends BaseCard {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Filled by initViews through the view component; each direct read below checks for null and
     * throws a named uninitialized-property exception instead of failing later with a
     * NullPointerException.
     */
    @Inject
    public HistoryCardPresenter presenter;
    /**
     * Read by isPromotionEnabled for the trial-expired check.
     */
    @Inject
    public UserProfile userDetails;
    /**
     * Read by isPromotionEnabled to decide from the activity calendar toggle.
     */
    @Inject
    public ClubFeatureToggles clubFeatures;
    /**
     * Map from view id to the view found for it, created on first use by findCachedView.
     */
    private HashMap _$_findViewCache;

    public final HistoryCardPresenter getPresenter() {
        HistoryCardPresenter historyCardPresenter = this.presenter;
        if (historyCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return historyCardPresenter;
    }
    /**
     * Rejects null, so the presenter can be replaced but never cleared through this setter.
     */
    public final void setPresenter(HistoryCardPresenter historyCardPresenter) {
        Intrinsics.checkParameterIsNotNull(historyCardPresenter, "<set-?>");
        this.presenter = historyCardPresenter;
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

    public HistoryCard(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Unlike the one-argument form, both layout constructors also reject a null attribute set.
     */
    public HistoryCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    public HistoryCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    protected final void onCardReady() {
        // Inflated with no parent; the view is handed to setContentView rather than attached here.
        final View inflate = View.inflate(getContext(), R.layout.widget_history_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…idget_history_card, null)");
        setContentView(inflate);
        // The bottom action asks the presenter to refresh today's data.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HistoryCard.this.getPresenter().refreshToday();
            }
        };
        String string = getResources().getString(R.string.card_history_show_activity_calendar);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…y_show_activity_calendar)");
        setBottomAction(string, listener);
        String string2 = getResources().getString(R.string.history_card_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) string2, "resources.getString(R.string.history_card_title)");
        setTitle(string2);
        // The order of the option array matters: the listener maps index 0 to seven days and any
        // other index to four weeks.
        setOverflowMenu(getResources().getStringArray(R.array.history_card_overflow_options),
                getOverflowOptionsOnItemSelectedListener());
        // The presenter gets the card last, after content, title and menus are already set.
        HistoryCardPresenter historyCardPresenter = this.presenter;
        if (historyCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        historyCardPresenter.setCard(this);
    }

    @Override
    public final void initViews() {
        // Fills the three injected fields; until this runs, the getters and every method that
        // reads them throw.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    private final BaseCard.OverflowItemListener getOverflowOptionsOnItemSelectedListener() {
        return new BaseCard.OverflowItemListener() {
            @Override
            public final void onItemSelected(int i) {
                // Any index other than 0, not only 1, selects the four-week view.
                if (i == 0) {
                    HistoryCard.this.getPresenter().showSevenDays();
                } else {
                    HistoryCard.this.getPresenter().showFourWeeks();
                }
            }
        };
    }

    /**
     * A non-premium user whose trial has expired gets false whatever the club toggles say; every
     * other user gets the activity calendar toggle. Example: a premium user in a club with the
     * calendar off gets false, and with it on gets true.
     */
    @Override
    public final boolean isPromotionEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (!UserProfile.isPremium()) {
            UserProfile userProfile2 = this.userDetails;
            if (userProfile2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (userProfile2.isTrialExpired()) {
                return false;
            }
        }
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isActivityCalendarEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Each update restarts the presenter through start, where refreshIfVisible calls reload
     * instead.
     */
    @Override
    public final void onCardUpdated() {
        HistoryCardPresenter historyCardPresenter = this.presenter;
        if (historyCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        historyCardPresenter.start();
    }

    public final void refresh() {
        HistoryCardPresenter historyCardPresenter = this.presenter;
        if (historyCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        historyCardPresenter.unsubscribe();
    }

    /**
     * Reloads only when isPromotionEnabled says the card is shown.
     * A card hidden until a sync turned its feature on is set up first, as refreshCard does.
     */
    public final void refreshIfVisible() {
        if (isPromotionEnabled()) {
            if (findCachedViewById(R.id.card).getVisibility() != View.VISIBLE) {
                refreshCard();
            }
            HistoryCardPresenter historyCardPresenter = this.presenter;
            if (historyCardPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            historyCardPresenter.reload();
        }
    }

    /**
     * Looks a view up by id once and answers later requests from the map. A null result is stored
     * too, but get then returns null again, so a missing id is searched for on every call.
     */
    public final View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
