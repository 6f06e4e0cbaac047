package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Event bus for propagating changes to the sets of strength activities.
 */
public final class StrengthSetEvents extends ObservableHelper {
    /**
     * The subjects are static, so every instance and every subscriber shares the same two streams.
     */
    private final static rx.f.a_2<ActivitySummary> setSubject = rx.f.a_2.c();
    private final static rx.f.a_2<ActivitySummary> clearSubject = rx.f.a_2.c();

    public static void pushSet(ActivitySummary updatedActivity) {
        setSubject.a(updatedActivity);
    }

    public static Subscription subscribeToPushes(Action1<ActivitySummary> onNext) {
        return subscribeWithDefaults(setSubject, onNext);
    }

    public static void clearSet() {
        // A clear carries a null summary, so clear subscribers must not use the value.
        clearSubject.a((ActivitySummary) null);
    }

    public static Subscription subscribeToClears(Action1 onClear) {
        return subscribeWithDefaults(clearSubject, onClear);
    }
}
