/*
 * An RxJava function that ignores whatever it receives and returns the list given at construction,
 * swapping a stream value for a fixed list.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import rx.functions.Func1;

import java.util.List;

public final class ConstantListFunc<T, R> implements Func1<T, R> {
    final List list;

    public ConstantListFunc(List list) {
        this.list = list;
    }

    @Override
    public final Object call(Object obj) {
        return this.list;
    }
}
