/*
 * Extends the base list-item binding with the card view. The super constructor first binds the
 * date circle, day and month views, and then this constructor binds the card.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

public class ListItemCardioViewHolder_ViewBinding extends ListItemViewHolder_ViewBinding {
  private ListItemCardioViewHolder target;

  @UiThread
  public ListItemCardioViewHolder_ViewBinding(ListItemCardioViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ListItemCardioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This subclass's field is cleared first; super.unbind then clears the date views, using its
    // own separate target reference and null check.
    target.cardView = null;

    super.unbind();
  }
}
