package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

/**
 * Extends the base binding, so the date circle, day and month are bound first. unbind clears
 * mCardView, then lets the parent clear the shared fields.
 */
public class ListItemStrengthViewHolder_ViewBinding extends ListItemViewHolder_ViewBinding {
  private ListItemStrengthViewHolder target;

  @UiThread
  public ListItemStrengthViewHolder_ViewBinding(ListItemStrengthViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ListItemStrengthViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;

    super.unbind();
  }
}
