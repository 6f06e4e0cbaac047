package velrato.android.virtuagym.structure.presentation.screen.scanner;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

/**
 * Lets a Kotlin function be used as an RxJava Func1.
 */
final class FunctionAdapter<T, R> implements Func1<T, R> {

    FunctionAdapter(Function1<T, R> function) {
        this.function = function;
    }

    @Override
    public final R call(T t) {
        // Calls the Kotlin function unchanged, so it can be passed to RxJava flatMap. Any
        // exception it throws reaches the Rx chain.
        return this.function.invoke(t);
    }

    private final Function1<T, R> function;
}
