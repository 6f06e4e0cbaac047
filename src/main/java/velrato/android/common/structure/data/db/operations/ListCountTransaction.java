package velrato.android.common.structure.data.db.operations;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs a db count by calling #countItem on every item in the list and summing up the results.
 */
public abstract class ListCountTransaction<ListType> extends CountTransaction {

    /**
     * Never null: a null list passed to the constructor leaves this empty list in place, so
     * count() returns 0.
     */
    private List<ListType> items = new ArrayList<>();

    public ListCountTransaction(List<ListType> items) {
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * Null entries are skipped rather than passed to countItem, so implementations never see null.
     */
    @Override
    public final int count() {
        int result = 0;
        for (ListType item : items) {
            if (item != null) {
                result += countItem(item);
            }
        }
        return result;
    }

    /**
     * Called once per non-null item, inside the transaction that CountTransaction opens.
     */
    public abstract int countItem(ListType item);
}
