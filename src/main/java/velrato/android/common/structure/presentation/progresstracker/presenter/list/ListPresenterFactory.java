/*
 * Dagger factory that builds a new ListPresenter on each get and fills only its state from the
 * provider; the caller still has to set view before bind.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter.list;

import javax.inject.Provider;

import dagger.internal.Factory;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData;

/**
 * Factory responsible for instantiating {@link ListPresenter}s.
 */
public final class ListPresenterFactory implements Factory {
    private final Provider<ProgressTrackerData> presenterProvider;

    public ListPresenterFactory(final Provider<ProgressTrackerData> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final Object get() {
        ListPresenter presenter = new ListPresenter();
        // Takes a fresh provider.get() value for each presenter built.
        presenter.state = this.presenterProvider.get();
        return presenter;
    }
}
