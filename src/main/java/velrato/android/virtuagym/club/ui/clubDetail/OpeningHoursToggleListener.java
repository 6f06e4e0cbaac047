/*
 * Toggles the opening-hours drop-down between expanded and collapsed on each click and flips the
 * toggle icon in step. The expanded flag starts false, so the first click expands.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.view.animation.Animation;

import velrato.android.virtuagym.ui.animation.CollapseAnimation;
import velrato.android.virtuagym.ui.animation.ExpandAnimation;

final class OpeningHoursToggleListener implements View.OnClickListener {

    private final View dropDown;
    private final View toggleIcon;
    private boolean expanded;

    public OpeningHoursToggleListener(View dropDown, View toggleIcon) {
        this.dropDown = dropDown;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public final void onClick(View v) {
        Animation animation;
        FlipAnimation flipAnimation;

        if (expanded) {
            animation = new CollapseAnimation(dropDown);
            flipAnimation = new FlipAnimation(toggleIcon, true);
        } else {
            animation = new ExpandAnimation(dropDown);
            flipAnimation = new FlipAnimation(toggleIcon, false);
        }

        // The flip takes the expand or collapse duration instead of its own 450 ms, so the icon
        // and the drop-down finish together.
        flipAnimation.setDuration(animation.getDuration());
        toggleIcon.startAnimation(flipAnimation);
        dropDown.startAnimation(animation);
        // The flag is toggled after both animations start, so the next click reverses them.
        expanded = !expanded;
    }
}
