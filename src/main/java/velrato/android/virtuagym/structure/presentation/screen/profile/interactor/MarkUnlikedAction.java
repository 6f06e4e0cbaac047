/*
 * Adapts ProfileHeaderItem.unlike() to a Kotlin Function0, the no-argument callback shape that
 * checkApiResponse takes for onError.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.interactor;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that takes back the header's like.
 */
public final class MarkUnlikedAction extends Lambda implements Function0 {
    final ProfileHeaderItem header;

    @Override
    public final Object invoke() {
        header.unlike();
        return Unit.INSTANCE;
    }

    public MarkUnlikedAction(ProfileHeaderItem header) {
        // The 0 given to Lambda is its arity, matching invoke's empty parameter list.
        super(0);
        this.header = header;
    }
}
