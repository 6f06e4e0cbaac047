/*
 * Adapts a Kotlin Function1 to an Rx Action1 so function-style success callbacks can be passed to
 * subscribe. The function's result must be non-null, or the null check throws.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class FunctionCallAction implements Action1 {
    private final Function1 function;

    FunctionCallAction(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
