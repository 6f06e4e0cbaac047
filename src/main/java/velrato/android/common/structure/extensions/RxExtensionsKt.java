/*
 * Static helpers, called Kotlin-style with a receiver, for RxJava 1 Singles and Observables, plus
 * two small Android view utilities. The scheduling helpers run work on the io scheduler and
 * deliver results on the Android main thread. The subscription helpers always attach
 * ErrorLoggingAction as the error handler, so failures are logged rather than left without a
 * handler. zipAll uses ToListFunc to gather the zipped values into one list.
 */
package velrato.android.common.structure.extensions;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class RxExtensionsKt {
    /**
     * The parent supplies layout params, but attachToRoot is false, so the caller must add the
     * returned view itself.
     */
    public static View inflate(ViewGroup receiver, int layoutId) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        View view = LayoutInflater.from(receiver.getContext()).inflate(layoutId, receiver, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont\u2026utId, this, attachToRoot)");
        return view;
    }

    /**
     * Results keep the order of the input list, and if any source fails the zipped single fails.
     * An empty list gives an immediate single holding an empty list, which is not moved to the io
     * or main thread.
     */
    public static final <I> Single<List<I>> zipAll(List<? extends Single<I>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        if (receiver.isEmpty()) {
            ScalarSynchronousSingle empty = ScalarSynchronousSingle.create((List) new ArrayList());
            Intrinsics.checkExpressionValueIsNotNull(empty, "Single.just(mutableListOf())");
            return empty;
        }
        Single zipped = Single.zip((Iterable) receiver, (FuncN) ToListFunc.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(this, { it.ma\u2026dSchedulers.mainThread())");
        return zipped;
    }

    public static final <T> Single<T> ioToMain(Single<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // subscribeOn puts the upstream work on io, and observeOn delivers both the value and any
        // error on the main thread.
        Single<T> scheduled = receiver.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    public static final <T> Subscription subscribeLogged(Single<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // NoOpAction drops the success value, so only errors have an effect: they are logged.
        Subscription subscribe = receiver.subscribe((Action1) NoOpAction.INSTANCE, (Action1) new ErrorLoggingAction());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(Action1 {}, OnErrorLogException())");
        return subscribe;
    }

    /**
     * Adapts a Kotlin function to Action1 so Kotlin callers can pass a lambda. Errors go to the
     * logging action.
     */
    public static final <T> Subscription subscribeWithFunction(Single<T> receiver, final Function1<? super T, Unit> onSuccess) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Subscription subscribe = receiver.subscribe((Action1) new Action1() {
            @Override
            public final void call(Object it) {
                onSuccess.invoke((T) it);
            }
        }, (Action1) new ErrorLoggingAction());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(Action1 { onSu\u2026}, OnErrorLogException())");
        return subscribe;
    }

    public static final <T> Subscription subscribeWithAction(Single<T> receiver, Action1<? super T> onSuccess) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Subscription subscribe = receiver.subscribe((Action1) onSuccess, (Action1) new ErrorLoggingAction());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(onSuccess, OnErrorLogException())");
        return subscribe;
    }

    /**
     * Unlike the Single helpers, this calls onSuccess for every emitted item, and completion has
     * no callback.
     */
    public static final <T> Subscription subscribeObservable(Observable<T> receiver, final Function1<? super T, Unit> onSuccess) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Subscription subscribe = receiver.subscribe((Action1) new Action1() {
            @Override
            public final void call(Object it) {
                onSuccess.invoke((T) it);
            }
        }, (Action1) new ErrorLoggingAction());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(Action1 { onSu\u2026}, OnErrorLogException())");
        return subscribe;
    }

    public static final int getStatusBarHeight(Resources receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        int resourceId = receiver.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension does not exist, so the height falls
        // back to 0 pixels.
        return resourceId > 0 ? receiver.getDimensionPixelSize(resourceId) : 0;
    }
}
