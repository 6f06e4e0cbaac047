package velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter;

import kotlin.c_2;
import kotlin.d.a.b_2;
import kotlin.d.b.e;

/**
 * Shows the likers text, then hides the loading indicator.
 */
final class LikersTextAction extends e implements b_2 {
    final ActivityStreamItemPresenter.View view;

    LikersTextAction(ActivityStreamItemPresenter.View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object a(Object o) {
        // A non-String value here throws ClassCastException.
        String it = (String) o;
        this.view.showLikersText(it);
        this.view.hideLikersLoading();
        return c_2.a;
    }
}
