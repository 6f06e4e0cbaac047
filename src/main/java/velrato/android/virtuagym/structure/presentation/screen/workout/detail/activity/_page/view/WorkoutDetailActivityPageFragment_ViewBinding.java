/*
 * Wires this page's layout to the fragment: the constructor finds the video, metadata and
 * add-button views by id, stores them in the fragment's fields and sends add-button clicks to
 * onAddWorkoutClicked. unbind undoes this once, nulling the fields and removing the click
 * listener; a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.pro.freezlab.R;

public class WorkoutDetailActivityPageFragment_ViewBinding implements Unbinder {
  private WorkoutDetailActivityPageFragment target;

  private View addWorkoutView;

  @UiThread
  public WorkoutDetailActivityPageFragment_ViewBinding(final WorkoutDetailActivityPageFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", ActivityVideoView.class);
    target.mMetadataView = Utils.findRequiredViewAsType(source, R.id.activity_metadata, "field 'mMetadataView'", ActivityMetadataView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_workout_button, "field 'mButton' and method 'onAddWorkoutClicked'");
    target.mButton = view;
    // Kept apart from the fragment's field so unbind can still remove the listener after nulling
    // mButton.
    addWorkoutView = view;
    // Ignores a repeat click until the main thread re-enables clicks, so a fast double tap opens
    // the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddWorkoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutDetailActivityPageFragment target = this.target;
    // Guards against a second unbind, when the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMetadataView = null;
    target.mButton = null;

    addWorkoutView.setOnClickListener(null);
    addWorkoutView = null;
  }
}
