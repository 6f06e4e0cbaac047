/*
 * Connects a ClubFinderSearchServiceItemViewHolder to its views: the constructor looks up the icon
 * and the checkbox by id and assigns them, and unbind sets them back to null.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class ClubFinderSearchServiceItemViewHolder_ViewBinding implements Unbinder {
    private ClubFinderSearchServiceItemViewHolder target;

    @UiThread
    public ClubFinderSearchServiceItemViewHolder_ViewBinding(ClubFinderSearchServiceItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubFinderSearchServiceItemViewHolder target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.checkBox = null;
    }
}
