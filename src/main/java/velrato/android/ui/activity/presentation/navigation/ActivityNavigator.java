/*
 * Starts screens for a result and closes the hosting Android activity, which must be assigned to
 * the public field before any call.
 */
package velrato.android.ui.activity.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import velrato.android.common.structure.presentation.transition.ScreenTransition;

public final class ActivityNavigator {
    public Activity activity;

    public final void finish() {
        this.activity.finish();
    }

    public final void startActivity(Intent intent, int requestCode, ScreenTransition screenTransition) {
        this.activity.startActivityForResult(intent, requestCode);
        if (screenTransition != null) {
            // The custom animations are applied right after the start call, as Android requires; a
            // null transition keeps the default animations.
            this.activity.overridePendingTransition(screenTransition.getEnterAnim(), screenTransition.getExitAnim());
        }
    }
}
