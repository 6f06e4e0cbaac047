package velrato.android.common.structure.presentation.screen.achievement;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * An AchievementStore is an event bus (stream) on which Achievement events can be published and
 * to which consumers can subscribe. A Subscription is returned to give subscribers control over
 * stopping this subscription.
 */
public final class AchievementStore extends ObservableHelper {

    /**
     * This field is static, so every AchievementStore instance and caller shares this one stream,
     * whichever instance was injected.
     */
    private static final PublishSubject<Achievement> subject = PublishSubject.create();

    public static void publish(Achievement achievement) {
        subject.onNext(achievement);
    }

    /**
     * The caller owns the returned handle. AchievementActivity adds it to the presenter's
     * subscriptions.
     */
    public static Subscription subscribe(Action1<Achievement> onNext) {
        return subscribeWithDefaults(subject, onNext);
    }
}
