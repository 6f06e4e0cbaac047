/*
 * Connects the fragment's view fields and click handlers to the inflated layout, and later undoes
 * it. The constructor looks up each view by id, assigns it into the fragment and attaches click
 * listeners to the write-note button and the notes header; unbind nulls those fields and detaches
 * the listeners. A binding can be unbound only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class NoteOverviewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private NoteOverviewFragment target;

    /**
     * Kept so unbind can remove the click listeners; the header has no field on the fragment, so
     * notesHeaderView is its only reference here.
     */
    private View writeNoteView;
    private View notesHeaderView;

    @UiThread
    public NoteOverviewFragment_ViewBinding(final NoteOverviewFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent or the view has another type; the quoted
        // text names the field or method for that error.
        target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
        target.mCoachImage = Utils.findRequiredViewAsType(source, R.id.member_picture, "field 'mCoachImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.write_note, "field 'mWriteNote' and method 'onWriteNoteClicked'");
        target.mWriteNote = view;
        writeNoteView = view;
        // The debouncing listener ignores a click that comes too soon after another, so a double
        // tap starts the compose screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View v) {
            target.onWriteNoteClicked();
        }
        });
        target.mNotesList = Utils.findRequiredViewAsType(source, R.id.notes_list, "field 'mNotesList'", RecyclerView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", Spinner.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", BrandAwareSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.notes_header, "method 'onSelectedCatergoryContainerClicked'");
        notesHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View v) {
            target.onSelectedCatergoryContainerClicked();
        }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteOverviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of touching released views.
        this.target = null;

        target.mNoContentView = null;
        target.mCoachImage = null;
        target.mWriteNote = null;
        target.mNotesList = null;
        target.mAmount = null;
        target.mCategory = null;
        target.mNestedScrollView = null;
        target.mSwipeRefresh = null;

        // Detaching the listeners drops the views' references back to the fragment.
        writeNoteView.setOnClickListener(null);
        writeNoteView = null;
        notesHeaderView.setOnClickListener(null);
        notesHeaderView = null;
    }
}
