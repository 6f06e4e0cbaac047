/*
 * Binds ActivityListItemViewHolder's view fields from an inflated row and wires the container
 * click to onItemClicked. The constructor looks up each required view by id and fails if one is
 * absent or of the wrong type. unbind reverses this by clearing the fields and the click listener,
 * and it can run only once.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import velrato.android.library.core.ui.R;

public class ActivityListItemViewHolder_ViewBinding implements Unbinder {
    private ActivityListItemViewHolder target;

    /**
     * Kept so unbind can detach the click listener set here.
     */
    private View containerView;

    @UiThread
    public ActivityListItemViewHolder_ViewBinding(final ActivityListItemViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the container
        // view is missing.
        view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onItemClicked'");
        target.mContainer = view;
        containerView = view;
        // A debouncing listener filters rapid repeat clicks before calling onItemClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onItemClicked();
            }
        });
        target.mThumbnailFrame = Utils.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'mThumbnailFrame'", FrameLayout.class);
        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mExternalOriginImage = Utils.findRequiredViewAsType(source, R.id.external_source_image, "field 'mExternalOriginImage'", ImageView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mDone = Utils.findRequiredView(source, R.id.done, "field 'mDone'");
        target.mPro = Utils.findRequiredView(source, R.id.pro, "field 'mPro'");
        target.mNote = Utils.findRequiredView(source, R.id.note, "field 'mNote'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListItemViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mThumbnailFrame = null;
        target.mThumbnail = null;
        target.mTitle = null;
        target.mExternalOriginImage = null;
        target.mSubtitle = null;
        target.mCheckBox = null;
        target.mDone = null;
        target.mPro = null;
        target.mNote = null;

        // Removing the listener drops its reference to the holder.
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
