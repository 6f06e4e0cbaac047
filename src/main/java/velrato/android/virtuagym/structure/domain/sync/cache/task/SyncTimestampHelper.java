package velrato.android.virtuagym.structure.domain.sync.cache.task;

import android.content.Context;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.sync.cache.VirtuagymCache;

import java.util.Date;

/**
 * The time of the last sync of a coach client's data, kept per client (the id passed in) and per
 * kind of data, next to the other last-sync times.
 */
public final class SyncTimestampHelper extends VirtuagymCache {

    public enum SyncDataType {
        ACTIVITY, BODY_METRIC, PLAN_INSTANCE, MEDICAL_INFO
    }

    private static String keyPrefix(SyncDataType type) {
        return "client_sync." + type.name() + ".";
    }

    private static String key(SyncDataType type, long id) {
        return keyPrefix(type) + id;
    }

    /**
     * A client that never synced gives the time 0.
     */
    public static DateTime getSyncTimestamp(SyncDataType type, long id) {
        return loadValue(key(type, id));
    }

    public static Date getLastSync(SyncDataType type, long id) {
        return getSyncTimestamp(type, id).toDate();
    }

    /**
     * Stores the time of a finished sync of the given client's data.
     */
    public static void setSyncTimestamp(SyncDataType type, long id, DateTime time) {
        saveValue(key(type, id), time);
    }

    /**
     * Forgets the last sync of this kind of data for every client, so the next sync of each
     * starts from the beginning.
     */
    public static void resetLastSync(SyncDataType type) {
        UserPreferences.removeKeysWithPrefix(BaseApplication.instance.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE), keyPrefix(type));
    }
}
