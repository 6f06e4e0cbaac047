/*
 * Broadcasts content-type choices through one static PublishSubject. publish pushes an
 * UpdateContentType to every current subscriber, and subscribe attaches an action through the
 * inherited subscribeWithDefaults helper, returning the Subscription that ends delivery.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository.UpdateContentType;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

public final class ContentStream extends ObservableHelper {
    public static final Companion Companion = new Companion();
    /**
     * Static, so every caller shares it. As a PublishSubject it replays nothing: a subscriber sees
     * only items published after it subscribed.
     */
    private static final rx.subjects.PublishSubject<UpdateContentType> subject = rx.subjects.PublishSubject.create();

    public static void publish(UpdateContentType item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        subject.onNext(item);
    }

    public static Subscription subscribe(Action1<UpdateContentType> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeWithDefaults(subject, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sStreamContent…hangedObservable, action)");
        return subscription;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
