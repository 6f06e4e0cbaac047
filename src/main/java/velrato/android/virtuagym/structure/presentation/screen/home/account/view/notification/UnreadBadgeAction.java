/*
 * Applies an unread count to a badge view. It shows the badge when the count is above zero and
 * hides it otherwise, and it always writes the count as text, so a zero is set even while the
 * badge is hidden.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnreadBadgeAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    final AccountNotificationPresenter.NotificationBadgeView badgeView;

    public UnreadBadgeAction(AccountNotificationPresenter.NotificationBadgeView notificationBadgeView) {
        // Arity 1, matching the single Integer argument.
        super(1);
        this.badgeView = notificationBadgeView;
    }

    @Override
    public final Unit invoke(Integer num) {
        // The badge is only shown while there are unread notifications
        if (Intrinsics.compare(num.intValue(), 0) > 0) {
            this.badgeView.showBadge();
        } else {
            this.badgeView.hideBadge();
        }
        AccountNotificationPresenter.NotificationBadgeView notificationBadgeView = this.badgeView;
        // A null count has already thrown at the unboxing in the comparison above, so this check
        // never sees null.
        Intrinsics.checkExpressionValueIsNotNull(num, "it");
        notificationBadgeView.setAmountOfUnreadNotifications(num.intValue());
        return Unit.INSTANCE;
    }
}
