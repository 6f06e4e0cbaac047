package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.units.DateTime;

/**
 * The time of the last sync of a kind of data that is fetched with sync_from (notifications,
 * challenges, social updates). A kind that never synced, or whose cache was cleared, gives 0.
 */
public final class SyncDataType extends VirtuagymCache {

    public enum SyncKind {
        NOTIFICATION("cache.notification"),
        CHALLENGES("cache.challenges"),
        SOCIAL_UPDATES("cache.social_updates");

        private final String key;

        SyncKind(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }

    private final SyncKind kind;

    private SyncDataType(SyncKind kind) {
        this.kind = kind;
    }

    public static SyncDataType of(SyncKind kind) {
        return new SyncDataType(kind);
    }

    /**
     * @return the last sync time in epoch milliseconds
     */
    public final long getTimestamp() {
        return loadValue(kind.getKey()).getMillis();
    }

    public static void setLastSync(SyncKind kind, DateTime time) {
        saveValue(kind.getKey(), time);
    }
}
