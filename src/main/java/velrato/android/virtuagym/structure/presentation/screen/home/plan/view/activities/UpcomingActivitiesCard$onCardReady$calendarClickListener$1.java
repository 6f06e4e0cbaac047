package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * The card's bottom action: opens the activity calendar on today.
 */
final class UpcomingActivitiesCard$onCardReady$calendarClickListener$1 implements View.OnClickListener {
    final UpcomingActivitiesCard card;

    UpcomingActivitiesCard$onCardReady$calendarClickListener$1(UpcomingActivitiesCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View it) {
        Navigator navigator = card.getPresenter().navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openCalendar(DateTime.now(), false);
    }
}
