/*
 * Discards each value it receives; one shared instance serves as an empty callback.
 */
package velrato.android.common.structure.extensions;

import rx.functions.Action1;

final class NoOpAction<T> implements Action1<T> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void call(T t) {
    }
}
