/*
 * Passes cardio activity summaries and bare refresh signals from publishers to subscribers through
 * two static PublishSubjects shared by the whole process. Subscribers get only the events sent
 * after they subscribe, and the observe methods return the subscription for the caller to cancel.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

/**
 * Event bus for cardio activity data and refresh requests.
 */
public final class CardioDataBus extends ObservableHelper {

    private static final rx.subjects.PublishSubject<ActivitySummary> dataSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    public static void notifyData(ActivitySummary activitySummary) {
        dataSubject.onNext(activitySummary);
    }

    public  static rx.Subscription observeData(rx.functions.Action1<ActivitySummary> action) {
        return subscribeWithDefaults(dataSubject, action);
    }

    public static void notifyRefresh() {
        // Void has no instances, so each refresh event carries null.
        refreshSubject.onNext((Void)null);
    }

    public static rx.Subscription observeRefresh(rx.functions.Action1 action) {
        return subscribeWithDefaults(refreshSubject, action);
    }
}
