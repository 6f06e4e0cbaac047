/*
 * Dialog for entering the user's height either in centimetres or as feet plus inches, chosen with
 * a two-item spinner where position 0 means centimetres. initViews fills all three text fields
 * from the stored profile height, picks the spinner position from the metric preference, and
 * switches which inputs are visible whenever the spinner changes. validate checks the visible
 * inputs against fixed ranges and marks errors on the fields, and getHeight turns them into a
 * Length in centimetres or total inches. The dialog forces the soft keyboard on when it starts and
 * hides it again on dismiss or cancel, which needs the context to be an Activity, and a
 * FragmentActivity for onStart.
 */
package velrato.android.common.ui.dialog.height;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.resources.R;

public final class HeightPickerDialog extends OkCancelDialog {

    /**
     * Kept to reach the host activity's window and the input method service from the listeners and
     * onStart, which cast it to Activity.
     */
    private final Context context;

    private EditText cmInput;
    private EditText feetInput;
    private EditText inchInput;
    private Spinner unitSpinner;

    private UserProfile heightProfile;

    public HeightPickerDialog(Context context) {
        super(context);
        this.context = context;

        heightProfile = new UserProfile();
        setTitle(R.string.height);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_height;
    }

    @Override
    protected void initViews() {
        cmInput = (EditText) findViewById(R.id.height_cm);
        feetInput = (EditText) findViewById(R.id.height_feet);
        inchInput = (EditText) findViewById(R.id.height_inch);
        unitSpinner = (Spinner) findViewById(R.id.height_unit_spinner);

        // Set the currently set heights in the views
        new UserProfile();

        // Both heights come from static getters on UserProfile, so the fields show the stored
        // values for either unit.
        int totalInches = UserProfile.getLengthInches();
        int cm = UserProfile.getLengthCm();
        // Splits total inches into feet and remainder, e.g. 70 inches gives inch = 10 and feet =
        // (70 - 10) / 12 = 5.
        int inch = totalInches % 12;
        int feet = (totalInches - inch) / 12;

        cmInput.setText(String.valueOf(cm));
        feetInput.setText(String.valueOf(feet));
        inchInput.setText(String.valueOf(inch));

        // Show the correct default unit
        if (BaseApplication.prefs.usesMetricLength()) {
            // Position 0 is centimetres and 1 is feet and inches, the same mapping isCmSelected
            // relies on.
            unitSpinner.setSelection(0);
            showCmInput();
        } else {
            unitSpinner.setSelection(1);
            showFeetInputs();
        }

        // The listener only toggles visibility, so text typed in either unit stays in its field
        // when the user switches back and forth.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isCmSelected()) {
                    showCmInput();
                } else {
                    showFeetInputs();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Tint the EditText backgrounds with the theme color
        tintEditText(cmInput);
        tintEditText(feetInput);
        tintEditText(inchInput);

        // If a focused EditText in the activity still has a window, its token is used to hide the
        // keyboard; otherwise the window is set to keep the keyboard hidden, undoing the visible
        // mode set in onStart.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = ((Activity) context).getCurrentFocus();
                boolean editTextFocused = view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass());
                if (editTextFocused) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        });
        // Same keyboard handling as on dismiss, applied on cancel as well.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = ((Activity) context).getCurrentFocus();
                boolean editTextFocused = view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass());
                if (editTextFocused) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((FragmentActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Paired with the visible input mode set just before, this opens the keyboard for the
        // dialog's fields; the dismiss and cancel listeners close it again.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void tintEditText(EditText editText) {
        editText.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
    }

    void showFeetInputs() {
        feetInput.setVisibility(View.VISIBLE);
        inchInput.setVisibility(View.VISIBLE);
        cmInput.setVisibility(View.GONE);
    }

    void showCmInput() {
        feetInput.setVisibility(View.GONE);
        inchInput.setVisibility(View.GONE);
        cmInput.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false at once on the first empty field, leaving the others unchecked. Range errors
     * for centimetres (30 to 250) and feet (4 to 7) set valid to false but keep going, while
     * inches above 11 return false immediately.
     */
    public boolean validate() {
        boolean valid = true;
        String feetText = feetInput.getText().toString();
        String inchText = inchInput.getText().toString();
        String cmText = cmInput.getText().toString();
        String pleaseEnterHeight = getContext().getString(R.string.please_enter_height);
        String tooSmallError = getContext().getString(R.string.input_error_amount_too_small);
        String tooLargeError = getContext().getString(R.string.input_error_amount_too_large);

        if (getSelectedUnit() == LengthUnit.CM) {
            if (TextUtils.isEmpty(cmText)) {
                cmInput.setError(pleaseEnterHeight);
                return false;
            }

            // Text that fails to parse yields 0 from getCmValue, which then fails the lower bound
            // and shows the too-small error.
            float cmValue = getCmValue();
            boolean tooSmall = cmValue < 30;
            boolean tooLarge = cmValue > 250;

            if (tooSmall) {
                cmInput.setError(tooSmallError);
                valid = false;
            }

            if (tooLarge) {
                cmInput.setError(tooLargeError);
                valid = false;
            }
        } else if (getSelectedUnit() == LengthUnit.INCH) {
            if (TextUtils.isEmpty(feetText)) {
                feetInput.setError(pleaseEnterHeight);
                return false;
            }

            if (TextUtils.isEmpty(inchText)) {
                inchInput.setError(pleaseEnterHeight);
                return false;
            }

            // A parse failure on the feet text leaves both at 0, so feet fails the 4-foot minimum;
            // if only the inch text fails, feet keeps its value and inches stays 0.
            float feet = 0;
            float inches = 0;
            try {
                feet = Integer.parseInt(feetText);
                inches = Integer.parseInt(inchText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Inches have no lower check; only values above 11 are rejected, since 12 inches would
            // make another foot.
            boolean tooSmall = feet < 4;
            boolean feetTooBig = feet > 7;
            boolean inchesTooBig = inches > 11;

            if (tooSmall) {
                feetInput.setError(tooSmallError);
                valid = false;
            }

            if (feetTooBig) {
                feetInput.setError(tooLargeError);
                valid = false;
            }

            if (inchesTooBig) {
                inchInput.setError(tooLargeError);
                return false;
            }
        }

        return valid;
    }

    /**
     * The number is in the selected unit: centimetres, or total inches such as 5 ft 10 in = 70.
     * Call validate first, since unparseable input becomes 0 here.
     */
    public Length getHeight() {
        return new Length(
                isCmSelected() ? getCmValue() : getFeetInchesValue(),
                getSelectedUnit()
        );
    }

    private LengthUnit getSelectedUnit() {
        return isCmSelected() ? LengthUnit.CM : LengthUnit.INCH;
    }

    private boolean isCmSelected() {
        // Ties the unit to spinner position 0; both the visibility switch and getSelectedUnit
        // depend on this.
        return unitSpinner.getSelectedItemPosition() == 0;
    }

    private float getCmValue() {
        String height = cmInput.getText().toString();

        float parsedHeight = 0;
        try {
            parsedHeight = Integer.parseInt(height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return parsedHeight;
    }

    private float getFeetInchesValue() {
        String heightFeet = feetInput.getText().toString();
        String heightInch = inchInput.getText().toString();

        float feet = 0;
        float inches = 0;
        try {
            // Feet are turned into inches while parsing; if the feet text fails the result is 0,
            // and if only the inch text fails the feet part is kept.
            feet = Integer.parseInt(heightFeet) * 12;
            inches = Integer.parseInt(heightInch);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return feet + inches;
    }
}
