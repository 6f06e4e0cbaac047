package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.virtuagym.structure.presentation.widget.card.history.item.HistoryItem;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Static event stream for history item clicks. One stream, created in the static block, is shared
 * by every subscriber in the process.
 */
public final class ItemClickBus extends ObservableHelper {
    public static final PrivateConstructorTag constructorMarker;
    private static final rx.f.a_2<HistoryItem> sItemClickedObservable;

    public static void clearItemClicks() {
        // Pushes a null item to all current subscribers, so handlers must accept null.
        sItemClickedObservable.a((HistoryItem) null);
    }

    public static Subscription subscribeItemClicks(Action1<Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sItemClickedObservable, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sItemClickedObservable, action)");
        return subscription;
    }

    public static final class PrivateConstructorTag {
        private PrivateConstructorTag() {
        }

        /**
         * Public entry point that only forwards to the private constructor. The byte argument is
         * ignored.
         */
        public PrivateConstructorTag(byte marker) {
            this();
        }
    }

    static {
        constructorMarker = new PrivateConstructorTag((byte) 0);
        sItemClickedObservable = rx.f.a_2.c();
    }
}
