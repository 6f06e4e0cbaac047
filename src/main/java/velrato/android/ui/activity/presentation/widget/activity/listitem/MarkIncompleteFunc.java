/*
 * Undoes the done state as the map step after the write emits. It discards the emitted value, sets
 * completed to false on the captured model and returns that same model, cast to R without a check.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import rx.functions.Func1;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;

final class MarkIncompleteFunc<T, R> implements Func1<T, R> {
    @Override
    public final R call(Object value) {
        this.item.setCompleted(false);
        return (R) this.item;
    }

    final ActivityListItemModel item;

    MarkIncompleteFunc(ActivityListItemModel item) {
        this.item = item;
    }
}
