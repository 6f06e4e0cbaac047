package velrato.android.common.structure.presentation.screen.achievement;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.b.b_2;
import rx.f.a_2;
import rx.l;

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
    private static final a_2<Achievement> subject = a_2.c();

    public static void publish(Achievement achievement) {
        subject.a(achievement);
    }

    /**
     * The caller owns the returned handle. AchievementActivity adds it to the presenter's
     * subscriptions.
     */
    public static l subscribe(b_2<Achievement> onNext) {
        return subscribeWithDefaults(subject, onNext);
    }
}
