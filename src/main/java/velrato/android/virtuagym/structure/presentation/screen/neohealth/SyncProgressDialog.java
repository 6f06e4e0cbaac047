package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import android.app.ProgressDialog;
import android.content.Context;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Shows how far a device sync has got. The device service reports the packets still queued, so
 * the bar's maximum is the largest count seen and the progress is what has been sent since.
 */
public final class SyncProgressDialog extends ProgressDialog {
    private int packetsAtStart;

    public SyncProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setTitle(R.string.device_sync_title);
        setMessage(context.getString(R.string.device_sync_in_progress));
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param packetsLeft the packets still queued for the device
     */
    @Override
    public void setProgress(int packetsLeft) {
        if (packetsLeft > packetsAtStart) {
            packetsAtStart = packetsLeft;
            setMax(packetsAtStart);
        }
        super.setProgress(packetsAtStart - packetsLeft);
    }
}
