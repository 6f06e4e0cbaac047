/*
 * Provides one shared Func1 that ignores its input and returns true, turning a finished client
 * update into a success flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model;

import rx.functions.Func1;

// Maps any result to true
final class ReturnTrue<T, R> implements Func1 {
    public static final ReturnTrue INSTANCE = new ReturnTrue();

    @Override
    public final Object call(Object result) {
        return true;
    }
}
