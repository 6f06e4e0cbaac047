package velrato.android.virtuagym.structure.presentation.widget.card.achievement;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.functions.Action1;
import rx.l;

public final class AchievementBus extends ObservableHelper {

    /**
     * Shared static subject: everything published here goes to every subscriber in the process,
     * not per instance.
     */
    private static final rx.f.a_2<Achievement> subject = rx.f.a_2.c();

    public static void publish(Achievement achievement) {
        subject.a(achievement);
    }

    public static l subscribe(Action1<Achievement> observer) {
        return subscribeWithDefaults(subject, observer);
    }
}
