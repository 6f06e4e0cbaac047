/*
 * Renders one exercise set as a row: an amount with its unit in a UnitTextView, and a weight with
 * its localized unit name in a TextView. The constructor inflates the layout and binds both views.
 * setSet then fills them from an ExerciseSet and greys both texts when the amount is zero or
 * below.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.library.ui.resources.R;

public class StrengthSetView extends LinearLayout {

    @BindView(R.id.set_amount) UnitTextView mSetValue;
    @BindView(R.id.set_weight) public TextView mWeight;

    public StrengthSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaching the inflated children to this must happen before binding, since the bound ids
        // live in those children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_set, this, true);
        ButterKnife.bind(this);

        setBackgroundResource(R.drawable.set);
    }

    public void setSet(ExerciseSet set) {
        setValue(set.amount);
        setUnit(set);
        setWeight(set.load);

        // Amounts of 0 or below, e.g. 0 or -2 (which UnitTextView shows as 0), turn both texts to
        // the disabled color.
        int color = getResources().getColor(R.color.fg_text_primary);
        if (set.amount <= 0) {
            color = getResources().getColor(R.color.fg_text_disabled);
        }
        mWeight.setTextColor(color);
        mSetValue.setTextColor(color);
    }

    private void setValue(int amount) {
        mSetValue.setAmount(amount);
    }

    private void setUnit(ExerciseSet set) {
        mSetValue.setUnit(set.type.getUnit());
    }

    private void setWeight(Weight weight) {
        int unitNameResourceId = weight.unit.getNameResId();
        String unitName = getResources().getString(unitNameResourceId);
        String weightFormatted = weight.format() + " " + unitName;
        mWeight.setText(weightFormatted);
    }
}
