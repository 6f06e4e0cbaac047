/*
 * Forwards any error it receives to CrashReporter.logException, for use as an Rx error callback.
 */
package velrato.android.common.structure.data.rx;

import velrato.android.common.structure.data.logging.CrashReporter;

import rx.functions.Action1;

/**
 * An Action that logs errors.
 */
public class ErrorLoggingAction implements Action1 {

    @Override
    public void call(Object error) {
        // The argument must be a Throwable, or the cast throws.
        reportError((Throwable) error);
    }

    public void reportError(Throwable throwable) {
        CrashReporter.logException(throwable);
    }
}
