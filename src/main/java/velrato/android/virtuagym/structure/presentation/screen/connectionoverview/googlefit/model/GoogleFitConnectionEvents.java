package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Tells that the Google Fit connection changed (connected, failed or suspended). The subject is
 * static, so all instances share one stream.
 */
public final class GoogleFitConnectionEvents extends ObservableHelper {

    private static GoogleFitConnectionEvents instance;

    private static final PublishSubject<Void> subject = PublishSubject.create();

    public static GoogleFitConnectionEvents getInstance() {
        if (instance == null) {
            instance = new GoogleFitConnectionEvents();
        }
        return instance;
    }

    public static void publish() {
        subject.onNext(null);
    }

    public static Subscription subscribe(Action1 action) {
        return subscribeWithDefaults(subject, action);
    }
}
