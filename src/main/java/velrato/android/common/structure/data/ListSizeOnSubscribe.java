package velrato.android.common.structure.data;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class ListSizeOnSubscribe<Type extends Single<Number>> implements Single.OnSubscribe {

    List<Type> items;

    public ListSizeOnSubscribe(List<Type> items) {
        this.items = items;
    }

    @Override
    public final void call(Object o) {
        // The subscriber is cast to SingleSubscriber, so any other type fails here.
        SingleSubscriber subscriber = (SingleSubscriber) o;
        // An empty list emits 0 at once and never combines anything.
        if (items.isEmpty()) {
            subscriber.onSuccess(Integer.valueOf(0));
            return;
        }

        SizeFunction func = new SizeFunction(this);

        // combine the sources and emit the number of them
        Single.zip(items, func).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(subscriber);
    }

}
