/*
 * Adapts a Kotlin one-argument function to an Rx Action1 so the presenter's Lambda handlers can be
 * passed to subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class FunctionAction implements Action1 {
    private final Function1 function;

    public FunctionAction(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object value) {
        // The result is discarded but must be non-null, or the check throws. The presenter's
        // handlers return Unit, so the check passes.
        Object result = function.invoke(value);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
