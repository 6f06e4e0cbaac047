package velrato.android.common.structure.data.timer;

import velrato.android.common.structure.domain.units.Duration;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * A timer that simply counts down to zero and notifies the TimerListener once per tick unit.
 * It's initialized with an amount of milliseconds, that should be a multiple of a second
 * (eg. 1000, 2000, 5000 etc). Attempting to use a different unit will result in undefined behaviour.
 * - Use PollingTimer#setRemaining() to set the amount of milliseconds.
 * - Use PollingTimer#start() and PollingTimer#pause() to start and pause the timer.
 * - Use PollingTimer#reset() to stop the timer and set the milliseconds count to 0.
 */
public final class PollingTimer {

    /**
     * Milliseconds left. Each tick lowers it by the unit value, and pause() leaves it as it is, so
     * start() resumes from here.
     */
    public int remaining = 0;
    TickUnit unit = TickUnit.SECONDS;
    TimerListener listener;
    private Subscription subscription;

    public PollingTimer(TickUnit unit, TimerListener listener) {
        this.unit = unit;
        this.listener = listener;
    }

    public final void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    /**
     * Converts to milliseconds, the unit remaining is kept in.
     */
    public final void setDuration(Duration duration) {
        remaining = duration.totalSeconds() * 1000;
    }

    /**
     * The countdown runs on an I/O thread, and the listener is called on the main thread.
     */
    public final void start() {
        // Unsubscribe first, in case the timer was already running.
        unsubscribe();

        // Subscribe again.
        Action1 countdown = new Action1() {
            @Override
            public void call(Object tick) {
                // Count down.
                remaining = remaining - unit.getValue();

                // Notify the listener, if any.
                if (listener != null) {
                    listener.onTick(remaining);
                }
            }
        };

        // Errors from the interval are swallowed.
        Action1 errorAction = Actions.empty();

        // Only runs when all ticks have fired. pause(), reset() and a restart do not call
        // onFinished.
        Action0 onComplete = new Action0() {
            @Override
            public void call() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        };

        // Number of ticks left. For example, 5000 ms with SECONDS gives 5 ticks. A count of 0
        // completes at once, so onFinished fires without any tick.
        int count = (int) Math.ceil(remaining / unit.getValue());

        subscription = Observable
                .interval(unit.getValue(), unit.getValue(), TimeUnit.MILLISECONDS, Schedulers.io())
                .take(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdown, errorAction, onComplete);
    }

    public final void pause() {
        unsubscribe();
    }

    /**
     * Stops the timer without calling onFinished.
     */
    public final void reset() {
        remaining = 0;
        unsubscribe();
    }

    public final void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public interface TimerListener {
        public void onTick(int remaining);
        public void onFinished();
    }
}
