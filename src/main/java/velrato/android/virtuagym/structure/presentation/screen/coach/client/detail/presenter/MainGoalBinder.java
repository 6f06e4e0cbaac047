/*
 * Shows or hides the client's main goal on the presenter's view. loadClient subscribes it to the
 * goal lookup. A non-null PlanGoal is turned into its name through the presenter's resource
 * provider and passed to setMainGoal, and null hides the goal.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.domain.medical.PlanGoal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainGoalBinder extends Lambda implements Function1 {
    final ClientDetailPresenter presenter;

    @Override
    public Object invoke(Object goal) {
        // The untyped entry casts to PlanGoal; a null passes the cast and reaches the hide branch.
        this.invoke((PlanGoal) goal);
        return Unit.INSTANCE;
    }

    public final void invoke(PlanGoal mainGoal) {
        if (mainGoal != null) {
            ClientDetailPresenter.ClientDetailView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            ResourceProvider resourceProvider = this.presenter.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }

            // The goal supplies only a resource id; the text shown comes from the resource
            // provider.
            String mainGoalName = resourceProvider.getString(mainGoal.getNameResId());
            Intrinsics.checkExpressionValueIsNotNull(mainGoalName, "resourceRetriever.getString(mainGoal.nameResId)");
            view.setMainGoal(mainGoalName);
        } else {
            // getView applies the same uninitialized check as the inline branch above.
            ClientDetailPresenter.ClientDetailView view = ClientDetailPresenter.getView(this.presenter);
            view.hideMainGoal();
        }
    }

    MainGoalBinder(ClientDetailPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
