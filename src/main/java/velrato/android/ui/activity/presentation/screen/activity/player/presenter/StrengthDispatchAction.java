/*
 * A deferred call, in the form of a Kotlin Function0, that pushes one edited activity summary to
 * the strength set events. handleIntent posts it inside a FunctionRunnable 200 ms after the
 * workout write succeeds.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;

final class StrengthDispatchAction extends Lambda implements Function0 {
    final ActivitySummary activity;
    final ActivityPlayerPresenter presenter;

    StrengthDispatchAction(ActivityPlayerPresenter activityPlayerPresenter, ActivitySummary activityInfo) {
        super(0);
        this.presenter = activityPlayerPresenter;
        this.activity = activityInfo;
    }

    @Override
    public final Object invoke() {
        // The presenter's strengthDataBus must be injected even though the push uses the static
        // StrengthSetEvents.pushSet; an unset field throws before anything is sent.
        if (this.presenter.strengthDataBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strengthDataBus");
        }
        StrengthSetEvents.pushSet(this.activity);
        return Unit.INSTANCE;
    }
}
