/*
 * Reads and writes last-sync times kept by the application instance, keyed by string and stored as
 * milliseconds converted to and from DateTime.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.BaseApplication;

public class VirtuagymCache {
    protected static DateTime loadValue(String str) {
        return DateTime.ofMillis(BaseApplication.instance.getLastSyncTime(str));
    }

    protected static void saveValue(String str, DateTime dateTime) {
        BaseApplication.instance.setLastSync(str, dateTime.getMillis());
    }
}
