package velrato.android.ui.activity.presentation.screen.activity.player.pages;

import velrato.android.common.structure.data.ObservableHelper;

import rx.b.b_2;
import rx.f.a_2;
import rx.l;

/**
 * The subject is static, so every subscriber from observeWith shares one signal. refresh() emits
 * null as the only payload.
 */
public final class ActivityRefreshController extends ObservableHelper {
    private static final a_2<Void> subject = a_2.c();

    public static void refresh() {
        subject.a((Void) null);
    }

    public static l observeWith(b_2 action) {
        return ObservableHelper.subscribeWithDefaults(subject, action);
    }
}
