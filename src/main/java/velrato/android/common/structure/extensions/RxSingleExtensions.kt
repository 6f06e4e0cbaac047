@file:JvmName("RxSingleExtensions")

package velrato.android.common.structure.extensions

import rx.Single
import rx.Subscription
import rx.functions.Action1
import velrato.android.common.structure.data.rx.ErrorLoggingAction

/**
 * Kotlin forms of the Single helpers in RxExtensionsKt, as the Kotlin screens call them: the work
 * runs on the io scheduler and the result arrives on the main thread; a failure is only logged.
 */
fun <T> Single<T>.ioToMain(): Single<T> = RxExtensionsKt.ioToMain(this)

/**
 * Hands the value to onSuccess; what onSuccess returns is dropped.
 */
fun <T> Single<T>.subscribeWithAction(onSuccess: Function1<T, *>): Subscription =
        subscribe(Action1<T> { onSuccess.invoke(it) }, ErrorLoggingAction() as Action1<Throwable>)

fun <T> Single<T>.subscribeWithAction(onSuccess: Action1<in T>): Subscription =
        RxExtensionsKt.subscribeWithAction(this, onSuccess)

@JvmName("subscribeWithActionOf")
fun <T> subscribeWithAction(single: Single<T>, onSuccess: Function1<T, *>): Subscription =
        single.subscribeWithAction(onSuccess)

@JvmName("subscribeWithActionOf")
fun <T> subscribeWithAction(single: Single<T>, onSuccess: Action1<in T>): Subscription =
        single.subscribeWithAction(onSuccess)

fun <T> Single<T>.subscribeSingle(onSuccess: (T) -> Unit): Subscription =
        RxExtensionsKt.subscribeWithFunction(this, onSuccess)
