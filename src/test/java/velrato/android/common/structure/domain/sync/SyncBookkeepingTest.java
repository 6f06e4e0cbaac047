/*
 * Covers two parts of sync bookkeeping. The first is SyncManager's stored last sync time per type,
 * as ActivitySyncUrl reads it. The second is SyncEvents, which delivers finished-sync events to
 * listeners that filter by type. The test idles Robolectric's main looper after subscribing and
 * again after publishing, so queued deliveries run before the counts are checked.
 */
package velrato.android.common.structure.domain.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Subscription;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The last sync time of a type is what its next download asks for, and a finished sync reaches
 * the listeners of its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SyncBookkeepingTest {

    @Test
    public void aDownloadAsksForWhatChangedSinceItsTypeLastSynced() {
        // Nothing has been stored for ACTIVITY yet, so the URL reports 0.
        assertEquals(0L, new ActivitySyncUrl().getLastSyncTime());

        SyncManager.setLastSyncTime(SyncManager.SyncType.ACTIVITY, DateTime.ofSeconds(1700000000L));
        // A second type is set so the reset below can be shown to clear ACTIVITY only, while
        // BODYMETRIC keeps 1600000000.
        SyncManager.setLastSyncTime(SyncManager.SyncType.BODYMETRIC, DateTime.ofSeconds(1600000000L));

        // The stored seconds for ACTIVITY appear in the query string as sync_from=1700000000.
        assertTrue(new ActivitySyncUrl(2, 50).getParams().contains("sync_from=1700000000"));

        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY);

        assertEquals(0L, new ActivitySyncUrl().getLastSyncTime());
        assertEquals(1600000000L, SyncManager.getLastSyncTime(SyncManager.SyncType.BODYMETRIC).getSeconds());
    }

    @Test
    public void aFinishedSyncReachesTheListenersOfItsType() {
        final List<String> heard = new ArrayList<>();
        // This listener is built with GROUPS; the listener built without arguments below hears
        // every type.
        Subscription groups = SyncEvents.subscribeSyncFinished(new SyncListener(SyncManager.SyncType.GROUPS) {
            @Override
            public void onSyncFinished() {
                heard.add("groups");
            }
        });
        Subscription any = SyncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public void onSyncFinished() {
                heard.add("any");
            }
        });

        shadowOf(Looper.getMainLooper()).idle();
        SyncEvents.publishSyncFinished(SyncManager.SyncType.CLUB);
        SyncEvents.publishSyncFinished(SyncManager.SyncType.GROUPS);
        shadowOf(Looper.getMainLooper()).idle();
        groups.unsubscribe();
        any.unsubscribe();

        // Three entries: "any" hears CLUB and GROUPS (2) and "groups" hears only GROUPS (1). The
        // index check then shows "groups" appears once, so the CLUB event did not reach it.
        assertEquals(3, heard.size());
        assertEquals(heard.indexOf("groups"), heard.lastIndexOf("groups"));
    }
}
