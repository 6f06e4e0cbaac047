/*
 * Callback run with a loaded banner list: it shows the view, or hides it when the list is empty,
 * hands the list over, stores its size in the presenter and restarts flipping.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannersLoaded extends Lambda implements Function1 {
    final ClubBannerPresenter.View view;
    final ClubBannerPresenter presenter;

    public BannersLoaded(ClubBannerPresenter clubBannerPresenter, ClubBannerPresenter.View view) {
        super(1);
        this.presenter = clubBannerPresenter;
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        List list = (List) object;
        if (list.isEmpty()) {
            this.view.hide();
        } else {
            this.view.show();
        }

        this.view.setBanners(list);
        // The count must be stored before startFlipping, which only starts the timer when the
        // count exceeds one.
        ClubBannerPresenter.setBannerCount(this.presenter, list.size());
        ClubBannerPresenter.startFlipping(this.presenter);
        return Unit.INSTANCE;
    }
}
