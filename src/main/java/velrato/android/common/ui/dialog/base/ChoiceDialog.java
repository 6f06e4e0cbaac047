package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.library.res.R;

/**
 * Base class for simple dialogs that show the user a series of choices in the form of radio group.
 */
public abstract class ChoiceDialog extends CancelButtonDialog implements View.OnClickListener {
    public PixelConverter pixelConverter;

    /**
     * Empty until a subclass fills it. It must be filled before onCreate(), because initViews()
     * builds the options only once.
     */
    protected List<String> items = Collections.emptyList();
    private RadioGroup radioGroup;
    protected ItemSelectListener itemSelectListener;

    public ChoiceDialog(Context context) {
        super(context);
        // Fills pixelConverter, which initViews() uses for the option padding.
        ComponentHolder.viewInjector().inject(this);
        // By default the cancel button cancels the dialog. Replacing listener drops this
        // behaviour.
        this.listener = new CancelClickListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                dialog.cancel();
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.radio_group;
    }

    @Override
    protected void initViews() {
        //noinspection ResourceType
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);

        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            RadioOption radioButton = new RadioOption(getContext(), item);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButton.getContext().getResources().getDimensionPixelSize(R.dimen.text_subhead));
            // Replaces the padding set in RadioOption's constructor: 16dp on the left and 0 on the
            // other sides.
            radioButton.setPadding(pixelConverter.toPixels(16.0F), 0, 0, 0);
            // Inserting at i makes child index i match items index i, which onClick() relies on.
            radioGroup.addView(radioButton, i);

            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            params.width = RadioGroup.LayoutParams.MATCH_PARENT;
            radioButton.setLayoutParams(params);
        }

        int childCount = radioGroup.getChildCount();
        // Covers every RadioButton child, including any that come from the layout itself.
        for (int i = 0; i < childCount; i++) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int index = radioGroup.indexOfChild(v);

        // itemSelectListener is called without a null check, so it must be set before any option is
        // clicked.
        itemSelectListener.onItemSelected(index);

        // Selecting an option also cancels the dialog, so cancel listeners fire on a selection
        // too.
        cancel();
    }

    protected final void checkItem(int index) {
        // index must be a valid child index, and this must run after initViews(). With no items,
        // nothing is checked.
        if (!items.isEmpty()) {
            ((RadioOption) radioGroup.getChildAt(index)).setChecked(true);
        }
    }

    /**
     * A {@link AppCompatRadioButton} whose button is properly colored according
     * to the color scheme.
     */
    private final class RadioOption extends AppCompatRadioButton {
        public RadioOption(Context context, String item) {
            super(context);
            setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));

            int verticalContentSpace = getResources().getDimensionPixelSize(R.dimen.content_spacing);
            setPadding(0, verticalContentSpace, 0, verticalContentSpace);
            setTextColor(getResources().getColor(R.color.fg_text_primary));
            // Tints the radio circle with the scheme's theme color.
            CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(getThemeColor()));

            setText(item);
        }
    }

    /**
     * Implement this listener if you want to be notified when an item is selected.
     */
    public interface ItemSelectListener {
        void onItemSelected(int i);
    }
}
