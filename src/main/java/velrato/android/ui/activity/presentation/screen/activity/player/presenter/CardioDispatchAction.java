/*
 * A deferred call, in the form of a Kotlin Function0, that pushes one activity summary to the
 * cardio data bus and returns Unit. It can be wrapped in FunctionRunnable so that a Handler can
 * run it.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataBus;

public final class CardioDispatchAction extends Lambda implements Function0 {
    final ActivitySummary activity;
    final ActivityPlayerPresenter presenter;

    public CardioDispatchAction(ActivityPlayerPresenter activityPlayerPresenter, ActivitySummary activityInfo) {
        super(0);
        this.presenter = activityPlayerPresenter;
        this.activity = activityInfo;
    }

    @Override
    public final Object invoke() {
        // Only requires the presenter's cardioDataBus to be injected. The notification goes
        // through the static CardioDataBus.notifyData, and an unset field throws before anything
        // is sent.
        if (this.presenter.cardioDataBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardioDataBus");
        }
        CardioDataBus.notifyData(this.activity);
        return Unit.INSTANCE;
    }
}
