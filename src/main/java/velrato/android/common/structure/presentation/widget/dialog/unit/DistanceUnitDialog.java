/*
 * Offers kilometres and miles as a single-choice list, checks the current unit when the dialog
 * opens and reports the tapped unit to a DistanceUnitListener. The labels are built from units in
 * the same order, so a row index maps straight back to its unit.
 */
package velrato.android.common.structure.presentation.widget.dialog.unit;

import android.content.Context;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DistanceUnitDialog extends ChoiceDialog implements ChoiceDialog.ItemSelectListener {
    private final Context context;
    private final DistanceUnitListener listener;
    private final DistanceUnit selectedUnit;
    /**
     * This order fixes the row order; a unit added here also gets a row, because the labels are
     * built from this list.
     */
    private final List<DistanceUnit> units = Arrays.asList(DistanceUnit.KM, DistanceUnit.MILES);

    public interface DistanceUnitListener {
        void onUnitSelected(DistanceUnit distanceUnit);
    }

    public DistanceUnitDialog(Context context, DistanceUnit distanceUnit, DistanceUnitListener distanceUnitListener) {
        super(context);
        this.context = context;
        this.listener = distanceUnitListener;
        setTitle(R.string.settings_label_option_distance_unit);
        // Field initializers run once super(context) returns, so units is already filled for this
        // loop.
        List<String> arrayList = new ArrayList<>();
        Iterator<DistanceUnit> it = this.units.iterator();
        while (it.hasNext()) {
            arrayList.add(this.context.getString(it.next().getNameResId()));
        }
        this.items = arrayList;
        this.itemSelectListener = this;
        this.selectedUnit = distanceUnit;
    }

    @Override // velrato.android.common.ui.dialog.base.ChoiceDialog
    protected final void initViews() {
        super.initViews();
        // For example, MILES gives index 1 and checks the second row; a null unit or one not in
        // the list gives -1, which is passed on as is.
        checkItem(this.units.indexOf(this.selectedUnit));
    }

    @Override // velrato.android.common.ui.dialog.base.ChoiceDialog.ItemSelectListener
    public final void onItemSelected(int i) {
        // Row 0 maps to KM and row 1 to MILES. The listener is called without a null check, so it
        // must be non-null.
        this.listener.onUnitSelected(this.units.get(i));
    }
}
