/*
 * Runs as the map step after the write emits. It ignores the emitted value, sets completed to true
 * on the captured model and returns that model, cast to R without a check.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import rx.functions.Func1;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;

final class MarkCompletedFunc<T, R> implements Func1<T, R> {
    @Override
    public final R call(Object value) {
        this.item.setCompleted(true);
        return (R) this.item;
    }

    final ActivityListItemModel item;

    MarkCompletedFunc(ActivityListItemModel item) {
        this.item = item;
    }
}
