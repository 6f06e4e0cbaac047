package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * The card's title: opens today's diary.
 */
final class UpcomingActivitiesCard$onCardReady$1 implements View.OnClickListener {
    final UpcomingActivitiesCard card;

    UpcomingActivitiesCard$onCardReady$1(UpcomingActivitiesCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View it) {
        Navigator navigator = card.getPresenter().navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openDiary(DateTime.now());
    }
}
