/*
 * Holds a calendar page's collaborators and two Rx callbacks. MonthLoadedAction hands a finished
 * CalendarMonth to the view for drawing, and DateClickedAction opens the diary for a tapped date
 * through dayNavigator. Both read the holder's fields at call time, so view and dayNavigator must
 * be set before any event arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonth;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.CalendarMonthLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.CalendarPageView;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class CalendarPageHolder {
    public CalendarPageView view;
    public CalendarMonth month;
    public CalendarPageBus bus;
    public CalendarMonthLoader mapper;
    /**
     * Groups the page's subscriptions so they can be cancelled together.
     */
    public CompositeSubscription subject = new CompositeSubscription();
    public Navigator dayNavigator;

    public static final class MonthLoadedAction implements Action1 {
        final CalendarPageHolder holder;

        public MonthLoadedAction(CalendarPageHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void call(Object monthObj) {
            // The cast throws ClassCastException if the stream emits anything other than a
            // CalendarMonth.
            CalendarMonth m = (CalendarMonth) monthObj;
            this.holder.view.bindDayData(m);
        }
    }

    public static final class DateClickedAction implements Action1 {
        final CalendarPageHolder holder;

        public DateClickedAction(CalendarPageHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void call(Object dateObj) {
            DateTime date = (DateTime) dateObj;
            this.holder.dayNavigator.openDiary(date, false);
        }
    }
}
