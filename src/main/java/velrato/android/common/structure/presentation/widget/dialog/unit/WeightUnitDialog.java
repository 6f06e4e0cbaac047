/*
 * Offers kilograms and pounds as a single-choice list, checks the current unit when the dialog
 * opens and reports the tapped unit to a WeightUnitListener. The labels are built by walking
 * units, so each row index matches the unit at the same position.
 */
package velrato.android.common.structure.presentation.widget.dialog.unit;

import android.content.Context;

import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class WeightUnitDialog extends ChoiceDialog implements ChoiceDialog.ItemSelectListener {
    private final Context context;
    private final WeightUnitListener listener;
    private final WeightUnit selectedUnit;
    /**
     * The list order sets the row order; every entry gets a label row in the constructor.
     */
    private final List<WeightUnit> units = Arrays.asList(WeightUnit.KG, WeightUnit.LBS);

    public interface WeightUnitListener {
        void onUnitSelected(WeightUnit weightUnit);
    }

    public WeightUnitDialog(Context context, WeightUnit weightUnit, WeightUnitListener weightUnitListener) {
        super(context);
        this.context = context;
        this.listener = weightUnitListener;
        setTitle(R.string.settings_label_option_weight_unit);
        // units is already set here because field initializers run right after super(context).
        List<String> arrayList = new ArrayList<>();
        Iterator<WeightUnit> it = this.units.iterator();
        while (it.hasNext()) {
            arrayList.add(this.context.getString(it.next().getNameResId()));
        }
        this.items = arrayList;
        this.itemSelectListener = this;
        this.selectedUnit = weightUnit;
    }

    @Override // velrato.android.common.ui.dialog.base.ChoiceDialog
    protected final void initViews() {
        super.initViews();
        // For example, LBS gives index 1 and checks the second row; a null unit or one not in the
        // list gives -1.
        checkItem(this.units.indexOf(this.selectedUnit));
    }

    @Override // velrato.android.common.ui.dialog.base.ChoiceDialog.ItemSelectListener
    public final void onItemSelected(int i) {
        // Row 0 yields KG and row 1 yields LBS. The listener must be non-null because it is called
        // without a check.
        this.listener.onUnitSelected(this.units.get(i));
    }
}
