/*
 * Checks that ClientProPresenter writes a client's pro state both to the local client store and to
 * the club's server. Each check uses the client that CoachClubRule selects. open wires a presenter
 * with working collaborators and a view proxy that records the name of each view call, then calls
 * load. waitFor pumps the main looper until a named view call arrives and then clears the record,
 * so each wait only sees calls made after the previous one. atTheClub reads the club's client list
 * from the API, so the server's state can be compared with the stored one.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.structure.domain.client.CoachClubRule.await;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter;
import velrato.android.virtuagym.structure.domain.client.CoachClubRule;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.ClientProUpdater;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The pro screen of a client, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ClientProPresenterTest {

    @Rule
    public final CoachClubRule coach = new CoachClubRule();

    /**
     * The same query object serves setup, the presenter and the assertions, so all of them read
     * one store.
     */
    private final CoachClientDbQuery clients = new CoachClientDbQuery();
    /**
     * Names of the view methods called, in order; every successful waitFor clears it.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Id that load and getCoachClient use; the view proxy also returns it from any view method
     * whose return type is long.
     */
    private long localId;

    @Before
    public void wire() {
        clients.coachClientDao = new CoachClientMapper();
        // The client must be selected before the store is queried, because get(0) below takes the
        // first stored client.
        coach.selectedClient("Ann");
        localId = await(clients.getAllCoachClients()).get(0).serverId;
    }

    private ClientProPresenter open() {
        ClientProPresenter presenter = new ClientProPresenter();
        presenter.clientDataMapper = clients;
        // The updater gets its own repository and a club member API on the rule's service, so a
        // save reaches the server as well as the store.
        presenter.clientUpdater = new ClientProUpdater();
        presenter.clientUpdater.coachClientDataMapper = new CoachClientRepository();
        presenter.clientUpdater.coachClientMapper = new CoachClientMapper();
        presenter.clientUpdater.clubMemberRequester = new ClubMemberApi();
        presenter.clientUpdater.clubMemberRequester.service = coach.api.apiCall;
        // The proxy returns null for every return type except long, so a view method that returns
        // another primitive type would fail when Java unboxes the null.
        presenter.view = (ClientProPresenter.ClientProView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ClientProPresenter.ClientProView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == long.class ? localId : null;
                });
        // load runs during open, so the first waitFor already sees the state the screen shows on
        // opening.
        presenter.load(localId);
        return presenter;
    }

    /**
     * Polls for up to 10,000 ms: idling the main looper runs posted results, and yielding gives
     * background work time to advance. Clearing the record afterwards means the second wait for
     * showConfirmation needs a new call.
     */
    private void waitFor(String call) {
        long end = System.currentTimeMillis() + 10000;
        while (!calls.contains(call)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No " + call + " in " + calls);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        calls.clear();
    }

    /**
     * Asks the club's API for the coach's client list and returns the entry with the selected
     * client's first name, or fails.
     */
    private UserProfile atTheClub() {
        CoachClientListSource source = new CoachClientListSource();
        source.service = coach.api.apiCall;
        source.storeProvider = new CoachClientMapper();
        source.responseConverter = new CoachClientResponseConverter();
        for (UserProfile client : await(source.fetchClients(coach.club, BaseApplication.prefs.getUserId()))) {
            if ("Ann".equals(client.firstName)) {
                return client;
            }
        }
        throw new AssertionError("Ann is not listed");
    }

    @Test
    public void aClientMadeProIsProAtTheClubAndOnThePhoneUntilItIsEnded() {
        ClientProPresenter screen = open();
        // A client who is not yet pro opens with the pro switch shown disabled.
        waitFor("showProDisabled");

        // Sets the field the switch would set, then saves.
        screen.isPro = true;
        screen.save();
        waitFor("showConfirmation");
        UserProfile stored = await(clients.getCoachClient(localId));
        assertTrue(stored.isActive);
        // Saving as pro sets created but leaves lastLogin empty.
        assertNotNull(stored.created);
        assertNull(stored.lastLogin);
        assertTrue(atTheClub().isActive);

        // A second presenter loads the state again, which proves the change was persisted rather
        // than only held in memory.
        ClientProPresenter again = open();
        waitFor("showProEnabled");
        again.isPro = false;
        again.save();
        waitFor("showConfirmation");
        assertFalse(await(clients.getCoachClient(localId)).isActive);
        assertFalse(atTheClub().isActive);
        // Ending the pro state updates the one stored client instead of adding a second one.
        assertEquals(1, await(clients.countCoachClients()).intValue());
    }
}
