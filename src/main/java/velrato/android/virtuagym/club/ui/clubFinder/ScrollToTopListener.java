/*
 * Brings the club finder list back to its top once its animation ends, reaching the list layout
 * through the controller's public listLayout. It scrolls the RecyclerView to its first item, then
 * flings the app bar through the list layout's behaviour. The velocity is the app bar height ×
 * 0.45 × 15, negated; a 200 px bar gives -1350.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.Animator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;

import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListLayoutBehaviour;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

final class ScrollToTopListener extends AnimatorEndAdapter {

    final ClubFinderTransitionController controller;

    ScrollToTopListener(ClubFinderTransitionController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppBarLayout appBarLayout = (AppBarLayout) controller.listLayout.findViewById(R.id.appbar);
        RecyclerView recyclerView = (RecyclerView) controller.listLayout.findViewById(R.id.club_finder_list);
        ClubFinderListLayoutBehaviour behaviour = (ClubFinderListLayoutBehaviour) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // The list is scrolled to its first item before the app bar is flung.
        recyclerView.scrollToPosition(0);
        // No nested scrolling child is passed here, whereas the controller's detail flings pass
        // the services grid.
        behaviour.onNestedFling(controller.listLayout, appBarLayout, null, 0, -appBarLayout.getHeight() * 0.45f * 15, false);
    }
}
