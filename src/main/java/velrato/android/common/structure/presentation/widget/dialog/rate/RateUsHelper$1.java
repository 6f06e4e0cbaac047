/*
 * Handles the rate prompt's three outcomes: each one logs a "rateUs" metric, updates the rate
 * prefs and dismisses the dialog. Rate and no-thanks both mark the prompt done, while remind-later
 * stores the current time.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.units.DateTime;

public final class RateUsHelper$1 implements RateDialog.RateDialogListener {
    /**
     * Supplies the context used to build and start the store intent.
     */
    final RateUsHelper helper;

    public RateUsHelper$1(RateUsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onRateClicked(Dialog dialog) {
        AnalyticsTracker.sendCustomMetrics("rateUs", "yes", "");
        // Marked done before the store is launched, so the prompt counts as done even when no app
        // can open the page.
        RateDialogPrefs.markRateDone();

        Uri parse = Uri.parse("market://details?id=" + this.helper.context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(1342177280);
        try {
            this.helper.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can open the store page.
        }
        // The dialog is dismissed whether or not the store page could be started.
        dialog.dismiss();
    }

    @Override
    public final void onNoThanksClicked(Dialog dialog) {
        AnalyticsTracker.sendCustomMetrics("rateUs", "no", "");
        RateDialogPrefs.markRateDone();
        dialog.dismiss();
    }

    @Override
    public final void onRemindLaterClicked(Dialog dialog) {
        AnalyticsTracker.sendCustomMetrics("rateUs", "later", "");
        // Records when the user postponed; RateDialog also sends cancels here, so a cancelled
        // prompt sets this time too.
        RateDialogPrefs.setRemindDate(DateTime.now());
        dialog.dismiss();
    }
}
