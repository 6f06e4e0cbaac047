package velrato.android.common.structure.domain.sync;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;

/**
 * Keeps the time of the last sync per sync type. The times are stored by the application under the
 * type's name; requests send them as sync_from, so a reset type downloads everything again.
 */
public final class SyncManager {

    public enum SyncType implements SyncResult {
        SYNC,
        TO_BACKGROUND_SYNC,
        USER,
        USER_SETTINGS,
        CLUB,
        CLUB_APP_SETTINGS,
        BANNER,
        ACTIVITY,
        ACTIVITY_DEFINITION,
        ACTIVITY_DEFINITION_CLUB,
        ACTIVITY_DEFINITION_MINE,
        PLAN_DEFINITION,
        PLAN_DEFINITION_CLUB,
        PLAN_DEFINITION_MINE,
        PLAN_DEFINITION_USED,
        PLAN_INSTANCE,
        BODYMETRIC,
        BODYMETRIC_DEFINITION,
        ACHIEVEMENT_DEFINITION,
        ACHIEVEMENT_INSTANCE,
        FOOD_PLAN,
        GROUPS,
        COACH_CLIENT,
        ALL_COACH_CLIENTS
    }

    private SyncManager() {
    }

    /**
     * A type that never synced, or was reset, gives the time 0.
     */
    public static DateTime getLastSyncTime(SyncType syncType) {
        return DateTime.ofMillis(BaseApplication.instance.getLastSyncTime(syncType.name()));
    }

    public static void setLastSyncTime(SyncType syncType, DateTime time) {
        BaseApplication.instance.setLastSync(syncType.name(), time.getMillis());
    }

    /**
     * Forgets the last sync time, so the next sync of this type starts from the beginning.
     */
    public static void resetLastSync(SyncType syncType) {
        BaseApplication.instance.clearLastSync(syncType.name());
    }
}
