/*
 * Pushes the summary held by its StrengthDelayedAction to StrengthSetEvents;
 * ActivityDetailPageFragment subscribes to those pushes while it is resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter;

import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;

final class StrengthDelayedRunnable implements Runnable {

    final StrengthDelayedAction action;

    StrengthDelayedRunnable(StrengthDelayedAction action) {this.action = action;}

    @Override public void run() {
        StrengthSetEvents.pushSet(action.summary);
    }
}
