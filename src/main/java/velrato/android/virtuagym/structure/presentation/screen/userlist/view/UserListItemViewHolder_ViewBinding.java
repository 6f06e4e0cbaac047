/*
 * Binds and unbinds the row holder's four view fields by hand. The constructor looks each id up in
 * the source view and assigns it to the target, and unbind sets the fields back to null.
 * ButterKnife's findRequiredView and findRequiredViewAsType fail when a view is missing, and the
 * typed form also fails when the view has another class. The quoted field description names the
 * field in that failure message.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class UserListItemViewHolder_ViewBinding implements Unbinder {
    private UserListItemViewHolder target;

    @UiThread
    public UserListItemViewHolder_ViewBinding(UserListItemViewHolder target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
        // Uses com.facebook.R.id.image, matching the annotation on mImage rather than the app's R
        // used for the other fields.
        target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
        target.mOnlineCircle = Utils.findRequiredView(source, R.id.online_circle, "field 'mOnlineCircle'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserListItemViewHolder target = this.target;
        // Only one unbind is allowed: target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mImage = null;
        target.mUsername = null;
        target.mOnlineCircle = null;
    }
}
