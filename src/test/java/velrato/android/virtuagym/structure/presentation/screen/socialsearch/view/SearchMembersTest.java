/*
 * Opens SocialSearchActivity on the member tab against the fake server, types a name and picks the
 * single match. Typing into the search field is enough to start the query. With io work run in
 * place, idling the main looper lets the result list fill. Clicking the row must finish the
 * activity with result code 601 and the picked member's JSON in EXTRA_SOCIAL_SEARCH_ITEM.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SocialSearchTab;

/** Searching members to write to: the member typed is found and, picked, handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SearchMembersTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTypedMemberIsFoundAndPickedForTheCaller() {
        // Two members exist, so a search for "bob" must filter rather than list everyone.
        api.signUp("bob@mail.example", "secret");
        api.signUp("ann@mail.example", "secret");
        SocialSearchActivity search = Robolectric.buildActivity(SocialSearchActivity.class, SocialSearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), SocialSearchTab.MEMBER, true, true)).setup().get();
        idle();

        ((EditText) search.findViewById(R.id.search)).setText("bob");
        idle();
        RecyclerView members = search.findViewById(R.id.list);
        assertEquals(1, members.getAdapter().getItemCount());

        // Clicks the first row, the only match, as the user picking that member.
        members.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(search.isFinishing());
        assertEquals(601, shadowOf(search).getResultCode());
        // The extra carries the picked member as JSON, and its id field must be 2.
        assertTrue(shadowOf(search).getResultIntent().getStringExtra(SocialSearchActivity.EXTRA_SOCIAL_SEARCH_ITEM).contains("\"id\":2"));
    }
}
