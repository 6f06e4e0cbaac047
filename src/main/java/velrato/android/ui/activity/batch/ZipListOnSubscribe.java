/*
 * Combines a list of Singles of activities into one Single of a list. Results keep the input
 * order, and null results are dropped, so the list can be shorter than the input. An empty input
 * is answered at once with an empty list instead of being zipped.
 */
package velrato.android.ui.activity.batch;

import velrato.android.common.structure.domain.model.activity.Activity2;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public final class ZipListOnSubscribe implements Single.OnSubscribe {

    private List<Single<Activity2>> observables;

    public ZipListOnSubscribe(List<Single<Activity2>> observables) {
        this.observables = observables;
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        if (observables.isEmpty()) {
            subscriber.onSuccess(new ArrayList<Activity2>());
        } else {
            Single zippedObservable = Single.zip(observables, new FuncN() {
                @Override
                public Object call(Object... args) {
                    List<Activity2> objects = new ArrayList<>();
                    // Each arg is one source Single's value, in list position. Nulls, such as from
                    // CopyMapper for a missing activity, are skipped.
                    for (Object arg : args) {
                        if (arg != null) {
                            objects.add((Activity2) arg);
                        }
                    }
                    return objects;
                }
            });

            // The zip is both subscribed and observed on the io scheduler, and its result goes
            // straight to the outer subscriber.
            zippedObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }
}
