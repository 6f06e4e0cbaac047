package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter;

import rx.functions.Action1;

/**
 * Finishes the view's activity whatever value arrives. presenter.view must already be set.
 */
public final class FinishActivityAction implements Action1 {
    final MedicalInfoPresenter presenter;

    public FinishActivityAction(MedicalInfoPresenter prsntr) {
        this.presenter = prsntr;
    }

    @Override
    public final void call(Object o) {
        this.presenter.view.getActivity().finish();
    }
}
