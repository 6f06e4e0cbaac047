/*
 * Click listener that reads the navigator from the card's presenter at click time and opens the
 * club schedule. It throws if the presenter or navigator is still unset, so both must be injected
 * before the click.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import kotlin.jvm.internal.Intrinsics;

public final class NavigatorHideClickListener implements View.OnClickListener {
    final ClubContactCard card;

    public NavigatorHideClickListener(ClubContactCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        Navigator navigator = this.card.getPresenter().navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openClubSchedule();
    }
}
