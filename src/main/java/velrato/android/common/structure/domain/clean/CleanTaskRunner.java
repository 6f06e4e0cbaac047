/*
 * Runs every wrapped clean task together and reports the combined count to one subscriber. call
 * zips the CleanCountObservables and sums their non-null Long results into an int, or uses 0
 * directly when the list is empty. The work is subscribed on the io scheduler and observed on the
 * main thread. Success goes through a TimedAction labelled "total clean". Errors are logged and
 * then forwarded to the subscriber.
 */
package velrato.android.common.structure.domain.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public final class CleanTaskRunner implements Single.OnSubscribe {
    List<CleanCountObservable> cleanables;

    @Override
    public final void call(Object obj) {
        final SingleSubscriber subscriber = (SingleSubscriber) obj;
        Single cleanCount = Single.just(0);
        if (!this.cleanables.isEmpty()) {
            // zip waits for every task, and the first task to fail fails the whole clean.
            cleanCount = Single.zip(this.cleanables, new FuncN<Integer>() {
                @Override
                public final Integer call(Object... counts) {
                    int value = 0;
                    for (Object count : counts) {
                        if (count != null) {
                            // Each count is cast to int before adding. For example, results 3L,
                            // null and 5L give 8.
                            value += (int) ((Long) count).longValue();
                        }
                    }
                    return value;
                }
            });
        }
        TimedAction timedAction = new TimedAction<>(subscriber, "total clean");
        final ErrorLoggingAction errorLoggingAction = new ErrorLoggingAction();
        // subscribeOn(io) runs the cleaners off the main thread; observeOn(main) makes both the
        // TimedAction and onError run on the main thread.
        cleanCount.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(timedAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorLoggingAction.call(throwable);
                subscriber.onError(throwable);
            }
        });
    }

    public CleanTaskRunner(List<CleanCountObservable> list) {
        this.cleanables = list;
    }
}
