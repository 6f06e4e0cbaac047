package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate that keeps only activities marked done. The argument must be an ActivityListItem, or
 * the cast fails.
 */
public final class LockedFilter extends Lambda implements Function1 {
    public static final LockedFilter INSTANCE = new LockedFilter();

    LockedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ActivityListItem) obj).selected;
    }
}
