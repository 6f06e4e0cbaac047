package velrato.android.virtuagym.structure.presentation.widget.card.achievement;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.functions.Action1;
import rx.Subscription;
import rx.subjects.PublishSubject;

public final class AchievementBus extends ObservableHelper {

    /**
     * Shared static subject: everything published here goes to every subscriber in the process,
     * not per instance.
     */
    private static final PublishSubject<Achievement> subject = PublishSubject.create();

    public static void publish(Achievement achievement) {
        subject.onNext(achievement);
    }

    public static Subscription subscribe(Action1<Achievement> observer) {
        return subscribeWithDefaults(subject, observer);
    }
}
