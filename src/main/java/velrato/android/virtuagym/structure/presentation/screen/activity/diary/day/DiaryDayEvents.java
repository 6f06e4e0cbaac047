/*
 * Acts as a static event bus for the diary day screen: each PublishSubject is shared process-wide,
 * a set or reload method pushes a value into it, and the matching subscribeTo method attaches an
 * action through the inherited subscribeWithDefaults. PublishSubject does not replay, so a
 * subscriber only sees values emitted after it subscribes, and subscribing has to come before the
 * call that emits.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class DiaryDayEvents extends ObservableHelper {
    /**
     * The fields are static, so every caller emits to and listens on the same streams regardless
     * of which instance, if any, it holds.
     */
    private static final PublishSubject<DateTime> dateSubject = PublishSubject.create();
    private static final PublishSubject<Void> reloadSubject = PublishSubject.create();
    private static final PublishSubject<DateTime> activitySubject = PublishSubject.create();
    private static final PublishSubject<DateTime> dayReloadSubject = PublishSubject.create();
    private static final PublishSubject<PlanHeaderItem> planHeaderSubject = PublishSubject.create();
    private static final PublishSubject<PlanFooterItem> planFooterSubject = PublishSubject.create();

    public static void setDate(DateTime dateTime) {
        dateSubject.onNext(dateTime);
    }

    public static Subscription subscribeToDate(Action1<DateTime> action1) {
        return subscribeWithDefaults(dateSubject, action1);
    }

    public static void reload() {
        // Reload carries no data; subscribers receive a null Void and react to the event itself.
        reloadSubject.onNext((Void) null);
    }

    public static Subscription subscribeToReload(Action1 action1) {
        return subscribeWithDefaults(reloadSubject, action1);
    }

    public static void setActivity(DateTime dateTime) {
        activitySubject.onNext(dateTime);
    }

    public static Subscription subscribeToActivity(Action1<DateTime> action1) {
        return subscribeWithDefaults(activitySubject, action1);
    }

    public static void reloadDay(DateTime dateTime) {
        dayReloadSubject.onNext(dateTime);
    }

    public static Subscription subscribeToDayReload(Action1<DateTime> action1) {
        return subscribeWithDefaults(dayReloadSubject, action1);
    }
}
