/*
 * Fills the row holder's seven view fields by id from its item layout and clears them again on
 * unbind; the holder's other fields are not touched here. A missing or wrongly typed view makes
 * the constructor throw, with the quoted text naming the field.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class WorkoutHistoryItemViewHolder_ViewBinding implements Unbinder {
  private WorkoutHistoryItemViewHolder target;

  @UiThread
  public WorkoutHistoryItemViewHolder_ViewBinding(WorkoutHistoryItemViewHolder target, View source) {
    this.target = target;

    // Lookups run inside the row's own view, so each row gets its own widgets even though every
    // row uses the same ids.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.done_percentage, "field 'mProgressText'", TextView.class);
    target.mExercisesDone = Utils.findRequiredViewAsType(source, R.id.done_exercises, "field 'mExercisesDone'", TextView.class);
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.remove_button, "field 'mRemoveButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutHistoryItemViewHolder target = this.target;
    // target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mDuration = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mExercisesDone = null;
    target.mRemoveButton = null;
  }
}
