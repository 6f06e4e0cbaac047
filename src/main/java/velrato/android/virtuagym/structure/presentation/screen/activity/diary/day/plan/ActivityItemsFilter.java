/*
 * Provides one shared Kotlin function object of arity one that takes a list, keeps only its
 * SelectableActivityListItem elements in their original order and wraps them in a single
 * ActivityPairItem; GroupingFunc passes it to LinkedItemGrouper.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActivityItemsFilter extends Lambda implements Function1 {
    public static final ActivityItemsFilter INSTANCE = new ActivityItemsFilter();

    ActivityItemsFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List items = (List) obj;
        Collection activities = new ArrayList<>();
        for (Object item : items) {
            // Headers, footers and any other list item types are dropped.
            if (item instanceof SelectableActivityListItem) {
                activities.add(item);
            }
        }
        return new ActivityPairItem((List) activities);
    }
}
