/*
 * Renders the settings screen of a club member at a fixed screen size with native graphics, so
 * real layout positions and measurements are available. A club sync is run to completion first, so
 * the club's colour is stored before the screen opens. The test then checks that each toolbar
 * child fits between the top padding and the toolbar's height, and that the title text contrasts
 * with the toolbar's background.
 */
package velrato.android.virtuagym.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ServerRule;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.coachsync.CoachSyncManager;

/**
 * A club member's settings toolbar, padded below the status bar and tinted with the club's colour
 * (black for a club that sets none), shows its title and buttons in full and its title readable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsToolbarTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theToolbarShowsItsTitleAndButtonsInFullAndReadableOnTheClubsColour() throws Exception {
        long club = api.annAtGymOne();
        CoachSyncManager sync = new CoachSyncManager();
        ComponentFactory.createAppComponent(RuntimeEnvironment.getApplication()).inject(sync);
        // Runs the club sync synchronously; the manager's fields are injected first because the
        // subscriber uses them.
        rx.Single.create(sync.clubSync.new ClubSyncSubscriber()).toBlocking().value();

        Activity settings = Start.AppHarness.follow(SettingsActivity.newIntent(RuntimeEnvironment.getApplication()));
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The tint is read from the toolbar's background, which is expected to be a plain colour
        // drawable.
        int bar = ((ColorDrawable) toolbar.getBackground()).getColor();
        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // A child starting above the top padding would sit under the status bar; one ending
            // below the height is cut off.
            assertTrue(child + " cut off", child.getTop() >= toolbar.getPaddingTop() && child.getBottom() <= toolbar.getHeight());
            // The last TextView among the children is taken as the title.
            if (child instanceof TextView) {
                title = (TextView) child;
            }
        }
        assertEquals("Settings", title.getText().toString());
        // The laid-out text must fit the view's height, or its lines are clipped.
        assertTrue("title clipped", title.getLayout().getHeight() <= title.getHeight());
        // A contrast ratio of at least 3 between the text colour and the toolbar colour, as
        // computed by ColorUtils.
        assertTrue("title unreadable", ColorUtils.calculateContrast(title.getCurrentTextColor(), bar) >= 3);
    }
}
