package velrato.android.common.ui.dialog;

import velrato.android.common.ui.dialog.base.OkCancelDialog;

/**
 * Dialog that allows editing a float value.
 */
public interface FloatDialog {
    void show();

    /**
     * Makes the dialog call the given listener when the OK button is clicked.
     *
     * @param listener The listener which should return from the dialog.
     */
    void setListener(OkCancelDialog.OkCancelListener listener);

    /**
     * Returns the value currently entered in the dialog.
     */
    float getValue();

    /**
     * Sets the value the dialog starts with.
     */
    void setValue(float value);
}
