/*
 * Checks a round trip of a client's main goal through the medical info sync, using the API call of
 * the test server that CoachClubRule supplies. The test wires a service, a repository and three
 * sync tasks by hand. It writes a goal locally, posts it, wipes the local table and downloads
 * again, to show the server kept the goal and gave it a guid. Then it removes the goal locally,
 * sends the deletion, resets the sync time and downloads once more, to show the goal is gone. Each
 * step is awaited before the next one starts, so the order is fixed.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static velrato.android.virtuagym.structure.domain.client.CoachClubRule.await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType;
import velrato.android.virtuagym.structure.domain.api.coach.medical.service.MedicalInfoService;
import velrato.android.virtuagym.structure.domain.client.CoachClubRule;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfoTable;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoWriter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoDeleteAll;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.sync.cache.task.SyncTimestampHelper;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MedicalInfoSyncTest {

    /**
     * The rule supplies the selected client, the club and the API call that every service built
     * here shares.
     */
    @Rule
    public final CoachClubRule coach = new CoachClubRule();

    @Test
    public void anIntakeGoalIsPostedDownloadedElsewhereAndDeletedEverywhere() {
        // The parentId of this client keys the goal that is written, posted, downloaded and read
        // back below.
        UserProfile client = coach.selectedClient("Cid");
        MedicalInfoService service = new MedicalInfoService();
        service.service = coach.api.apiCall;
        service.responseType = new MedicalInfoResponseType();
        // The service gets its own MedicalInfoTable as response converter, and the repository gets
        // a separate one as mapper.
        service.modelConverter = new MedicalInfoTable();
        MedicalInfoRepository repository = new MedicalInfoRepository();
        repository.medicalInfoMapper = new MedicalInfoTable();
        // The post, delete-send and upload tasks share one service and one repository, so what one
        // step writes locally is what the next step reads.
        MedicalInfoPost post = new MedicalInfoPost();
        post.medicalInfoService = service;
        post.medicalInfoRepository = repository;
        MedicalInfoDeleteSend deleteSend = new MedicalInfoDeleteSend();
        deleteSend.medicalInfoService = service;
        deleteSend.medicalInfoRepository = repository;
        MedicalInfoUpload upload = new MedicalInfoUpload();
        upload.medicalInfoService = service;
        upload.medicalInfoRepository = repository;
        // Only the upload needs the client query, and that query gets its own mapper.
        upload.coachClientDbQuery = new CoachClientDbQuery();
        upload.coachClientDbQuery.coachClientDao = new CoachClientMapper();

        // The goal is written with a null guid, so the guid checked after the download can only
        // have come from the server.
        await(MedicalInfoWriter.add(new MedicalInfo(null, null, client.parentId, coach.club, "main_goal", "Run 10 km",
                DateTime.now(), DateTime.now(), null, false, true)));
        await(Single.create(post));
        // Emptying the local table means the goal read next can only come from the upload step's
        // download, not from the local write above.
        await(new MedicalInfoDeleteAll().query());
        await(Single.create(upload));
        MedicalInfo goal = await(repository.getMainGoal(client.parentId));
        assertEquals("Run 10 km", goal.getValue());
        assertNotNull(goal.guid);

        await(MedicalInfoWriter.remove(goal));
        await(Single.create(deleteSend));
        // The medical info sync time is reset so that the second upload starts from no recorded
        // sync rather than from the time the first upload left.
        SyncTimestampHelper.resetLastSync(SyncTimestampHelper.SyncDataType.MEDICAL_INFO);
        await(Single.create(upload));
        assertNull(await(repository.getMainGoal(client.parentId)));
    }
}
