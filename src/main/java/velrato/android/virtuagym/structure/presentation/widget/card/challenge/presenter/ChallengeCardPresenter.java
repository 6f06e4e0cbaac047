/*
 * Fills a dashboard card with the user's joined challenges. It shows the locally stored list as
 * soon as the card view is attached, then refreshes it from the server when a connection is
 * available. attachView parses the database cursor and passes the result straight to
 * showChallenges. loadChallenges starts a ChallengeLoadTask whose result returns through a
 * callback into the same showChallenges. The attached ChallengeCard is held in the card field
 * between attachView or loadChallenges and detachView, and the ids of the two displayed challenges
 * are kept so that click handlers can open their detail screens.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter;

import android.database.Cursor;
import android.widget.ProgressBar;
import android.widget.TextView;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader.ChallengeCardLoader;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.loader.ChallengeCursorListener;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.tasks.ChallengeLoadTask;
import velrato.common.ui.res.UiResources.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCardPresenter {
    /**
     * The attached view. Set by attachView and loadChallenges, and cleared by detachView. The load
     * callback checks it, and showChallenges assumes it is non-null.
     */
    ChallengeCard card;
    public ChallengeCardLoader challengeInteractor;
    public Navigator navigator;
    public ResourceProvider stringProvider;
    public UserProfile userDetails;
    public NetworkDetector connectivity;
    public ClubFeatureToggles clubFeatures;
    /**
     * Challenge ids shown in the first and second slot. They stay 0 until showChallenges fills a
     * slot, and onChallenge1Clicked and onChallenge2Clicked pass them to the navigator.
     */
    private int challenge1Id;
    private int challenge2Id;

    /**
     * Renders from the local database synchronously, with no network call, so the card has content
     * before any load finishes.
     */
    public final void attachView(ChallengeCard challengeCard) {
        this.card = challengeCard;
        if (this.clubFeatures.isChallengesEnabled()) {
            Cursor cursor = Virtuagym.database.getChallengeCursor();
            try {
                showChallenges(ChallengeCardLoader.parseActiveChallenges(cursor));
            } finally {
                // The cursor is closed in the finally block even if parsing or rendering throws.
                // The null check skips closing when the database returned no cursor.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            // 8 is View.GONE. The card takes no layout space when the club has challenges switched
            // off.
            this.card.setVisibility(8);
        }
    }

    public final void detachView() {
        this.card = null;
    }

    /**
     * Rebinds the card and refreshes from the server. It does nothing when challenges are disabled
     * or there is no connection, so the card keeps whatever attachView showed.
     */
    public final void loadChallenges(ChallengeCard challengeCard) {
        this.card = challengeCard;
        if (!this.clubFeatures.isChallengesEnabled()) {
            return;
        }
        if (this.connectivity.isConnected()) {
            ChallengeCardLoader loader = this.challengeInteractor;
            ChallengeCardLoader.ChallengesCallback callback = new ChallengeCardLoader.ChallengesCallback() {
                @Override
                public final void onChallengesLoaded(List<ChallengeInfo> list) {
                    // The task may finish after detachView has cleared the card. In that case the
                    // result is dropped rather than drawn into a detached view.
                    if (ChallengeCardPresenter.this.card != null) {
                        ChallengeCardPresenter.this.showChallenges(list);
                    }
                }
            };
            // Joined challenges, requested on behalf of the current user and club
            String url = BaseApplication.thumbnailCache.buildUrl("challenge/joined", 0, new String[0]) + "&act_as_user="
                    + loader.dataSource.getUserId();
            // The request URL carries both the user id from the loader's data source and the
            // primary club id as act_as parameters.
            String clubUrl = url + "&act_as_club=" + BaseApplication.prefs.getPrimaryClubId();
            ChallengeCursorListener listener = new ChallengeCursorListener(loader,
                    callback);
            // The listener wraps the loader and the callback above. It is the path by which the
            // task's result reaches onChallengesLoaded.
            new ChallengeLoadTask(clubUrl, true, false, listener).execute(new Void[0]);
        }
    }

    /**
     * Draws up to two challenges from the list into the card's two slots and ends by calling
     * card.refresh, which makes the card visible. It requires a non-null card.
     */
    final void showChallenges(List<ChallengeInfo> list) {
        int size = list.size();
        // For 3 challenges the title is the card title string followed by " (3)". For an empty
        // list str is empty, but the space is still appended.
        String str = size > 0 ? "(" + size + ")" : "";
        this.card.setCardTitle(this.stringProvider.getString(R.string.challenges_card_title) + ' ' + str);
        if (list.isEmpty()) {
            // With nothing to show, members see the no-content message and non-members see the
            // promotion. Both then hide slot one, and execution falls through to hide slot two
            // below.
            if (this.userDetails.isMember()) {
                NoContentView noContentView = (NoContentView) this.card._$_findCachedViewById(ViewIds.no_content);
                noContentView.setVisibility(0);
            } else {
                this.card.showPromotion();
            }
            this.card.hideChallenge1();
        } else {
            // showContent removes any promotion left from an earlier empty result before the
            // challenge rows are made visible.
            this.card.showContent();
            NoContentView noContentView2 = (NoContentView) this.card._$_findCachedViewById(ViewIds.no_content);
            noContentView2.setVisibility(8);
            if (list.size() > 0) {
                ChallengeInfo challengeInfo = list.get(0);
                this.card.setChallenge1Name(challengeInfo.name);
                this.card.setChallenge1Progress(challengeInfo.progressPercent);
                this.challenge1Id = challengeInfo.challengeId;
                ChallengeCard challengeCard = this.card;
                TextView textView = (TextView) challengeCard._$_findCachedViewById(ViewIds.challenge_1_name);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "challenge_1_name");
                textView.setVisibility(0);
                TextView textView2 = (TextView) challengeCard._$_findCachedViewById(ViewIds.challenge_1_progress_text);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "challenge_1_progress_text");
                textView2.setVisibility(0);
                ProgressBar progressBar = (ProgressBar) challengeCard._$_findCachedViewById(ViewIds.challenge_1_progress_bar);
                Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "challenge_1_progress_bar");
                progressBar.setVisibility(0);
            } else {
                this.card.hideChallenge1();
            }
            // With two or more entries, entries after index 1 are ignored. The early return skips
            // the hiding of slot two below.
            if (list.size() > 1) {
                ChallengeInfo challengeInfo2 = list.get(1);
                this.card.setChallenge2Name(challengeInfo2.name);
                this.card.setChallenge2Progress(challengeInfo2.progressPercent);
                this.challenge2Id = challengeInfo2.challengeId;
                ChallengeCard challengeCard2 = this.card;
                TextView textView3 = (TextView) challengeCard2._$_findCachedViewById(ViewIds.challenge_2_name);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "challenge_2_name");
                textView3.setVisibility(0);
                TextView textView4 = (TextView) challengeCard2._$_findCachedViewById(ViewIds.challenge_2_progress_text);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "challenge_2_progress_text");
                textView4.setVisibility(0);
                ProgressBar progressBar2 = (ProgressBar) challengeCard2._$_findCachedViewById(ViewIds.challenge_2_progress_bar);
                Intrinsics.checkExpressionValueIsNotNull((Object) progressBar2, "challenge_2_progress_bar");
                progressBar2.setVisibility(0);
                this.card.refresh();
                return;
            }
        }
        // Reached for an empty list or a list of exactly one. Slot two's name, percentage and bar
        // are set to GONE.
        ChallengeCard challengeCard3 = this.card;
        TextView textView5 = (TextView) challengeCard3._$_findCachedViewById(ViewIds.challenge_2_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView5, "challenge_2_name");
        textView5.setVisibility(8);
        TextView textView6 = (TextView) challengeCard3._$_findCachedViewById(ViewIds.challenge_2_progress_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView6, "challenge_2_progress_text");
        textView6.setVisibility(8);
        ProgressBar progressBar3 = (ProgressBar) challengeCard3._$_findCachedViewById(ViewIds.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar3, "challenge_2_progress_bar");
        progressBar3.setVisibility(8);
        this.card.refresh();
    }

    public final void onTitleClicked() {
        this.navigator.openChallengeOverview();
    }

    public final void onChallenge2Clicked() {
        this.navigator.openChallengeDetail(this.challenge2Id);
    }

    public final void onChallenge1Clicked() {
        this.navigator.openChallengeDetail(this.challenge1Id);
    }

    public final void onPromotionClicked() {
        this.navigator.openChallengeOverview();
    }
}
