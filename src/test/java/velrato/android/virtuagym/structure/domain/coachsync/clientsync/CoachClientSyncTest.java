/*
 * Exercises the coach's client sync against the test server of CoachClubRule. Clients stored on
 * the phone are sent to the club, edits are sent, a club member deactivated on the server drops
 * out of the local list, and a refused list request surfaces the server's error. The fields are
 * wired before each test, task() assembles a CoachClientSyncTask from them, and sync() runs its
 * three subtasks in a fixed order. One test goes through CoachSyncManager instead of sync(), and
 * one checks the selected client's length and weight in the preferences.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velrato.android.virtuagym.structure.domain.client.CoachClubRule.await;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.library.resources.R;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.domain.coachsync.CoachSyncManager;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter;
import velrato.android.virtuagym.structure.domain.client.CoachClubRule;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import java.lang.reflect.Proxy;
import java.util.List;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CoachClientSyncTest {

    @Rule
    public final CoachClubRule coach = new CoachClubRule();

    /**
     * A single mapper instance is the DAO of the query and the repository and the store provider
     * of the list source, so they all read and write through the same mapper.
     */
    private final CoachClientMapper mapper = new CoachClientMapper();
    private final CoachClientDbQuery clients = new CoachClientDbQuery();
    private final ClubMemberApi members = new ClubMemberApi();
    private final CoachClientListSource source = new CoachClientListSource();
    private final CoachClientRepository repository = new CoachClientRepository();

    /**
     * Points the query, the repository, the member API and the client-list source at the shared
     * mapper and at the rule's API call.
     */
    @Before
    public void wire() {
        clients.coachClientDao = mapper;
        repository.coachClientDao = mapper;
        members.service = coach.api.apiCall;
        source.service = coach.api.apiCall;
        source.storeProvider = mapper;
        source.responseConverter = new CoachClientResponseConverter();
    }

    private void sync() {
        CoachClientSyncTask task = task();
        // The field names do not match what task() puts in them: bookingSync holds the
        // UnsyncedCoachClientsTask, unsyncedTask holds the UpdatedCoachClientsTask, and
        // downloadTask holds the download. In this order, new clients are sent first, then edits,
        // then the list is fetched.
        await(Single.create(task.bookingSync));
        await(Single.create(task.unsyncedTask));
        await(Single.create(task.downloadTask));
    }

    /** The client sync as the app's injector builds it, for an account of the coach app. */
    private CoachClientSyncTask task() {
        // Unsynced clients are added through this interactor, which requests through the member
        // API and stores through the repository and mapper.
        AddCoachClientRemoteInteractor adder = new AddCoachClientRemoteInteractor();
        adder.requester = members;
        adder.dataMapper = repository;
        adder.mapper = mapper;
        UnsyncedCoachClientsTask unsynced = new UnsyncedCoachClientsTask();
        unsynced.requester = source;
        unsynced.addClientInteractor = adder;
        unsynced.repository = clients;
        UpdatedCoachClientsTask updated = new UpdatedCoachClientsTask();
        updated.requester = members;
        updated.repository = clients;
        updated.mapper = mapper;
        updated.dataMapper = repository;
        CoachClientsDownloadTask download = new CoachClientsDownloadTask();
        download.requester = source;
        download.repository = clients;
        download.dataMapper = repository;
        CoachClientSyncTask task = new CoachClientSyncTask();
        // The account status is built on a proxied ResourceProvider that answers only getBoolean,
        // with true just for has_coaching_features, so the task sees a coaching account. Any other
        // call throws with the method's name, so an unexpected resource lookup fails the test.
        task.accountStatus = new velrato.android.common.structure.domain.UserProfile(null,
                (ResourceProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{ResourceProvider.class}, (proxy, method, args) -> {
                            if (method.getName().equals("getBoolean")) {
                                // The Integer cast is unboxed against the int resource id, so this
                                // compares values, not references.
                                return (Integer) args[0] == R.bool.has_coaching_features;
                            }
                            throw new UnsupportedOperationException(method.getName());
                        }));
        task.bookingSync = unsynced;
        task.unsyncedTask = updated;
        task.downloadTask = download;
        return task;
    }

    @Test
    public void theSyncServicesCoachClientsSyncSendsAndListsTheClients() {
        // The client is stored only on the phone; a non-null parentId afterwards shows that it
        // went through the server.
        await(CoachClientRepository.insertCoachClient(coach.newClient("Cid", "Lee", "cid@mail.example")));
        CoachSyncManager manager = new CoachSyncManager();
        manager.coachClientSync = task();

        // No sync task is run directly; awaiting this manager call is all it takes for the clients
        // below to end up sent and listed.
        await(manager.getLastNotificationSyncTime());

        List<UserProfile> found = await(clients.getAllCoachClients());
        assertEquals(1, found.size());
        assertNotNull(found.get(0).parentId);
        // An empty dirty list shows that the sent client was marked as synced.
        assertTrue(await(clients.getDirtyCoachClients()).isEmpty());
    }

    @Test
    public void aClientAddedOnThePhoneIsSentToTheClubAndListedForTheCoach() {
        await(CoachClientRepository.insertCoachClient(coach.newClient("Cid", "Lee", "cid@mail.example")));
        sync();

        // The lower-case query still finds the client whose last name is Lee.
        List<UserProfile> found = await(clients.searchCoachClients("lee", 1));
        assertEquals(1, found.size());
        assertNotNull(found.get(0).parentId);
        assertEquals("cid@mail.example", found.get(0).email);
        // A count of 1 shows that the download did not add a second copy of the client that was
        // just sent.
        assertEquals(1, await(clients.countCoachClients()).intValue());
    }

    @Test
    public void anEditIsSentAndAnUnsubscribedClientLeavesTheList() {
        await(CoachClientRepository.insertCoachClient(coach.newClient("Cid", "Lee", "cid@mail.example")));
        await(CoachClientRepository.insertCoachClient(coach.newClient("Dee", "Moss", null)));
        sync();

        UserProfile cid = await(clients.searchCoachClients("cid", 1)).get(0);
        cid.firstName = "Cyd";
        // Setting the dirty flag is what makes the next sync send the edit.
        cid.isDirty = true;
        await(CoachClientRepository.updateCoachClient(cid));
        UserProfile dee = await(clients.searchCoachClients("moss", 1)).get(0);
        // Dee is deactivated on the server only, so the local row can disappear only through the
        // next sync's download.
        await(members.deactivateClubMember(coach.club, dee.parentId));
        sync();

        List<UserProfile> all = await(clients.getAllCoachClients());
        // One client is left: Dee has been dropped and Cid is kept with the edited first name.
        assertEquals(1, all.size());
        assertEquals("Cyd", all.get(0).firstName);
        assertTrue(await(clients.getDirtyCoachClients()).isEmpty());
    }

    @Test
    public void aSelectedClientsLengthAndWeightAreKeptForTheCalorieCount() {
        await(CoachClientRepository.insertCoachClient(coach.newClient("Cid", "Lee", "cid@mail.example")));
        // saveCoachClientToSettings writes the stored client's length and weight under the
        // selected_coach_client keys that are read next, compared with a delta of 0.
        CoachClientRepository.saveCoachClientToSettings(await(clients.getAllCoachClients()).get(0));
        assertEquals(180f, BaseApplication.prefs.getFloat("selected_coach_client.length"), 0f);
        assertEquals(80f, BaseApplication.prefs.getFloat("selected_coach_client.weight"), 0f);
    }

    @Test
    public void aClientListTheServerRefusesFailsWithTheServersError() {
        // Turns the outcome into a value: null on success and the error on failure, so await
        // returns the error instead of throwing it. The test expects a 404 ApiException for this
        // list request.
        Throwable error = await(source.fetchClients(coach.club, 987654).map(found -> (Throwable) null).onErrorReturn(e -> e));
        assertEquals(404, ((ApiException) error).response.statusCode);
    }
}
