/*
 * Click handler for the notification row that opens the notification center through the
 * presenter's navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

final class NavigationClickListener implements View.OnClickListener {
    final AccountNotificationView notificationView;

    @Override
    public final void onClick(View view) {
        // The navigator is looked up on each click, so one injected after construction is still
        // used; a null one throws instead.
        Navigator navigator = this.notificationView.getPresenter().navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openNotificationCenter();
    }

    NavigationClickListener(AccountNotificationView accountNotificationView) {
        this.notificationView = accountNotificationView;
    }
}
