/*
 * Starts SyncService for one chosen sync type by sending it an explicit Intent through the stored
 * Context. Each named start method passes one fixed SyncService.SyncType to startSync, and the
 * type travels to the service as the Intent's action text, taken from its toString().
 */
package velrato.android.common.structure.domain.sync;

import android.content.Context;
import android.content.Intent;

public final class SyncStarter {

    private Context context;

    public SyncStarter(Context context) {
        this.context = context;
    }

    // Start any of the SyncTypes
    public final void startToBackgroundSync() {
        startSync(SyncService.SyncType.TO_BACKGROUND_SYNC);
    }

    public final void startFromBackgroundSync() {
        startSync(SyncService.SyncType.FROM_BACKGROUND_SYNC);
    }

    public final void startSettingsSync() {
        startSync(SyncService.SyncType.SETTINGS_SYNC);
    }

    public final void startCoachClientsSync() {
        startSync(SyncService.SyncType.COACH_CLIENTS_SYNC);
    }

    public final void startNotificationSync() {
        startSync(SyncService.SyncType.NOTIFICATION_SYNC);
    }

    public final void startJoinedGroupSync() {
        startSync(SyncService.SyncType.JOINED_GROUP_SYNC);
    }

    public final void startSelectedCoachClientSync() {
        startSync(SyncService.SyncType.SELECTED_COACH_CLIENT_SYNC);
    }

    /**
     * A new Intent is built on every call. Context.startService only asks Android to start the
     * service, so this returns before any sync runs and nothing comes back to the caller.
     */
    public final void startSync(SyncService.SyncType syncType) {
        Intent syncIntent = new Intent(context, SyncService.class);
        syncIntent.setAction(syncType.toString());
        context.startService(syncIntent);
    }
}
