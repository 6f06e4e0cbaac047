package velrato.android.ui.activity.batch;

import velrato.android.common.structure.domain.model.activity.Activity;

import java.util.ArrayList;
import java.util.List;

import rx.i;
import rx.j;
import rx.schedulers.Schedulers;

/**
 * Combines the per-activity sources into one list of activities for the subscriber.
 */
public final class ZipListOnSubscribe implements i.a_2 {

    private List<i<Activity>> observables;

    public ZipListOnSubscribe(List<i<Activity>> observables) {
        this.observables = observables;
    }

    @Override
    public void call(Object o) {
        j subscriber = (j) o;
        // An empty input is handled here and the subscriber gets an empty list directly.
        if (observables.isEmpty()) {
            subscriber.a(new ArrayList<Activity>());
        } else {
            i zippedObservable = i.a(observables, new rx.b.i() {
                @Override
                public Object a(Object... args) {
                    List<Activity> objects = new ArrayList<>();
                    for (Object arg : args) {
                        // Null results are dropped, so the list can be shorter than the number of
                        // sources.
                        if (arg != null) {
                            objects.add((Activity) arg);
                        }
                    }
                    return objects;
                }
            });

            zippedObservable
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(subscriber);
        }
    }
}
