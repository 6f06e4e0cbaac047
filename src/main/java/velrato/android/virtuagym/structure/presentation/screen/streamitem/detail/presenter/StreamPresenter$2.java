/*
 * Opens the navigator's user profile screen for each user id it receives, unboxing the Integer to
 * an int.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import rx.functions.Action1;

public final class StreamPresenter$2 implements Action1<Integer> {
    final StreamPresenter presenter;

    public StreamPresenter$2(final StreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer id) {
        presenter.navigator.openUserProfile(id.intValue());
    }
}
