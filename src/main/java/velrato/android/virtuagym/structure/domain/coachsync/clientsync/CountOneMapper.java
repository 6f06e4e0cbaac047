/*
 * Stateless singleton Func1 that turns any value into 1, so each add-client response counts as
 * one.
 */
package velrato.android.virtuagym.structure.domain.coachsync.clientsync;

import rx.functions.Func1;

final class CountOneMapper<T, R> implements Func1<T, R> {
    public static final CountOneMapper INSTANCE;

    @Override
    public final Object call(Object o) {

        return 1;
    }

    static {
        CountOneMapper instance = new CountOneMapper<>();
        INSTANCE = instance;
    }
}
