package velrato.android.common.structure.data;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;

import rx.l;

public abstract class ObservableHelper {
    /**
     * Passes rxAction with a new ErrorLoggingAction and returns the resulting l.
     */
    protected static l subscribeWithDefaults(rx.f.a_2 observable, rx.b.b_2 rxAction) {
        return observable.b(rx.a.b.a_2.a()).a(rx.a.b.a_2.a()).a(rxAction, new ErrorLoggingAction());
    }
}
