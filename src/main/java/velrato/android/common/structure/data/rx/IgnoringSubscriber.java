package velrato.android.common.structure.data.rx;

import velrato.android.common.structure.data.logging.CrashReporter;

import rx.Subscriber;

/**
 * A no-op Subscriber implementation.
 * Errors will be logged, everything else ignored.
 */
public final class IgnoringSubscriber<T> extends Subscriber<T> {
    @Override
    public final void onCompleted() {
        // Noop
    }

    /**
     * Errors are logged and not rethrown, so a stream ending in an error does not crash the app.
     */
    @Override
    public final void onError(Throwable throwable) {
        CrashReporter.logException(throwable);
    }

    @Override
    public final void onNext(T next) {
        // Noop.
    }
}
