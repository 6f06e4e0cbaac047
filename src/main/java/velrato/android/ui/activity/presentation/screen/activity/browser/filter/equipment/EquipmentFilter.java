/*
 * Relays equipment filter choices through one static PublishSubject. publish pushes an item to the
 * current subscribers, and subscribe hands an action to the inherited subscribeWithDefaults and
 * returns the Subscription.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;

import rx.Subscription;
import rx.functions.Action1;

public final class EquipmentFilter extends ObservableHelper {

    /**
     * Because the subject is static, it is shared by every caller in the process. A PublishSubject
     * replays nothing, so an item published before a subscribe call never reaches that subscriber.
     */
    private static final rx.subjects.PublishSubject<EquipmentFilterItem> filterSubject
            = rx.subjects.PublishSubject.create();

    public static void publish(EquipmentFilterItem filterItem) {
        filterSubject.onNext(filterItem);
    }

    public static Subscription subscribe(Action1<EquipmentFilterItem> action) {
        return subscribeWithDefaults(filterSubject, action);
    }
}
