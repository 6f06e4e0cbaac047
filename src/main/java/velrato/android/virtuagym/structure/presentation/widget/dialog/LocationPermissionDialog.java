package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;

import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Message dialog asking the user to turn on location services.
 */
public final class LocationPermissionDialog extends MessageDialog {
    public LocationPermissionDialog(Context context) {
        super(context, R.string.enable_location, R.string.request_location);
    }
}
