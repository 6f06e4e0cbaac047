package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.data.units.DateTime;

import rx.Subscription;
import rx.f.a_2;
import rx.functions.Action1;

public final class CalendarPageBus extends ObservableHelper {
    /**
     * This is static, so every page that subscribes receives every date published from any page.
     */
    private static final a_2<DateTime> events = a_2.c();

    public static void publish(DateTime date) {
        events.a(date);
    }

    public static Subscription subscribe(Action1<DateTime> action) {
        return ObservableHelper.subscribeWithDefaults(events, action);
    }
}
