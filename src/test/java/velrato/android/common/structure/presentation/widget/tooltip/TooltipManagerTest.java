/*
 * Checks how a tooltip manager picks which of a provider's tooltips to show, and that it lays each
 * one over the activity window. The setup makes one button the whole content view and anchors two
 * tooltips to it. Each test asks the manager for a tooltip on the same screen key, then looks for
 * the shown view among the decor view's direct children. Show counts and done state are read from
 * the tooltip objects the provider returns, which the manager changes in place.
 */
package velrato.android.common.structure.presentation.widget.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.UiKitComponent;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class TooltipManagerTest {
    private AppCompatActivity activity;
    private ArrayList<Tooltip> tooltips;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiKitComponent.install(activity);
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        // A mutable list of the same two objects is returned on every provider call, so counts and
        // done marks carry over between calls.
        tooltips = new ArrayList<>(Arrays.asList(
                new Tooltip("first", "First tip", anchor, TooltipPosition.BOTTOM, true),
                new Tooltip("second", "Second tip", anchor, TooltipPosition.TOP, true)));
    }

    @Test
    public void showsOneTooltipPerCallInTurnAndStopsShowingADoneOne() {
        TooltipManager manager = new TooltipManager();
        TooltipManager.TooltipProvider provider = () -> tooltips;

        manager.showTooltip(provider, "home");
        TooltipViewImpl shown = findTooltip();
        assertNotNull(shown);
        // One call shows only the first tooltip and raises its count to 1. The second stays
        // unshown.
        assertEquals(1, tooltips.get(0).timesShown);

        // A touch outside a persistent tooltip closes it.
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // After the outside touch the view is gone from the decor, so findTooltip returns null.
        assertNull(findTooltip());

        manager.showTooltip(provider, "home");
        // The next call moves on to the second tooltip rather than showing the first again.
        assertEquals(1, tooltips.get(1).timesShown);
        manager.dismissTooltip("second");
        assertNull(findTooltip());
        // Dismissing by id removes the view and also marks the tooltip so it is not shown again.
        assertFalse(tooltips.get(1).shouldShow());
    }

    @Test
    public void aTooltipBeforeTheLastShownOneComesBackWhenTheLaterOnesAreDone() {
        TooltipManager manager = new TooltipManager();
        TooltipManager.TooltipProvider provider = () -> tooltips;

        manager.showTooltip(provider, "home");
        // The first tooltip is shown and closed. The second is marked done without ever being
        // shown, so no tooltip after the last shown one is left.
        findTooltip().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        tooltips.get(1).markActionDone();

        manager.showTooltip(provider, "home");
        assertNotNull(findTooltip());
        // With the later one done, the manager goes back to the first, and its count reaches 2.
        assertEquals(2, tooltips.get(0).timesShown);
    }

    /**
     * Searches only direct children of the decor view and returns the first match, or null if
     * there is none.
     */
    private TooltipViewImpl findTooltip() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TooltipViewImpl) {
                return (TooltipViewImpl) child;
            }
        }
        return null;
    }
}
