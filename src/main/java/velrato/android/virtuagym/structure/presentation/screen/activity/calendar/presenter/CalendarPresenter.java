/*
 * Drives the calendar header for a chosen month: showMonth stores the date in the view, shows a
 * locale-formatted month title, toggles the current-month button and schedules a delayed analytics
 * report. The view field must be set before showMonth is called, and tracker before a report
 * fires. Each call cancels the report still pending from the previous call, so fast paging reports
 * only the month the user stops on.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarView;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class CalendarPresenter {

    public ActivityCalendarView view;
    public AnalyticsTracker tracker;

    private Subscription subscription;

    public void showMonth(DateTime date) {
        view.saveSelectedDate(date);

        // The title is built from the date read back from the view, so it reflects what
        // saveSelectedDate stored. Some locales give lower-case month names, so the next step
        // upper-cases only the first character and march becomes March.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", LocaleHelper.getSupportedLocale());
        String title = sdf.format(view.getSelectedDate().toDate());
        //noinspection StringConcatenationMissingWhitespace
        title = title.substring(0, 1).toUpperCase() + title.substring(1);
        view.showTitle(title);

        if (!view.getSelectedDate().isSameDay(DateTime.now())) {
            view.showCurrentMonthButton();
        } else {
            view.hideCurrentMonthButton();
        }

        // Report the shown month to the analytics tracker, cancelling any report still pending for a previous month
        DateTime monthSelectedDate = view.getSelectedDate();
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
        TimeUnit unit = TimeUnit.SECONDS;
        // The timer waits on the computation scheduler, while observeOn below moves the tracking
        // call back to the main thread; errors go to ErrorLoggingAction.
        Scheduler scheduler = Schedulers.computation();
        // The report is sent once the month has stayed on screen for two seconds.
        subscription = Observable
                .timer(2L, unit, scheduler)
                .take(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrackMonthSelectedAction(monthSelectedDate), new ErrorLoggingAction());
    }

    final class TrackMonthSelectedAction implements Action1<Long> {

        private DateTime date;

        public TrackMonthSelectedAction(DateTime date) {
            this.date = date;
        }

        @Override
        public final void call(Long aLong) {
            // Month values below 10 get a leading zero, so month 3 with year Y gives 03-Y and
            // month 11 gives 11-Y.
            String zero = this.date.getMonth() < 10 ? "0" : "";
            String monthYearFormatted = zero + this.date.getMonth() + "-" + DateTime.yearOf(this.date);

            tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.CALENDAR_MONTH, monthYearFormatted));
        }
    }
}
