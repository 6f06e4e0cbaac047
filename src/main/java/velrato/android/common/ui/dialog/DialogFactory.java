/*
 * Builds the app's dialogs from dependencies held in public fields. Every message dialog gets an
 * Ok handler that only dismisses. The text dialogs dismiss on Ok and cancel on Cancel. Each create
 * method returns its dialog unshown, so the caller shows it.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;

import java.util.List;

public final class DialogFactory {

    /**
     * Must be set before any create method is called. Every dialog constructor receives it, and
     * createMessageDialog(int) calls getString on it directly.
     */
    public Context context;
    /**
     * Read only by createDatePickerDialog. It must be set before that call, or getColor throws.
     */
    public ColorScheme brandTextColors;
    public ResourceProvider resourceProvider;

    public SpeedUnit speedUnit;
    public DistanceUnit distanceUnit;

    /**
     * Generic dialog
     *
     * @return generic dialog
     */
    public PickerDialog createPickerDialog() {
        return new PickerDialog(context);
    }

    /**
     * DatePickerDialog.
     */
    public DatePickerDialog createDatePickerDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context);
        // The button color is copied once, at creation. Later changes to the scheme do not reach
        // this dialog.
        dialog.buttonColor = brandTextColors.getColor();
        return dialog;
    }

    /*
     * Message dialogs
     */

    /**
     * MessageDialog with simple text. [Ok]
     */
    public TitledMessageDialog createMessageDialog(String title, String message) {
        // Ok only dismisses. A caller that wants an action replaces messageDialog.listener after
        // creation.
        TitledMessageDialog messageDialog = new TitledMessageDialog(context, title, message);
        messageDialog.listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        return messageDialog;
    }

    /**
     * MessageDialog with simple text. [Ok]
     */
    public TitledMessageDialog createMessageDialog(int title, int message) {
        // Both arguments are string resource ids, resolved by TitledMessageDialog.
        TitledMessageDialog messageDialog = new TitledMessageDialog(context, title, message);
        messageDialog.listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        return messageDialog;
    }

    /**
     * MessageDialog with simple text. [Ok]
     */
    public TitledMessageDialog createMessageDialog(String message) {
        TitledMessageDialog messageDialog = new TitledMessageDialog(context, null, message);
        messageDialog.listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        return messageDialog;
    }

    /**
     * MessageDialog with simple text. [Ok]
     */
    public TitledMessageDialog createMessageDialog(int message) {
        // The resource id is resolved here, so the String constructor is used, with a null title.
        TitledMessageDialog messageDialog = new TitledMessageDialog(context, null, context.getString(message));
        messageDialog.listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        return messageDialog;
    }

    /*
     * OkCancelDialog
     */

    /**
     * MessageDialog with simple text. [Ok] [Cancel]
     */
    public MessageDialog createTextDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(context, message);
        messageDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                // Cancel calls cancel rather than dismiss, so a cancel listener set on the dialog
                // also fires. Ok only dismisses.
                dialog.cancel();
            }
        });
        return messageDialog;
    }

    /**
     * MessageDialog with simple text. [Ok] [Cancel]
     */
    public MessageDialog createTextDialog(int title, int message) {
        // Title and message are resource ids; MessageDialog resolves the message when it is
        // constructed.
        MessageDialog messageDialog = new MessageDialog(context, title, message);
        messageDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.cancel();
            }
        });
        return messageDialog;
    }

    /**
     * Shows a list of items, that can be selected.
     *
     * @param items the list of items, that can be selected
     * @param listener the listener to process the results
     */
    public AlertDialog createListDialog(List<String> items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The items are copied into an array because setItems takes an array. The listener's index
        // equals the position in items, e.g. tapping the second row passes 1.
        String[] ids = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ids[i] = items.get(i);
        }
        builder.setItems(ids, listener);
        return builder.create();
    }
}
