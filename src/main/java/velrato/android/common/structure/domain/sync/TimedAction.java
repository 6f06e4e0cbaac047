/*
 * Measures the time from construction to each call, logs it under its label, and passes it to a
 * subscriber if one was given. The one-argument call ignores its value, so the same object can
 * serve as an Rx success callback of any type.
 */
package velrato.android.common.structure.domain.sync;

import android.support.annotation.Nullable;

import java.util.Locale;

public class TimedAction<ActionType> implements rx.functions.Action0, rx.functions.Action1<ActionType> {
    private String label;
    private long startTimeMillis;
    private rx.SingleSubscriber<? super Long> subscriber;

    public TimedAction(@Nullable rx.SingleSubscriber<? super Long> subscriber, String label) {
        this.subscriber = subscriber;
        this.label = label;
        startTimeMillis = System.currentTimeMillis();
    }

    public TimedAction(String label) {
        this.label = label;
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void call() {
        long currentTimeMillis = System.currentTimeMillis();
        long durationMillis = currentTimeMillis - startTimeMillis;
        com.crashlytics.android.Crashlytics.log(String.format(Locale.ENGLISH, "%s : %dms", label, durationMillis));

        // The label-only constructor leaves subscriber null, so those actions only log.
        if (subscriber != null) {
            subscriber.onSuccess(durationMillis);
        }
    }

    @Override
    public void call(ActionType actionType) {
        call();
    }
}
