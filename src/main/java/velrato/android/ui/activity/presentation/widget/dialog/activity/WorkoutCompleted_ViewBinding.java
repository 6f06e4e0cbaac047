/*
 * Wires the completion dialog's stars, star tails, labels and total text views to ids in the
 * inflated layout, and routes the dismiss button's clicks to OnDismissButtonClicked. unbind
 * reverses every step, nulling each field and removing the click listener so that neither side
 * keeps a reference to the other.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.library.res.generated.R;

public class WorkoutCompleted_ViewBinding implements Unbinder {
    private WorkoutCompleted target;
    /**
     * Held only so that unbind can remove the click listener installed here.
     */
    private View dismissButton;

    @UiThread
    public WorkoutCompleted_ViewBinding(final WorkoutCompleted workoutCompleted, View view) {
        this.target = workoutCompleted;
        // Every lookup is required: a missing id or a view of another type throws, so the dialog
        // layout must define all twelve views and the button.
        workoutCompleted.mStarsLeft = Utils.findRequiredViewAsType(view, R.id.stars_left, "field 'mStarsLeft'", ImageView.class);
        workoutCompleted.mStarsMiddle = Utils.findRequiredViewAsType(view, R.id.stars_middle, "field 'mStarsMiddle'", ImageView.class);
        workoutCompleted.mStarsRight = Utils.findRequiredViewAsType(view, R.id.stars_right, "field 'mStarsRight'", ImageView.class);
        workoutCompleted.mStarsTailLeft = Utils.findRequiredViewAsType(view, R.id.stars_tail_left, "field 'mStarsTailLeft'", ImageView.class);
        workoutCompleted.mStarsTailMiddle = Utils.findRequiredViewAsType(view, R.id.stars_tail_middle, "field 'mStarsTailMiddle'", ImageView.class);
        workoutCompleted.mStarsTailRight = Utils.findRequiredViewAsType(view, R.id.stars_tail_right, "field 'mStarsTailRight'", ImageView.class);
        workoutCompleted.mLabelLeft = Utils.findRequiredViewAsType(view, R.id.label_left, "field 'mLabelLeft'", ImageView.class);
        workoutCompleted.mLabelMiddle = Utils.findRequiredViewAsType(view, R.id.label_middle, "field 'mLabelMiddle'", ImageView.class);
        workoutCompleted.mLabelRight = Utils.findRequiredViewAsType(view, R.id.label_right, "field 'mLabelRight'", ImageView.class);
        workoutCompleted.mLabelText = Utils.findRequiredViewAsType(view, R.id.label_text, "field 'mLabelText'", ImageView.class);
        workoutCompleted.mTotalDuration = Utils.findRequiredViewAsType(view, R.id.time_total, "field 'mTotalDuration'", TextView.class);
        workoutCompleted.mTotalCalories = Utils.findRequiredViewAsType(view, R.id.calories_total, "field 'mTotalCalories'", TextView.class);
        // Found as a plain View because only its click listener is needed, not a typed field.
        this.dismissButton = Utils.findRequiredView(view, R.id.button_dismiss, "method 'OnDismissButtonClicked'");
        // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself on
        // the main thread, so rapid taps do not call OnDismissButtonClicked again and again.
        this.dismissButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                workoutCompleted.OnDismissButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutCompleted workoutCompleted = this.target;
        // A null target means unbind already ran; target is cleared first so that a repeat call
        // throws.
        if (workoutCompleted == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        workoutCompleted.mStarsLeft = null;
        workoutCompleted.mStarsMiddle = null;
        workoutCompleted.mStarsRight = null;
        workoutCompleted.mStarsTailLeft = null;
        workoutCompleted.mStarsTailMiddle = null;
        workoutCompleted.mStarsTailRight = null;
        workoutCompleted.mLabelLeft = null;
        workoutCompleted.mLabelMiddle = null;
        workoutCompleted.mLabelRight = null;
        workoutCompleted.mLabelText = null;
        workoutCompleted.mTotalDuration = null;
        workoutCompleted.mTotalCalories = null;
        // Removing the listener stops the button from calling back into a fragment whose views are
        // now null.
        this.dismissButton.setOnClickListener(null);
        this.dismissButton = null;
    }
}
