package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

public final class NonEmptyListFunc<T, R> implements Func1<T, R> {
    final List list;

    public NonEmptyListFunc(List list) {
        this.list = list;
    }

    // Emits the list only when the received count is positive, otherwise an empty list.
    @Override
    public final Object call(Object obj) {
        // The input must be a Number. Example: a count of 3 yields the stored list, while 0 or -1
        // yields a new empty list.
        List list = ((((Number) obj).intValue() > 0 ? 1 : null) != null) ? this.list : new ArrayList();
        return (R) list;
    }
}
