/*
 * Drives the history card. start subscribes to HistoryCardBus, so that a posted entry opens either
 * the calendar or the diary at the entry's date, and then loads data. A load reads the stored
 * option and queries daily totals from a computed start date. It then pads them into seven days or
 * groups them into four weeks, and rebuilds the card's item views on the main thread. All
 * subscriptions live in one CompositeSubscription that unsubscribe clears. The card must be set
 * before a load result arrives, and options and refresher must be set before start.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardBus;
import velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntry;
import velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryOptions;
import velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryQuery;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemContainer;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemView;
import velrato.app.resources.generated.R;

import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Single;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter of the {@link HistoryCard}. Subscribes to events and loads the card's data.
 */
public final class HistoryCardPresenter {

    HistoryCard card;

    public HistoryOptions options;
    public HistoryCardBus bus;
    public Navigator refresher;

    /**
     * Holds the bus subscription and the current load; clear unsubscribes them all but leaves the
     * composite usable for a later start.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The latest load, kept so that a new load can drop the previous one.
     */
    private Subscription loadSubscription;

    public final void setCard(HistoryCard card) {
        this.card = card;
    }

    /**
     * Drops the bus subscription added in start and any load in flight, so posted entries no
     * longer open screens.
     */
    public final void unsubscribe() {
        subscriptions.clear();
    }

    private void load(final boolean animate) {
        Single<List<HistoryEntry>> observable;
        if (isFourWeeks()) {
            // Start at the first day of the week, three weeks back.
            Calendar calendar = Calendar.getInstance();
            // On a Wednesday, for example, going back three weeks and then setting the locale's
            // first day of week lands on the start of that earlier week, so WeekGrouper yields
            // four weekly entries including the current one.
            calendar.add(Calendar.WEEK_OF_YEAR, -3);
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            DateTime start = DateTime.ofMillis(calendar.getTimeInMillis());
            // Daily rows are fetched even in four-week mode; WeekGrouper sums them into weeks
            // afterwards.
            observable = options.query.queryHistory(start, HistoryQuery.PeriodType.DAILY)
                    .map(options.new WeekGrouper(start)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            // Start six days back.
            Calendar calendar = Calendar.getInstance();
            // Six days back plus today gives seven days; DayFiller adds a zero-kcal entry for each
            // day without a row, so seven entries come back.
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            DateTime start = DateTime.ofMillis(calendar.getTimeInMillis());
            observable = options.query.queryHistory(start, HistoryQuery.PeriodType.DAILY)
                    .map(options.new DayFiller(start)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        if (loadSubscription != null) {
            // Removing from a CompositeSubscription also unsubscribes, so an earlier, slower load
            // cannot redraw the card after a newer one.
            subscriptions.remove(loadSubscription);
        }
        loadSubscription = observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<HistoryEntry>>() {
            @Override
            public final void call(List<HistoryEntry> items) {
                HistoryCard historyCard = card;
                HistoryCardItemContainer container = (HistoryCardItemContainer) historyCard.findCachedViewById(R.id.container);
                container.removeAllViews();
                container.setWeightSum(items.size());
                // Every item view gets the same largest kcal value, so all items are sized against
                // one reference.
                int maxKcal = HistoryCardItemContainer.findMaxValue(items);
                for (HistoryEntry item : items) {
                    container.addView(new HistoryCardItemView(container.getContext(), item, maxKcal, animate));
                }
            }
        }, new ErrorLoggingAction());
        subscriptions.add(loadSubscription);
    }

    /**
     * Determines if we are currently showing 4 weeks.
     */
    static boolean isFourWeeks() {
        return HistoryOptions.getOption() == HistoryOptions.Option.OPTION_4_WEEKS;
    }

    /**
     * Fetches the data again.
     */
    public final void reload() {
        // A plain reload redraws without animation, while switching modes animates.
        load(false);
    }

    /**
     * Shows a 7 days view.
     */
    public final void showSevenDays() {
        // The choice is saved first because load reads the mode back through isFourWeeks.
        HistoryOptions.setOption(HistoryOptions.Option.OPTION_7_DAYS);
        load(true);
    }

    /**
     * Shows a 4 week view.
     */
    public final void showFourWeeks() {
        HistoryOptions.setOption(HistoryOptions.Option.OPTION_4_WEEKS);
        load(true);
    }

    /**
     * Opens the calendar at today.
     */
    public final void refreshToday() {
        refresher.openCalendar(DateTime.now(), false);
    }

    /**
     * Starts this presenter, which means it will be subscribing to events.
     */
    public final void start() {
        subscriptions.add(HistoryCardBus.subscribe(new Action1<HistoryEntry>() {
            @Override
            public final void call(HistoryEntry entry) {
                // The mode is read when the entry arrives, so the action follows the current
                // option rather than the mode at the time the entry was built.
                if (isFourWeeks()) {
                    // Weekly items: open calendar
                    refresher.openCalendar(DateTime.now(), false);
                    return;
                }
                // Daily items: open diary on a specific date
                refresher.openDiary(entry.startDate, false);
            }
        }));
        load(false);
    }
}
