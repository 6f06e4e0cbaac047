package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact row: offers the ways the current item can be contacted (call, e-mail, website,
 * Facebook) in the view's options dialog. The presenter, view and item must all be set by click
 * time, or it throws.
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
        List<ContactOption> options = new ArrayList<>();
        if (item.hasPhone()) {
            options.add(ContactOption.CALL);
        }
        if (item.hasEmail()) {
            options.add(ContactOption.EMAIL);
        }
        if (item.hasWebsite()) {
            options.add(ContactOption.WEBSITE);
        }
        if (item.hasFacebook()) {
            options.add(ContactOption.FACEBOOK);
        }
        view2.showContactOptions(options);
    }
}
