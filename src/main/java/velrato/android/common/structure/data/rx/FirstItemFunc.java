/*
 * Maps a list to its first element.
 */
package velrato.android.common.structure.data.rx;

import java.util.List;

import rx.functions.Func1;

public final class FirstItemFunc<ListType> implements Func1<List<ListType>, ListType> {

    @Override
    public final ListType call(List<ListType> list) {
        // An empty list yields null instead of an exception, and the list itself must not be null.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
