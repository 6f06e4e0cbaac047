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

import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.api.coach.client.remote.CoachClientListSource;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientResponseConverter;
import velrato.android.virtuagym.structure.domain.client.CoachClubRule;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;

import java.util.List;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CoachClientSyncTest {

    @Rule
    public final CoachClubRule coach = new CoachClubRule();

    private final CoachClientMapper mapper = new CoachClientMapper();
    private final CoachClientDbQuery clients = new CoachClientDbQuery();
    private final ClubMemberApi members = new ClubMemberApi();
    private final CoachClientListSource source = new CoachClientListSource();
    private final CoachClientRepository repository = new CoachClientRepository();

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
        await(Single.create(unsynced));
        await(Single.create(updated));
        await(Single.create(download));
    }

    @Test
    public void aClientAddedOnThePhoneIsSentToTheClubAndListedForTheCoach() {
        await(CoachClientRepository.insertCoachClient(coach.newClient("Cid", "Lee", "cid@mail.example")));
        sync();

        List<UserProfile> found = await(clients.searchCoachClients("lee", 1));
        assertEquals(1, found.size());
        assertNotNull(found.get(0).parentId);
        assertEquals("cid@mail.example", found.get(0).lowerCaseName);
        assertEquals(1, await(clients.countCoachClients()).intValue());
    }

    @Test
    public void anEditIsSentAndAnUnsubscribedClientLeavesTheList() {
        await(CoachClientRepository.insertCoachClient(coach.newClient("Cid", "Lee", "cid@mail.example")));
        await(CoachClientRepository.insertCoachClient(coach.newClient("Dee", "Moss", null)));
        sync();

        UserProfile cid = await(clients.searchCoachClients("cid", 1)).get(0);
        cid.firstName = "Cyd";
        cid.isSynced = true;
        await(CoachClientRepository.updateCoachClient(cid));
        UserProfile dee = await(clients.searchCoachClients("moss", 1)).get(0);
        await(members.putClubMember(coach.club, dee.parentId));
        sync();

        List<UserProfile> all = await(clients.getAllCoachClients());
        assertEquals(1, all.size());
        assertEquals("Cyd", all.get(0).firstName);
        assertTrue(await(clients.getDirtyCoachClients()).isEmpty());
    }
}
