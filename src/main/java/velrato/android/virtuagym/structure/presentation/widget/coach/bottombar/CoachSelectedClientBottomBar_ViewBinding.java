/*
 * Connects the bottom bar's label views and click handler, and is the binding that
 * ButterKnife.bind sets up for this class. The constructor looks up both views in the given root
 * and attaches a debouncing listener that forwards to onLabelHolderClicked. If a view is missing
 * or of the wrong type, the lookup fails with a message naming the field. unbind reverses all of
 * this and may run only once.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class CoachSelectedClientBottomBar_ViewBinding implements Unbinder {
    private CoachSelectedClientBottomBar target;
    private View labelHolderView;

    @UiThread
    public CoachSelectedClientBottomBar_ViewBinding(final CoachSelectedClientBottomBar coachSelectedClientBottomBar, View view) {
        this.target = coachSelectedClientBottomBar;
        coachSelectedClientBottomBar.mLabel = Utils.findRequiredViewAsType(view, R.id.label, "field 'mLabel'", TextView.class);
        // The same view backs a field and a click method, so it is looked up once and kept in
        // labelHolderView for unbind to detach.
        View findRequiredView = Utils.findRequiredView(view, R.id.label_holder, "field 'mLabelHolder' and method 'onLabelHolderClicked'");
        coachSelectedClientBottomBar.mLabelHolder = Utils.castView(findRequiredView, R.id.label_holder, "field 'mLabelHolder'", LinearLayout.class);
        this.labelHolderView = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until it re-enables on the next
        // main-thread post, so a fast double tap triggers a single navigation.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                coachSelectedClientBottomBar.onLabelHolderClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachSelectedClientBottomBar coachSelectedClientBottomBar = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared views.
        if (coachSelectedClientBottomBar != null) {
            this.target = null;
            coachSelectedClientBottomBar.mLabel = null;
            coachSelectedClientBottomBar.mLabelHolder = null;
            // Clearing the listener drops the anonymous listener's reference to the bar.
            this.labelHolderView.setOnClickListener(null);
            this.labelHolderView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
