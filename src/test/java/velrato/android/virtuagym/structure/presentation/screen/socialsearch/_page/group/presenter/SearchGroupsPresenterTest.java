/*
 * Tests SearchGroupsPresenter directly, without an activity, against the fake server. setUp seeds
 * three groups and wires a GroupService by hand onto the rule's api client. It gives the presenter
 * a RecordingView that copies the shown names and the no-content flag into the test's fields.
 * subscribeToSearchQuery then makes the presenter answer queries pushed through SocialSearchRelay.
 * The onlyPostable field is what the view reports for shouldShowOnlyPostable, so a test can switch
 * the presenter to post-picking mode between queries.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.group.response.GroupDetailResponseType;
import velrato.android.common.structure.domain.api.group.response.GroupResponseType;
import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.model.group.GroupMapper;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The groups tab of the social search: a typed query lists the groups whose name holds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SearchGroupsPresenterTest {

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Holds the names from the latest showGroups call; noContent and onlyPostable mirror the
     * view's flag and mode.
     */
    private final List<String> shown = new ArrayList<>();
    private boolean noContent;
    private boolean onlyPostable;
    private SearchGroupsPresenter presenter;

    @Before
    public void setUp() {
        // io work runs on the calling thread, so a submitted query's results are ready after the
        // next looper idle.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        api.signUp("ann@mail.example", "secret");
        // Two group names hold "run" and one does not, which the query test relies on; only
        // Runners is open to posts.
        api.server.addGroup(0, "{\"name\":\"Runners\",\"description\":\"\",\"joinable\":true,\"allowed_to_post\":true}");
        api.server.addGroup(0, "{\"name\":\"Run club\",\"description\":\"\",\"joinable\":true}");
        api.server.addGroup(0, "{\"name\":\"Lifters\",\"description\":\"\",\"joinable\":true}");

        GroupService groups = new GroupService();
        groups.service = api.apiCall;
        groups.groupResponseParser = new GroupResponseType();
        groups.groupDetailResponseParser = new GroupDetailResponseType();
        groups.groupMapper = new GroupMapper();
        presenter = new SearchGroupsPresenter();
        presenter.repository = groups;
        presenter.view = new RecordingView();
        // From here the presenter answers each query that SocialSearchRelay carries.
        presenter.subscribeToSearchQuery();
        idle();
    }

    @After
    public void tearDown() {
        // Clearing the presenter's subscriptions stops it hearing the static relay in later tests;
        // the Rx hook is reset for the same reason.
        presenter.subscriptions.clear();
        RxJavaHooks.reset();
    }

    @Test
    public void aQueryListsTheMatchingGroupsAndAPickForAPostOnlyThoseOpenToPosts() {
        SocialSearchRelay.submitQuery("run");
        idle();
        // "run" matches Runners and Run club whatever their case, and leaves out Lifters.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("Runners") && shown.contains("Run club"));

        SocialSearchRelay.submitQuery("swim");
        idle();
        // No group name holds "swim", so the view is told there is no content.
        assertTrue(noContent);

        // Picking a group to post in leaves out the groups the user is not in or can't post in.
        api.server.addGroup(0, "{\"name\":\"Rowers\",\"description\":\"\",\"joinable\":true,\"allowed_to_post\":true}");
        onlyPostable = true;
        SocialSearchRelay.submitQuery("ro");
        idle();
        // Rowers is the only name holding "ro", so the empty result comes from the post filter,
        // not from the query.
        assertTrue(noContent);
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * View double that records what the presenter shows; pagination and list visibility calls are
     * ignored.
     */
    private final class RecordingView implements SearchGroupsPresenter.View {
        @Override
        public void showGroups(List<GroupItem> items) {
            // showGroups replaces the list, so names from an earlier query are dropped first.
            shown.clear();
            for (GroupItem item : items) {
                shown.add(item.name);
            }
        }

        @Override
        public void appendGroups(List<GroupItem> items) {
        }

        @Override
        public void resetPagination() {
        }

        @Override
        public void showNoContent() {
            noContent = true;
        }

        @Override
        public void hideNoContent() {
            noContent = false;
        }

        @Override
        public void showList() {
        }

        @Override
        public void hideList() {
        }

        @Override
        public boolean shouldShowOnlyPostable() {
            return onlyPostable;
        }
    }
}
