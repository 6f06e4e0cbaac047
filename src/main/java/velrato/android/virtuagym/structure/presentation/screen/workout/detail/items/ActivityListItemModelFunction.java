package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passed to groupLinkedActivities. It wraps each list of linked items in one
 * LinkedActivitiesItem. It is stateless, so one shared instance is used.
 */
final class ActivityListItemModelFunction extends Lambda implements Function1 {

    public static final ActivityListItemModelFunction INSTANCE =
            new ActivityListItemModelFunction();

    @Override
    public final Object invoke(Object data) {
        List items = (List) data;

        return new LinkedActivitiesItem<>(items);
    }

    ActivityListItemModelFunction() {
        // Arity 1, matching Function1.
        super(1);
    }

}
