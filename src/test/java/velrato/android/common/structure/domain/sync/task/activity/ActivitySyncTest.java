/*
 * Runs the activity sync end to end on the test database against the rule's server. activitySync()
 * wires one repository, one reader and one writer into the top-level sync and into each sub-sync
 * and the pending state, so every part reads and writes the same table and server. The first test
 * seeds one activity on the server and one on the device, syncs, and expects both on each side
 * with nothing left dirty. The second test syncs one activity up, marks it deleted locally, and
 * runs only the deleted-activities sub-sync. rows() counts local rows after each run.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncUrl;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.units.Duration;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Single;

/**
 * The activity sync as the app runs it: its own sub-syncs on the real database against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ActivitySyncTest {

    /**
     * Supplies db, which rows() queries directly to check what the sync left in the activity
     * instance table.
     */
    @Rule
    public final DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Supplies apiCall for the repository, plus signUp, send and stored, which the tests use to
     * seed and inspect the server side.
     */
    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Builds a sync with every collaborator assigned by hand and no injection; each call makes
     * fresh objects over the same database and server. The repository gets the rule's api call, a
     * response parser and a mapper, and the reader gets its own profile and mapper.
     */
    private ActivitySync activitySync() {
        ActivityRepository repository = new ActivityRepository();
        repository.service = api.apiCall;
        repository.response = new ActivityApiResponseType();
        repository.modelMapper = new ActivityInstanceMapper();
        ActivityInstanceReader reader = new ActivityInstanceReader();
        reader.settings = new UserProfile();
        reader.activityInstanceMapper = new ActivityInstanceMapper();
        ActivityInstanceWriter writer = new ActivityInstanceWriter();

        ActivitySync sync = new ActivitySync();
        sync.user = new UserProfile();
        sync.activityDb = writer;
        // Each sub-sync gets the same shared reader, repository and writer, so an upload's result
        // is visible to the next step in the same run.
        sync.deletedActivitiesSync = new DeletedActivitiesSync();
        sync.deletedActivitiesSync.activityTable = reader;
        sync.deletedActivitiesSync.activityApi = repository;
        sync.deletedActivitiesSync.activityDb = writer;
        sync.unsyncedActivitiesSync = new UnsyncedActivitiesSync();
        sync.unsyncedActivitiesSync.activityTable = reader;
        sync.unsyncedActivitiesSync.activityApi = repository;
        sync.unsyncedActivitiesSync.activityDb = writer;
        sync.downloadActivitiesSync = new ActivityDownloadSync();
        sync.downloadActivitiesSync.activityTable = reader;
        sync.downloadActivitiesSync.activityApi = repository;
        sync.downloadActivitiesSync.activityDb = writer;
        // The force-insert sync is given only the repository and the writer.
        sync.forceInsertActivitiesSync = new ActivityForceInsertSync();
        sync.forceInsertActivitiesSync.activityApi = repository;
        sync.forceInsertActivitiesSync.activityDb = writer;
        sync.pendingSyncState = new PendingSyncState();
        sync.pendingSyncState.activityTable = reader;
        sync.pendingSyncState.activityApi = repository;
        sync.pendingSyncState.activityDb = writer;
        return sync;
    }

    /**
     * Counts rows of the activity instance table that match a raw SQL WHERE clause, written
     * without the WHERE keyword; a null selection counts every row.
     */
    private long rows(String selection) {
        return DatabaseUtils.queryNumEntries(database.db, ActivityInstanceTable.getTableName(), selection);
    }

    @Test
    public void anActivityMadeHereGoesUpAndOneMadeOnTheServerComesDown() {
        // Both tests sign up on the server before sending or syncing any activity.
        api.signUp("ann@mail.example", "secret");
        // logged on another device: the server has it, this one does not
        api.send(new ActivityClubRequest(new ActivityRequest(9, null, 1, null, null, 0, DateTime.ofSeconds(1700000000),
                DateTime.ofSeconds(1700000100), true, 300, new Duration(30, TimeUnit.MINUTES), new Distance(5f, DistanceUnit.KM),
                new Speed(10f, SpeedUnit.KPH), SetType.SECONDS, Collections.<ExerciseSet>emptyList(), 0, 0, null, null, "other-device", false)));
        // A last-sync time of second 1 lies before the seeded activity's 1700000000 start, so a
        // download filtered by that time still includes it.
        SyncManager.setLastSyncTime(SyncManager.SyncType.ACTIVITY, DateTime.ofSeconds(1));

        // Exists only on this device. It is saved through the static writer before the sync runs,
        // so the sync's upload step finds it.
        Activity2 squats = ActivityInstanceStorageTest.activity(7L, 42, 1, DateTime.now(), true,
                new ExerciseSet(10, new Weight(20f, WeightUnit.KG), SetType.REPS, 60));
        ActivityInstanceWriter.save(squats).toBlocking().value();

        // Blocks until the sync's Single emits, so all sub-syncs have finished before the
        // assertions.
        activitySync().sync().toBlocking().value();

        // the whole list, not what changed since the time the sync just stored
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY);
        // Two on the server: the one seeded there plus the one uploaded from this device.
        assertEquals(2, new ActivityApiResponseType().parseList(api.send(new ActivitySyncUrl())).size());
        // Both local rows carry a server instance id: the uploaded one and the downloaded one.
        assertEquals(2, rows(ActivityInstanceTable.getActivityInstanceIdColumn() + " IS NOT NULL"));
        // The downloaded activity keeps the 9 its server request was sent with.
        assertEquals(1, rows(ActivityInstanceTable.getActdefIdColumn() + " = 9"));
        // No row is still flagged dirty after the upload.
        assertEquals(0, rows(ActivityInstanceTable.getDirtyColumn() + " = 1"));
    }

    @Test
    public void anActivityDeletedHereIsGoneOnBothSidesOnceTheServerDeletedIt() {
        api.signUp("ann@mail.example", "secret");
        // Same early last-sync time as the first test, so the first sync covers everything on the
        // server.
        SyncManager.setLastSyncTime(SyncManager.SyncType.ACTIVITY, DateTime.ofSeconds(1));
        ActivityInstanceWriter.save(ActivityInstanceStorageTest.activity(7L, 42, 1, DateTime.now(), true)).toBlocking().value();
        // A full sync first, so the activity exists on the server before it is deleted here.
        activitySync().sync().toBlocking().value();
        // Flags every local row as deleted directly in SQL, without going through the writer.
        database.db.execSQL("UPDATE " + ActivityInstanceTable.getTableName() + " SET " + ActivityInstanceTable.getDeletedColumn() + " = 1");

        // Runs only the deleted-activities sub-sync, used as the subscribe action of
        // Single.create, on a freshly built sync over the same database and server.
        Single.create(activitySync().deletedActivitiesSync).toBlocking().value();

        // The server no longer stores any activity.
        assertEquals(0, api.stored("activity").size());
        // The local row is removed, not just left flagged.
        assertEquals(0, rows(null));
    }
}
