package velrato.android.common.structure.domain.clean;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.List;

import rx.b.f;
import rx.c.e.h;
import rx.i;
import rx.j;
import rx.schedulers.Schedulers;

public final class CleanTaskRunner implements i.a_2 {
    List<CleanCountObservable> cleanables;

    @Override
    public final void call(Object obj) {
        j subscriber = (j) obj;
        // Kept as is when there is nothing to clean, so the subscriber still receives a count.
        i cleanCount = h.a(0);
        if (!this.cleanables.isEmpty()) {
            cleanCount = i.a(this.cleanables, new f<Long, Integer>() {
                @Override
                public final Integer call(Long count) {
                    int value = 0;
                    // A null count counts as 0; a Long is narrowed to int, so values above
                    // Integer.MAX_VALUE wrap.
                    if (count != null) {
                        value = (int) count.longValue();
                    }
                    return value;
                }
            });
        }
        // The combined count goes to the subscriber through a timed action labelled "total clean".
        TimedAction timedAction = new TimedAction<>(subscriber, "total clean");
        cleanCount.b(Schedulers.io()).a(rx.a.b.a_2.a()).a(timedAction, new ErrorLoggingAction());
    }

    public CleanTaskRunner(List<CleanCountObservable> list) {
        this.cleanables = list;
    }
}
