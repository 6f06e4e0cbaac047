/*
 * Abstract validity check, with two provider interfaces: one supplies names, the other a last sync
 * DateTime.
 */
package velrato.android.common.structure.domain.session;

import velrato.android.common.structure.data.units.DateTime;

public abstract class SessionCheck {

    abstract public boolean isValid();

    public interface NameProvider {
        String[] getNames();
    }

    public interface LastSyncProvider {
        DateTime getLastSync();
    }

}
