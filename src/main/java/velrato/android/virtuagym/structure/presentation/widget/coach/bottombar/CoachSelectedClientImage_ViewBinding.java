/*
 * Binds the client picture view into CoachSelectedClientImage and routes its clicks to
 * onImageClicked through a debouncing listener. The constructor fails with a message naming the
 * field if the view is missing or is not a RoundedImageView. unbind may run only once, and it then
 * clears the field and the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.freezlab.R;

public class CoachSelectedClientImage_ViewBinding implements Unbinder {
    private CoachSelectedClientImage target;
    private View clientPictureView;

    @UiThread
    public CoachSelectedClientImage_ViewBinding(final CoachSelectedClientImage coachSelectedClientImage, View view) {
        this.target = coachSelectedClientImage;
        // One lookup serves both the mImage field and the click method, and the view is kept so
        // unbind can detach the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.client_picture, "field 'mImage' and method 'onImageClicked'");
        coachSelectedClientImage.mImage = Utils.castView(findRequiredView, R.id.client_picture, "field 'mImage'", RoundedImageView.class);
        this.clientPictureView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                coachSelectedClientImage.onImageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachSelectedClientImage coachSelectedClientImage = this.target;
        // A null target marks the bindings as already cleared, so a repeat call throws
        // IllegalStateException.
        if (coachSelectedClientImage != null) {
            this.target = null;
            coachSelectedClientImage.mImage = null;
            this.clientPictureView.setOnClickListener(null);
            this.clientPictureView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
