/*
 * Zip combiner for ListSizeOnSubscribe that ignores the emitted values.
 */
package velrato.android.common.structure.data;

import rx.functions.FuncN;

final class SizeFunction implements FuncN {

    final ListSizeOnSubscribe listSizeOnSubscribe;

    SizeFunction(ListSizeOnSubscribe listSizeOnSubscribe) {
        this.listSizeOnSubscribe = listSizeOnSubscribe;
    }

    @Override
    public final Object call(Object... args) {
        // Emits the size of the source list, e.g. three sources give 3.
        return listSizeOnSubscribe.items.size();
    }
}
