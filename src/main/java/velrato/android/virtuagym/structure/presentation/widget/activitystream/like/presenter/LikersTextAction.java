/*
 * Kotlin function object that receives the built likers text, sets it on the view captured at
 * construction, then shows the likers row; super(1) declares one parameter.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LikersTextAction extends Lambda<Unit> implements Function1<String, Unit> {
    final ActivityStreamItemPresenter.View view;

    LikersTextAction(ActivityStreamItemPresenter.View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Unit invoke(String o) {
        String it = (String) o;
        // The text is set before showLikers, so the row appears with the new text already in
        // place.
        this.view.showLikersText(it);
        this.view.showLikers();
        return Unit.INSTANCE;
    }
}
