package velrato.android.common.structure.data;

import java.util.List;

import rx.i;
import rx.j;
import rx.schedulers.Schedulers;

public final class ListSizeOnSubscribe<Type extends i<Number>> implements i.a_2 {

    List<Type> items;

    public ListSizeOnSubscribe(List<Type> items) {
        this.items = items;
    }

    @Override
    public final void call(Object o) {
        // The subscriber is cast to j, so any other type fails here.
        j subscriber = (j) o;
        // An empty list emits 0 at once and never combines anything.
        if (items.isEmpty()) {
            subscriber.a(Integer.valueOf(0));
            return;
        }

        SizeFunction func = new SizeFunction(this);

        // combine the sources and emit the number of them
        i.a(items, func).b(Schedulers.io()).a(Schedulers.io()).a(subscriber);
    }

}
