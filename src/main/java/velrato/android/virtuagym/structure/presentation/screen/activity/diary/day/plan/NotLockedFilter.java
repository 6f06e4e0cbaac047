package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate that keeps activities which are not marked done. The single shared instance holds no state.
 */
public final class NotLockedFilter extends Lambda implements Function1 {
    public static final NotLockedFilter INSTANCE = new NotLockedFilter();

    NotLockedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return !((ActivityListItem) obj).selected;
    }
}
