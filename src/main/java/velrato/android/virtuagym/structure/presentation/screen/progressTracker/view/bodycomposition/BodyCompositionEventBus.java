package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.BodyMetric;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class BodyCompositionEventBus {

    /**
     * publish and subscribe are static, so this instance holds no state and every caller shares
     * the one static subject field.
     */
    private static BodyCompositionEventBus instance;

    private static final rx.f.a_2<BodyMetric> subject = rx.f.a_2.c();

    public static BodyCompositionEventBus getInstance() {
        if (instance == null) {
            instance = new BodyCompositionEventBus();
        }

        return instance;
    }

    public static void publish(BodyMetric bodyMetric) {
        subject.a(bodyMetric);
    }

    public static Subscription subscribe(Action1<BodyMetric> onSuccess) {
        // The callback runs with AndroidSchedulers.mainThread; an ErrorLoggingAction is passed as
        // the second handler.
        return subject.b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread()).a(onSuccess, new ErrorLoggingAction());
    }
}
