package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.footer.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.header.PlanHeaderItem;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

/**
 * Process-wide event channels for the diary screens. Each channel has one publish method and one
 * subscribe method, and every subscription goes through subscribeWithDefaults.
 */
public final class DiaryDayEvents extends ObservableHelper {
    /**
     * The channels are static, so every subscriber sees the same stream no matter which screen
     * publishes.
     */
    private static final a_2<DateTime> dateSubject = a_2.c();
    private static final a_2<Void> reloadSubject = a_2.c();
    private static final a_2<DateTime> activitySubject = a_2.c();
    private static final a_2<DateTime> dayReloadSubject = a_2.c();
    private static final a_2<PlanHeaderItem> planHeaderSubject = a_2.c();
    private static final a_2<PlanFooterItem> planFooterSubject = a_2.c();

    public static void setDate(DateTime dateTime) {
        dateSubject.a(dateTime);
    }

    public static Subscription subscribeToDate(Action1<DateTime> action1) {
        return subscribeWithDefaults(dateSubject, action1);
    }

    public static void reload() {
        // A reload carries no value. Subscribers receive null and should act only on the arrival.
        reloadSubject.a((Void) null);
    }

    public static Subscription subscribeToReload(Action1 action1) {
        return subscribeWithDefaults(reloadSubject, action1);
    }

    public static void setActivity(DateTime dateTime) {
        activitySubject.a(dateTime);
    }

    public static Subscription subscribeToActivity(Action1<DateTime> action1) {
        return subscribeWithDefaults(activitySubject, action1);
    }

    public static void reloadDay(DateTime dateTime) {
        dayReloadSubject.a(dateTime);
    }

    public static Subscription subscribeToDayReload(Action1<DateTime> action1) {
        return subscribeWithDefaults(dayReloadSubject, action1);
    }
}
