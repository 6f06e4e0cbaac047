/*
 * A FuncN that ignores its arguments and returns the wrapped list's size as an Integer cast to R.
 * The size is read at call time, so later changes to the list show up.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import java.util.List;

import rx.functions.FuncN;

public final class ListSizeFunc<R> implements FuncN<R> {
    final List items;

    @Override
    @SuppressWarnings("unchecked")
    public final R call(Object[] objArr) {
        return (R) Integer.valueOf(this.items.size());
    }

    public ListSizeFunc(List list) {
        this.items = list;
    }
}
