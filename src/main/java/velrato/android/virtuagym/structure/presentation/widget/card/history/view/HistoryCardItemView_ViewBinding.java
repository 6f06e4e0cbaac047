/*
 * Connects the three bar views of a HistoryCardItemView to its fields, and clears them again. The
 * constructor looks up each id under source and fails when a view is missing or has another type.
 * unbind nulls the three fields and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class HistoryCardItemView_ViewBinding implements Unbinder {
  private HistoryCardItemView target;

  @UiThread
  public HistoryCardItemView_ViewBinding(HistoryCardItemView target, View source) {
    this.target = target;

    target.mBarProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'mBarProgress'", FrameLayout.class);
    target.mBarValue = Utils.findRequiredViewAsType(source, R.id.bar_value, "field 'mBarValue'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCardItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarProgress = null;
    target.mBarValue = null;
    target.mDate = null;
  }
}
