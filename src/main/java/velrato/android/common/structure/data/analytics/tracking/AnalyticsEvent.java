package velrato.android.common.structure.data.analytics.tracking;

import java.util.Map;

/**
 * Abstract base-class for all events that are sent to analytics services like Firebase
 */
public abstract class AnalyticsEvent {

    protected abstract String getEventName();

    /**
     * The returned map must be mutable, because the tracker adds a key to it.
     */
    protected abstract Map<String, Object> getParameters();

}
