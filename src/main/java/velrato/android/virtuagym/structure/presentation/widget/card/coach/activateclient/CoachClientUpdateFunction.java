/*
 * Runs when the database update of the invited client completes. If the presenter still has a
 * cached client, it clears pending item clicks on ItemClickBus, after first requiring that
 * activateCardBus is set.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CoachClientUpdateFunction extends Lambda<Unit> implements Function1<Integer, Unit> {
    final ActivateClientPresenter presenter;

    CoachClientUpdateFunction(ActivateClientPresenter activateClientPresenter) {
        super(1);
        this.presenter = activateClientPresenter;
    }

    @Override
    public final Unit invoke(Integer updatedRows) {
        // Unboxing the count throws if the Single delivered null instead of a row count.
        updatedRows.intValue();
        if (this.presenter.coachClient != null) {
            if (this.presenter.activateCardBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activateCardBus");
            }
            ItemClickBus.clearItemClicks();
        }
        return Unit.INSTANCE;
    }
}
