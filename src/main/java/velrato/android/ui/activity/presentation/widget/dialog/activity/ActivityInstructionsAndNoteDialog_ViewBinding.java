/*
 * Finds the note dialog's two extra text views in the inflated layout after the parent binding has
 * filled the instruction header and list, and clears them again on unbind.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velrato.android.library.res.generated.R;

public class ActivityInstructionsAndNoteDialog_ViewBinding extends ActivityInstructionsDialog_ViewBinding {
    private ActivityInstructionsAndNoteDialog target;

    @UiThread
    public ActivityInstructionsAndNoteDialog_ViewBinding(ActivityInstructionsAndNoteDialog activityInstructionsAndNoteDialog, View view) {
        super(activityInstructionsAndNoteDialog, view);
        this.target = activityInstructionsAndNoteDialog;
        // The target is typed as the subclass, so these assignments fill its own mHeader and
        // mNote, not the parent's mHeader of the same name; a missing or mistyped view makes
        // findRequiredViewAsType throw.
        activityInstructionsAndNoteDialog.mHeader = Utils.findRequiredViewAsType(view, R.id.notes_header, "field 'mHeader'", TextView.class);
        activityInstructionsAndNoteDialog.mNote = Utils.findRequiredViewAsType(view, R.id.note, "field 'mNote'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw; the parent's fields are released last
        // through super.unbind.
        ActivityInstructionsAndNoteDialog activityInstructionsAndNoteDialog = this.target;
        if (activityInstructionsAndNoteDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activityInstructionsAndNoteDialog.mHeader = null;
        activityInstructionsAndNoteDialog.mNote = null;
        super.unbind();
    }
}
