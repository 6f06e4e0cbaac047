/*
 * Shared map step that discards the local write's result and always emits true.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update;

import rx.functions.Func1;

final class ReturnTrueFunc<T, R> implements Func1<T, R> {
    public static final ReturnTrueFunc INSTANCE = new ReturnTrueFunc();

    ReturnTrueFunc() {
    }

    @Override
    public final Object call(Object obj) {
        return true;
    }
}
