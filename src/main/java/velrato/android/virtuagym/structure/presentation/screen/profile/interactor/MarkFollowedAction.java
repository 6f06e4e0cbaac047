package velrato.android.virtuagym.structure.presentation.screen.profile.interactor;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that marks the header's profile as followed. It fits the onError
 * parameter of checkApiResponse.
 */
public final class MarkFollowedAction extends Lambda implements Function0 {
    final ProfileHeaderItem header;

    @Override
    public final Object invoke() {
        header.follow();
        return Unit.INSTANCE;
    }

    public MarkFollowedAction(ProfileHeaderItem header) {
        // Arity 0 matches invoke() taking no arguments.
        super(0);
        this.header = header;
    }
}
