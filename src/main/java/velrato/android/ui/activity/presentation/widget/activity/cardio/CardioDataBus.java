package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

/**
 * Event bus for cardio activity data and refresh requests.
 */
public final class CardioDataBus extends ObservableHelper {

    /**
     * Static, so every subscriber in the process shares these two streams until it releases its
     * own subscription.
     */
    private static final rx.f.a_2<ActivitySummary> dataSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> refreshSubject = rx.f.a_2.c();

    public static void notifyData(ActivitySummary activitySummary) {
        dataSubject.a(activitySummary);
    }

    public  static rx.l observeData(rx.b.b_2<ActivitySummary> action) {
        return subscribeWithDefaults(dataSubject, action);
    }

    public static void notifyRefresh() {
        // A refresh carries no payload; the cast picks the Void type for the null.
        refreshSubject.a((Void)null);
    }

    public static rx.l observeRefresh(rx.b.b_2 action) {
        return subscribeWithDefaults(refreshSubject, action);
    }
}
