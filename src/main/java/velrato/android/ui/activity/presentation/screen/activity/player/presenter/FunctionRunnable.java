/*
 * Adapts a Kotlin Function0 to a Runnable so that it can be posted to a Handler; a function that
 * returns null makes run throw.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
    private final Function0 function;

    public FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
