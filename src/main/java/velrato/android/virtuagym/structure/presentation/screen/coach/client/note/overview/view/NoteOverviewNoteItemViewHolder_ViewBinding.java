/*
 * Looks up the five row views in the inflated note layout and assigns them to the holder's fields.
 * unbind sets those fields back to null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class NoteOverviewNoteItemViewHolder_ViewBinding implements Unbinder {
    private NoteOverviewNoteItemViewHolder target;

    @UiThread
    public NoteOverviewNoteItemViewHolder_ViewBinding(NoteOverviewNoteItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, and names the field in the message.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.user_profileimg, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mName'", TextView.class);
        target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", TextView.class);
        target.mNoteText = Utils.findRequiredViewAsType(source, R.id.main_text, "field 'mNoteText'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, com.facebook.R.id.time, "field 'mTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteOverviewNoteItemViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.mImage = null;
        target.mName = null;
        target.mCategory = null;
        target.mNoteText = null;
        target.mTime = null;
    }
}
