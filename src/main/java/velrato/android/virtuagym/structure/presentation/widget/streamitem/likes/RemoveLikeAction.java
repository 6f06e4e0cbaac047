/*
 * Wraps a stream item as a no-argument Kotlin function whose invocation calls unlike() on that
 * item and returns Unit. It can be passed wherever a Function0<Unit> is expected.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem.likes;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveLikeAction extends Lambda<Unit> implements Function0<Unit> {
    final ActivityStreamItem socialUpdate;

    public RemoveLikeAction(ActivityStreamItem activityStreamItem) {
        // An arity of 0 matches Function0, which takes no arguments.
        super(0);
        this.socialUpdate = activityStreamItem;
    }

    @Override
    public final Unit invoke() {
        this.socialUpdate.unlike();
        return Unit.INSTANCE;
    }
}
