/*
 * Opens the navigator's user profile screen for each user id received, unboxing it first, the same
 * as StreamPresenter$2.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import rx.functions.Action1;

public final class StreamPresenter$3 implements Action1<Integer> {
    final StreamPresenter presenter;

    public StreamPresenter$3(final StreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer id) {
        presenter.navigator.openUserProfile(id.intValue());
    }
}
