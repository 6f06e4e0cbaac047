/*
 * A process-wide channel for club selection events. selectClub pushes an item into a static
 * PublishSubject, and every action registered through subscribeClubSelection receives the items
 * that are emitted after it subscribed. Selections made before a subscription are not replayed to
 * it.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class ClubSwitcher extends ObservableHelper {
    /**
     * Static, so all callers share this one stream whatever screen they come from.
     */
    private static final PublishSubject<ClubSwitcherItem> selectedClubSubject = PublishSubject.create();
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Unsubscribing the returned Subscription is how a caller stops receiving selections.
     */
    public static Subscription subscribeClubSelection(Action1<ClubSwitcherItem> action1) {
        Intrinsics.checkParameterIsNotNull(action1, "action");
        Subscription subscribe = subscribeWithDefaults(selectedClubSubject, action1);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(sClubSwitcherI\u2026lickedObservable, action)");
        return subscribe;
    }

    public static void selectClub(ClubSwitcherItem clubSwitcherItem) {
        Intrinsics.checkParameterIsNotNull(clubSwitcherItem, "item");
        // If no one is subscribed at this point, the item is dropped and never delivered.
        selectedClubSubject.onNext(clubSwitcherItem);
    }

    /**
     * Has no members; its only role is to provide the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
