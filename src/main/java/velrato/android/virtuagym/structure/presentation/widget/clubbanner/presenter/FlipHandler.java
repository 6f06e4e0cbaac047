/*
 * Timer callback that advances the presenter's current page by one and pushes it to the view.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FlipHandler extends Lambda implements Function1 {
    final ClubBannerPresenter presenter;

    FlipHandler(ClubBannerPresenter clubBannerPresenter) {
        super(1);
        this.presenter = clubBannerPresenter;
    }

    // Moves to the next banner, wrapping back to the first one
    @Override
    public final Object invoke(Object object) {
        // With three banners the pages go 0, 1, 2, 0. A page at or past the last index, such as 4
        // after the count dropped to 3, resets to 0.
        if (ClubBannerPresenter.getCurrentPage(this.presenter) < ClubBannerPresenter.getBannerCount(this.presenter) - 1) {
            ClubBannerPresenter.setCurrentPage(this.presenter,
                    ClubBannerPresenter.getCurrentPage(this.presenter) + 1);
        } else {
            ClubBannerPresenter.setCurrentPage(this.presenter, 0);
        }

        ClubBannerPresenter.getView(this.presenter).setCurrentPage(ClubBannerPresenter.getCurrentPage(this.presenter));
        return Unit.INSTANCE;
    }
}
