/*
 * Looks up each view of a connection row by id in the given root and assigns it to the holder
 * field of the same name. The lookup fails if any view is missing or of the wrong type. unbind
 * reverses this by nulling every field, and a second unbind throws because the first one drops the
 * target reference.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.virtuagym.pro.freezlab.R;

public class ConnectionListItemViewHolder_ViewBinding implements Unbinder {
    private ConnectionListItemViewHolder target;

    @UiThread
    public ConnectionListItemViewHolder_ViewBinding(ConnectionListItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description if the id is absent from
        // source or the view cannot be cast, so a layout missing any of these ids fails when the
        // holder is created.
        target.mCard = Utils.findRequiredViewAsType(source, R.id.connection_card, "field 'mCard'", CardView.class);
        target.mDeviceInfoContainer = Utils.findRequiredViewAsType(source, R.id.connection_info_container, "field 'mDeviceInfoContainer'", RelativeLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.connection_image, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.connection_name, "field 'mName'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.connection_subtitle, "field 'mSubtitle'", TextView.class);
        target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.connection_switch, "field 'mEnableSwitch'", BrandAwareSwitch.class);
        target.mUpdateAt = Utils.findRequiredViewAsType(source, R.id.connection_updated_at, "field 'mUpdateAt'", TextView.class);
        target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.connection_button_container, "field 'mButtonContainer'", RelativeLayout.class);
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.connection_right_button, "field 'mRightButton'", TextView.class);
        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.connection_left_button, "field 'mLeftButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectionListItemViewHolder target = this.target;
        // The target is cleared on the first call, so a repeated unbind reaches this throw instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder stop referencing the row's views.
        target.mCard = null;
        target.mDeviceInfoContainer = null;
        target.mImage = null;
        target.mName = null;
        target.mSubtitle = null;
        target.mEnableSwitch = null;
        target.mUpdateAt = null;
        target.mButtonContainer = null;
        target.mRightButton = null;
        target.mLeftButton = null;
    }
}
