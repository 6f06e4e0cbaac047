package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads the icon from the current item's iconUrl through the presenter's view. The presenter,
 * view and item must all be set by click time, or it throws.
 */
public final class IconClickListener implements View.OnClickListener {
    final ClubContactCard card;

    public IconClickListener(ClubContactCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        ClubContactCardPresenter presenter = this.card.getPresenter();
        ClubContactCardPresenter.View view2 = presenter.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ClubContactItem item = presenter.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        view2.loadIcon(item.iconUrl);
    }
}
