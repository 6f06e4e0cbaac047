package velrato.android.virtuagym.structure.presentation.widget.card.challenge.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;
import velrato.common.ui.res.UiResources.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dashboard card for joined challenges. The presenter, userDetails and clubFeatures fields are
 * filled by injection in initViews. The getters throw UninitializedPropertyAccessException if they
 * are read before that.
 */
public final class ChallengeCard extends BaseCard {
    public ChallengeCardPresenter presenter;
    public UserProfile userDetails;
    public ClubFeatureToggles clubFeatures;
    private HashMap _$_findViewCache;

    public final ChallengeCardPresenter getPresenter() {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return challengeCardPresenter;
    }

    public final void setPresenter(ChallengeCardPresenter challengeCardPresenter) {
        Intrinsics.checkParameterIsNotNull(challengeCardPresenter, "<set-?>");
        this.presenter = challengeCardPresenter;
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

    public ChallengeCard(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public ChallengeCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    public ChallengeCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    /**
     * Order matters here. The content view must be set before any cached view lookup. attachView
     * runs last, so the listeners, tints and no-content text exist before the presenter fills the
     * views. hideCard2 keeps the card hidden until refresh calls showCard2.
     */
    @Override
    public final void onCardReady() {
        hideCard();
        View inflate = View.inflate(getContext(), R.layout.widget_challenge_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…get_challenge_card, null)");
        setContentView(inflate);
        View.OnClickListener titleClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCard.this.getPresenter().onTitleClicked();
            }
        };
        Resources resources = getResources();
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Members get a "show all" label and others a "join" label. Both labels use the same
        // listener that opens the overview.
        String string = resources.getString(userProfile.isMember() ? R.string.card_challenge_show_all_challenges : R.string.challenge_join);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(if (… R.string.challenge_join)");
        setBottomAction(string, titleClickListener);
        setTitleClickListener(titleClickListener);
        ((RelativeLayout) _$_findCachedViewById(ViewIds.challenge_2_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCard.this.getPresenter().onChallenge2Clicked();
            }
        });
        ((RelativeLayout) _$_findCachedViewById(ViewIds.challenge_1_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCard.this.getPresenter().onChallenge1Clicked();
            }
        });
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).hideImage();
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).setText(R.string.challenges_card_no_challenges);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "challenge_1_progress_bar");
        // SRC_IN replaces the drawable's colours with the accent colour while keeping its shape,
        // so both bars match the card's accent.
        progressBar.getProgressDrawable().setColorFilter(getMAccentColor().getColor(), PorterDuff.Mode.SRC_IN);
        ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(ViewIds.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar2, "challenge_2_progress_bar");
        progressBar2.getProgressDrawable().setColorFilter(getMAccentColor().getColor(), PorterDuff.Mode.SRC_IN);
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        challengeCardPresenter.attachView(this);
    }

    /**
     * After this call the presenter holds no card, so a load still in progress will not update
     * this view.
     */
    public final void detachPresenter() {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        challengeCardPresenter.detachView();
    }

    // Non-premium members are excluded; otherwise it depends on the club's challenge feature
    @Override
    public final boolean isPromotionEnabled() {
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // isPremium is called statically. The null check above only makes sure injection happened
        // before the profile is used.
        if (!UserProfile.isPremium()) {
            UserProfile userProfile = this.userDetails;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (userProfile.isMember()) {
                return false;
            }
        }
        ClubFeatureToggles clubFeatureToggles = this.clubFeatures;
        if (clubFeatureToggles == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatureToggles.isChallengesEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onCardUpdated() {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        challengeCardPresenter.loadChallenges(this);
    }

    /**
     * Makes the card visible again after onCardReady hid it. The presenter calls this at the end
     * of every showChallenges.
     */
    public final void refresh() {
        showCard();
    }

    @Override
    public final void initViews() {
        // Injection must complete before onCardReady or any getter reads the injected fields.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    public final void setCardTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        setTitle(str);
    }

    public final void setChallenge1Name(String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.challenge_1_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "challenge_1_name");
        textView.setText(str);
    }

    /**
     * The same value drives the bar and the label. For example, 42 sets the bar to 42 and the text
     * to "42%".
     */
    public final void setChallenge1Progress(int i) {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "challenge_1_progress_bar");
        progressBar.setProgress(i);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.challenge_1_progress_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "challenge_1_progress_text");
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(i));
        sb.append('%');
        textView.setText(sb.toString());
    }

    public final void setChallenge2Name(String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.challenge_2_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "challenge_2_name");
        textView.setText(str);
    }

    public final void setChallenge2Progress(int i) {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "challenge_2_progress_bar");
        progressBar.setProgress(i);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.challenge_2_progress_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "challenge_2_progress_text");
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(i));
        sb.append('%');
        textView.setText(sb.toString());
    }

    /**
     * Only reloads when isPromotionEnabled is true, so non-premium members and clubs without
     * challenges never trigger a request from here.
     */
    public final void reload() {
        if (isPromotionEnabled()) {
            ChallengeCardPresenter challengeCardPresenter = this.presenter;
            if (challengeCardPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            challengeCardPresenter.loadChallenges(this);
        }
    }

    /**
     * GONE removes the slot from layout instead of leaving an empty gap.
     */
    public final void hideChallenge1() {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.challenge_1_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "challenge_1_name");
        textView.setVisibility(8);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.challenge_1_progress_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "challenge_1_progress_text");
        textView2.setVisibility(8);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "challenge_1_progress_bar");
        progressBar.setVisibility(8);
    }

    /**
     * Real content replaces the promotion shown for non-members with no challenges.
     */
    public final void showContent() {
        hidePromotion();
    }

    /**
     * Non-members with no challenges see the promotion. Its button opens the challenge overview
     * through the presenter.
     */
    public final void showPromotion() {
        setPromotion(R.drawable.ic_challenges_promotion, R.string.challenge_card_promotion, R.string.challenge_join, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCard.this.getPresenter().onPromotionClicked();
            }
        });
    }

    /**
     * Memoizes findViewById by id. Entries are never removed, so they stay tied to the content
     * view set in onCardReady. A null result is stored, but it reads back as a miss, so the next
     * call searches again.
     */
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
