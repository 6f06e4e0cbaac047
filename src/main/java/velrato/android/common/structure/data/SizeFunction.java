package velrato.android.common.structure.data;

import rx.b.i;

final class SizeFunction implements i {

    final ListSizeOnSubscribe listSizeOnSubscribe;

    SizeFunction(ListSizeOnSubscribe listSizeOnSubscribe) {
        this.listSizeOnSubscribe = listSizeOnSubscribe;
    }

    /**
     * The combined values are ignored. The result is the list size when this runs.
     */
    @Override
    public final Object a(Object[] args) {
        return listSizeOnSubscribe.items.size();
    }
}
