/*
 * Wraps a one-argument function as an Action1 so it can be passed to subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class FunctionActionAdapter implements Action1 {
    private final Function1 function;

    public FunctionActionAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void call(Object obj) {
        // The function's return value is discarded, but it must be non-null or the check throws.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
