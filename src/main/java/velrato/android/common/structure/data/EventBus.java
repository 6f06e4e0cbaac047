package velrato.android.common.structure.data;

import com.squareup.otto.Bus;

/**
 * The app-wide Otto bus. Subscribers register on the main thread and events are posted there.
 */
public final class EventBus {

    private static final Bus BUS = new Bus();

    private EventBus() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
