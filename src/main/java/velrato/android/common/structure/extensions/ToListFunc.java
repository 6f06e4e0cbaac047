/*
 * Copies the values that Single.zip passes in into a new ArrayList in argument order, so zipAll
 * can return them as a list. One stateless shared instance serves every call.
 */
package velrato.android.common.structure.extensions;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.FuncN;

final class ToListFunc<R> implements FuncN<R> {
    public static final ToListFunc INSTANCE = new ToListFunc();

    @Override
    public final R call(Object... it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Collection collection = new ArrayList(it.length);
        for (Object item : it) {
            collection.add(item);
        }
        return (R) collection;
    }
}
