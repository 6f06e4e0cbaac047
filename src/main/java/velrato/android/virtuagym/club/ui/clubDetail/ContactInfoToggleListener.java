/*
 * Expands or collapses a list of contact rows together on each click, and flips the indicator icon
 * in step. A single boolean tracks the state; it starts false, so the first click expands. The
 * listener does not look at how the rows are currently shown.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import velrato.android.virtuagym.ui.animation.CollapseAnimation;
import velrato.android.virtuagym.ui.animation.ExpandAnimation;

import java.util.ArrayList;
import java.util.List;

final class ContactInfoToggleListener implements View.OnClickListener {

    /**
     * The constructor replaces this empty list with the one passed in, stored by reference. Later
     * changes to that list affect later clicks.
     */
    private List<LinearLayout> containers = new ArrayList<>();
    private final View icon;
    private boolean expanded;

    public ContactInfoToggleListener(View icon, List<LinearLayout> containers) {
        this.icon = icon;
        this.containers = containers;
    }

    @Override
    public final void onClick(View v) {
        Animation animation;
        FlipAnimation flipAnimation;

        // When collapsing, the reverse flip turns the icon from 180 back to 0 degrees; when
        // expanding, the forward flip turns it from 0 to 180.
        if (expanded) {
            flipAnimation = new FlipAnimation(icon, true);
        } else {
            flipAnimation = new FlipAnimation(icon, false);
        }

        icon.startAnimation(flipAnimation);

        for (int i = 0; i < containers.size(); i++) {
            LinearLayout container = containers.get(i);

            if (expanded) {
                animation = new CollapseAnimation(container);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setDuration(animation.getDuration());
                container.setAnimation(animation);
            } else {
                animation = new ExpandAnimation(container);
                animation.setInterpolator((new AccelerateInterpolator()));
                animation.setDuration(animation.getDuration());
                container.setAnimation(animation);
            }

            // Each row starts the animation just attached to it, so all rows move at the same
            // time.
            container.startAnimation(container.getAnimation());
        }

        // The flag is toggled after the animations start, so the next click runs the opposite
        // direction.
        expanded = !expanded;
    }
}
