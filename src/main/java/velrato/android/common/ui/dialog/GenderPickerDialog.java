/*
 * Single-choice dialog that lists female then male by their localized names and reports the picked
 * gender to a listener. The dialog is its own ChoiceDialog item listener. A selected row is turned
 * back into a Gender through the same list the names were built from, so positions and names
 * always match.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GenderPickerDialog extends ChoiceDialog implements ChoiceDialog.ItemSelectListener {

    public interface OnGenderSelectedListener {
        void onGenderSelected(Gender gender);
    }

    private final OnGenderSelectedListener genderListener;
    private final List<Gender> genders = Arrays.asList(
            Gender.FEMALE,
            Gender.MALE
    );
    private final Gender selectedGender;

    public GenderPickerDialog(Context context, Gender selectedGender, OnGenderSelectedListener listener) {
        super(context);

        this.genderListener = listener;
        // The dialog is its own selection listener and forwards each choice to genderListener.
        this.itemSelectListener = this;

        List<String> genderNames = new ArrayList<>();
        for (Gender gender : genders) {
            genderNames.add(context.getString(gender.getNameResId()));
        }

        items = genderNames;

        setTitle(R.string.gender);

        this.selectedGender = selectedGender;
    }

    @Override
    public void onItemSelected(int position) {
        // Example: position 1 gives MALE, because names were added in the order of the genders
        // list.
        genderListener.onGenderSelected(genders.get(position));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The current gender is checked once the views exist. A null gender, or one not in the
        // list, gives index -1 from indexOf.
        checkItem(genders.indexOf(selectedGender));
    }
}
