/*
 * Drives the group detail screen against the test server in three cases: joining from the header
 * row, showing a posted message with its relative time, and loading when IO work is held back
 * until after a pause and resume. The Before method makes IO work run in place, and the third test
 * swaps in a TestScheduler instead; the After method restores all hooks. settle drains the main
 * looper between steps, so results reach the views before they are checked.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerRule;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.group.request.GroupJoinRequest;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * A group is opened from its id; joining it through the header makes the user a member who can
 * post. Its messages show when they were posted.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Before
    public void runRequestsInPlace() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void joiningFromTheHeaderMakesTheUserAMemberWhoCanPost() {
        api.signUp("ann@mail.example", "secret");
        // addGroup returns a long id, which is cast because createIntent takes an int. The group
        // is joinable and allows posting, and the test relies on both for the join and for the
        // post button to show.
        int id = (int) api.server.addGroup(0, "{\"name\":\"Runners\",\"description\":\"Morning runs\",\"joinable\":true,\"allowed_to_post\":true}");

        GroupDetailActivity screen = Robolectric.buildActivity(GroupDetailActivity.class,
                GroupDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        settle();
        assertEquals("Runners", screen.getSupportActionBar().getTitle().toString());
        assertFalse(screen.presenter.group.isMember());
        RecyclerView list = screen.findViewById(R.id.list);
        // Adapter position 0 is the header row that holds the join button.
        // findViewHolderForAdapterPosition only finds rows that are already laid out, and setup
        // followed by settle makes sure this one is.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join_button).performClick();
        settle();

        assertTrue(screen.presenter.group.isMember());
        // The count is 1 because Ann is the only user who has joined.
        assertEquals(1, screen.presenter.group.memberCount);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void aGroupsMessagesShowWhenTheyWerePosted() {
        api.signUp("bob@mail.example", "secret");
        final int id = (int) api.server.addGroup(0, "{\"name\":\"Runners\",\"joinable\":true,\"allowed_to_post\":true}");
        // Bob joins the group before the message is posted to it.
        api.send(new GroupJoinRequest(id, true));
        api.send(new PutJsonRequest() {
            @Override
            protected JSONObject getJsonBody() {
                // JSONObject.put declares the checked JSONException, which getJsonBody cannot
                // throw, so the exception is rethrown unchecked.
                try {
                    return new JSONObject().put("message", "Run at 7?");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            protected String getParams() {
                return "group/" + id + "/message";
            }
        });
        api.signUp("ann@mail.example", "secret");

        GroupDetailActivity screen = Robolectric.buildActivity(GroupDetailActivity.class,
                GroupDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        settle();
        // Position 1 is the first row after the header, here the single message.
        View message = ((RecyclerView) screen.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Run at 7?", ((TextView) message.findViewById(R.id.main_text)).getText().toString());
        // Only the suffix is checked, because the exact relative time depends on how long the test
        // runs.
        assertTrue(((TextView) message.findViewById(R.id.time)).getText().toString().endsWith("ago"));
    }

    @Test
    public void aGroupThatArrivesAfterTheScreenWasLeftBrieflyIsShown() {
        api.signUp("ann@mail.example", "secret");
        int id = (int) api.server.addGroup(0, "{\"name\":\"Runners\",\"joinable\":true}");
        // The group is read and requested only after the screen was paused and resumed.
        TestScheduler io = new TestScheduler();
        // This overrides the Before hook. IO work now waits in the TestScheduler until
        // triggerActions runs it, so nothing has loaded yet when the screen pauses and resumes.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<GroupDetailActivity> screen = Robolectric.buildActivity(GroupDetailActivity.class,
                GroupDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup();
        screen.pause().resume();
        // Three rounds of running the queued IO work and then draining the main looper let work
        // that one round scheduled run in the next.
        for (int i = 0; i < 3; i++) {
            io.triggerActions();
            settle();
        }

        assertEquals(View.GONE, screen.get().findViewById(R.id.loader).getVisibility());
        assertEquals("Runners", screen.get().getSupportActionBar().getTitle().toString());
    }

    private static void settle() {
        // The looper is drained ten times, since a task run in one pass can post further tasks to
        // the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
