/*
 * Runs the animator sets that move the club finder between the list, the map and the club detail
 * in its minimal, opening and full forms. One instance is shared per process. Its view and
 * activity fields are assigned outside this class and must be set before any transition runs. Most
 * transitions take 400 ms and end in a TransitionEndListener, which writes the new state only when
 * the animation ends. handleBack reads the current and previous states and chooses the matching
 * reverse move.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;

import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetailCoordinatorLayout;
import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetailLayoutBehavior;
import velrato.android.virtuagym.club.ui.clubFinder.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterContainer;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListCoordinatorLayout;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListLayoutBehaviour;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

import java.util.List;

public final class ClubFinderTransitionController {

    ClubFinderActivity activity;
    ClubFinderFooterContainer footerContainer;
    ClubFinderFabContainer fabContainer;
    public ClubFinderListCoordinatorLayout listLayout;
    public ClubFinderClubDetailCoordinatorLayout detailLayout;
    private static ClubFinderTransitionController instance;

    public static ClubFinderTransitionController getInstance() {
        if (instance == null) {
            instance = new ClubFinderTransitionController();
        }
        return instance;
    }

    private void hideClubDetail() {
        AnimatorSet hideDetailSet = new AnimatorSet();
        // setDuration on a set applies to every child animator, so all of them run in 400 ms.
        hideDetailSet.setDuration((long) 400);
        // animate the list in from the top
        hideDetailSet.playTogether(listLayout.getToTopAnimator(), activity.getFabToListAnimator());

        // animate the detail layout depending on its state
        if (activity.isMinimalDetailEnabled()) {
            // playTogether can be called several times on one set. Since none of these animators
            // is ordered against another, all of them start at once.
            hideDetailSet.playTogether(detailLayout.getMinimalToOpeningAnimator(), fabContainer.getSlideDownAnimator());
        } else {
            hideDetailSet.playTogether(footerContainer.getSlideDownAnimator(), fabContainer.getSlideDownAnimator());
        }

        // set onFinished listener that updates state
        hideDetailSet.addListener(new TransitionEndListener(ClubFinderState.MAP));
        hideDetailSet.start();
    }

    public void showClubDetail() {
        AnimatorSet showDetailSet = new AnimatorSet();
        showDetailSet.setDuration((long) 400);
        // animate the list out to the bottom
        showDetailSet.play(listLayout.getToBottomAnimator());
        // animate the fab to the right state
        showDetailSet.play(activity.getFabAnimator(activity.getFabPosition()));

        // animate the detail layout depending on its state
        if (activity.isMinimalDetailEnabled()) {
            // The detail ends minimal or opening depending on the activity setting, and the end
            // state follows the same choice.
            showDetailSet.playTogether(detailLayout.getOpeningToMinimalAnimator(), fabContainer.getSlideUpAnimator());
            showDetailSet.addListener(new TransitionEndListener(ClubFinderState.MINIMAL));
        } else {
            showDetailSet.playTogether(footerContainer.getSlideUpAnimator(), fabContainer.getSlideUpAnimator());
            showDetailSet.addListener(new TransitionEndListener(ClubFinderState.OPENING));
        }

        showDetailSet.start();
    }

    public void expandClubDetail() {
        AnimatorSet expandDetailSet = new AnimatorSet();
        expandDetailSet.setDuration((long) 400);
        // Played in sequence, so the footer slides up only after the detail layout reaches its
        // opening form.
        expandDetailSet.playSequentially(detailLayout.getMinimalToOpeningAnimator(), footerContainer.getSlideUpAnimator());
        expandDetailSet.addListener(new TransitionEndListener(ClubFinderState.OPENING));
        expandDetailSet.start();
    }

    public void expandClubDetailFull() {
        AnimatorSet expandDetailSetFull = new AnimatorSet();
        expandDetailSetFull.setDuration((long) 400);
        expandDetailSetFull.play(detailLayout.getMinimalToFullAnimatorSet());
        expandDetailSetFull.addListener(new TransitionEndListener(ClubFinderState.FULL));
        expandDetailSetFull.start();
    }

    public void handleBack() {
        AnimatorSet backAnimatorSet;
        // Both values are read once, before any animation starts; the state only changes when an
        // animation ends.
        final int currentState = ClubFinderState.getInstance().currentState;
        final int previousState = ClubFinderState.getInstance().getPreviousState();

        switch (currentState) {
            case ClubFinderState.LIST:
                AppBarLayout listAppBar = (AppBarLayout) listLayout.findViewById(R.id.appbar);
                RecyclerView listRecyclerView = (RecyclerView) listLayout.findViewById(R.id.club_finder_list);
                ClubFinderListLayoutBehaviour listLayoutBehaviour = (ClubFinderListLayoutBehaviour) ((CoordinatorLayout.LayoutParams) listAppBar.getLayoutParams()).getBehavior();
                listRecyclerView.scrollToPosition(0);
                // The list is put back at its first item, and the app bar gets a negative fling
                // proportional to its height. A 200 px bar gives -200 × 0.45 × 15 = -1350. The
                // state becomes MAP at once, with no animator.
                listLayoutBehaviour.onNestedFling(listLayout, listAppBar, null, 0, -listAppBar.getHeight() * 0.45f * 15, false);
                ClubFinderState.getInstance().setState(ClubFinderState.MAP);
                break;
            case ClubFinderState.OPENING:
                hideClubDetail();
                break;
            case ClubFinderState.MINIMAL:
                // If minimal was entered straight from the map, back hides the detail; otherwise
                // it returns to the opening form.
                if (previousState == ClubFinderState.MAP) {
                    hideClubDetail();
                } else {
                    expandClubDetail();
                }
                break;
            case ClubFinderState.FULL:
                AnimatorSet stateAnimatorSet;
                // Walk through state history and set state
                List<Integer> stateHistory = ClubFinderState.getInstance().stateHistory;
                // Walks the history from newest down to index 1; index 0 is never checked. The
                // first MAP, MINIMAL or LIST found decides the move, and other values are skipped.
                // With history [0, LIST, MAP, OPENING, MINIMAL], MINIMAL is found first and full
                // shrinks to minimal.
                for (int i = stateHistory.size() - 1; i > 0; i--) {
                    int state = stateHistory.get(i);
                    switch (state) {
                        case ClubFinderState.MAP:
                            // Collapse/animate to state
                            backAnimatorSet = new AnimatorSet();
                            backAnimatorSet.setDuration(400);

                            AppBarLayout appBarLayout = (AppBarLayout) detailLayout.findViewById(R.id.appbar);
                            // A negative top means the app bar is partly scrolled off. It is flung
                            // back first, and the set waits 400 ms so the fling can run before the
                            // collapse. A 300 px bar gives a velocity of -1800.
                            if (appBarLayout.getTop() < 0) {
                                RecyclerView recyclerView = (RecyclerView) detailLayout.findViewById(R.id.club_services_grid);
                                ClubFinderClubDetailLayoutBehavior clubDetailLayoutBehavior = (ClubFinderClubDetailLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                clubDetailLayoutBehavior.onNestedFling(detailLayout, appBarLayout, recyclerView, 0, -appBarLayout.getHeight() * 0.4f * 15, false);
                                backAnimatorSet.setStartDelay(400);
                            }
                            backAnimatorSet.play(detailLayout.getFullToOpeningAnimatorSet());
                            backAnimatorSet.playTogether(listLayout.getToTopAnimator(), activity.getFabToListAnimator());
                            // Ends in the state found in the history, here MAP.
                            backAnimatorSet.addListener(new TransitionEndListener(state));
                            backAnimatorSet.start();
                            return;
                        case ClubFinderState.MINIMAL:
                            backAnimatorSet = new AnimatorSet();
                            backAnimatorSet.setDuration(400);

                            AppBarLayout appBarLayout1 = (AppBarLayout) detailLayout.findViewById(R.id.appbar);
                            if (appBarLayout1.getTop() < 0) {
                                RecyclerView recyclerView1 = (RecyclerView) detailLayout.findViewById(R.id.club_services_grid);
                                ClubFinderClubDetailLayoutBehavior clubDetailLayoutBehavior1 = (ClubFinderClubDetailLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout1.getLayoutParams()).getBehavior();
                                clubDetailLayoutBehavior1.onNestedFling(detailLayout, appBarLayout1, recyclerView1, 0, -appBarLayout1.getHeight() * 0.4f * 15, false);
                                backAnimatorSet.setStartDelay(400);
                            }
                            backAnimatorSet.play(detailLayout.getFullToMinimalAnimatorSet());
                            backAnimatorSet.addListener(new TransitionEndListener(state));
                            backAnimatorSet.start();
                            return;
                        case ClubFinderState.LIST:
                            // Runs the same animations as the MAP case, but ends in LIST.
                            stateAnimatorSet = detailLayout.getFullToOpeningAnimatorSet();
                            backAnimatorSet = new AnimatorSet();
                            backAnimatorSet.setDuration(400);

                            AppBarLayout appBarLayout2 = (AppBarLayout) detailLayout.findViewById(R.id.appbar);
                            if (appBarLayout2.getTop() < 0) {
                                RecyclerView recyclerView2 = (RecyclerView) detailLayout.findViewById(R.id.club_services_grid);
                                ClubFinderClubDetailLayoutBehavior clubDetailLayoutBehavior2 = (ClubFinderClubDetailLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout2.getLayoutParams()).getBehavior();
                                clubDetailLayoutBehavior2.onNestedFling(detailLayout, appBarLayout2, recyclerView2, 0, -appBarLayout2.getHeight() * 0.4f * 15, false);
                                backAnimatorSet.setStartDelay(400);
                            }
                            backAnimatorSet.play(stateAnimatorSet);
                            backAnimatorSet.playTogether(listLayout.getToTopAnimator(), activity.getFabToListAnimator());
                            backAnimatorSet.addListener(new TransitionEndListener(state));
                            backAnimatorSet.start();
                            return;
                    }
                }
                // If no MAP, MINIMAL or LIST is found, nothing animates and the state stays FULL.
                break;
        }
    }

    /**
     * Cancelling an Animator also calls onAnimationEnd, so this writes the target state on cancel
     * as well.
     */
    public final class TransitionEndListener extends AnimatorEndAdapter {

        private int targetState;

        public TransitionEndListener(int targetState) {
            this.targetState = targetState;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            ClubFinderState.getInstance().setState(targetState);
        }
    }
}
