/*
 * Relays Wi-Fi tile clicks through one static PublishSubject shared process-wide.
 * notifyWifiTileClicked emits an event to the current subscribers. No events are replayed, so a
 * subscriber sees only clicks made after it subscribes.
 */
package velrato.android.virtuagym.structure.domain.wifi;

import velrato.android.common.structure.data.ObservableHelper;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class WifiTileClickRelay extends ObservableHelper {
    public static final Companion Companion = new Companion();

    private static final PublishSubject<Void> wifiTileClickedSubject = PublishSubject.create();

    public static Subscription subscribeToWifiTileClicks(Action1<Integer> action) {
        Subscription subscription = subscribeWithDefaults(wifiTileClickedSubject, action);
        return subscription;
    }

    public static void notifyWifiTileClicked() {
        wifiTileClickedSubject.onNext((Void) null);
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }
    }

}
