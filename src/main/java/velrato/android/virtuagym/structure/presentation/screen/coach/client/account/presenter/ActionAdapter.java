package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

// Lets a Kotlin function be used where RxJava expects an action
public final class ActionAdapter implements Action1 {
    private final Function1 function;

    @Override
    public final void call(Object p1) {
        // The wrapped function must return non-null. The callbacks in this package return Unit,
        // which satisfies the check.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(p1), "invoke(...)");
    }

    public ActionAdapter(Function1 function) {
        this.function = function;
    }
}
