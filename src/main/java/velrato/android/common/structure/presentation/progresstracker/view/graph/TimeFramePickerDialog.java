/*
 * A single-choice dialog titled with the time frame string that lists the given items, marks
 * checkedIndex as selected, and reports the picked index to the listener.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.content.Context;

import velrato.android.common.ui.dialog.base.ChoiceDialog;
import velrato.android.library.resources.R;

import java.util.List;

/**
 * A dialog for picking one of the time frames.
 */
public final class TimeFramePickerDialog extends ChoiceDialog {

    private final int checkedIndex;

    public TimeFramePickerDialog(
            Context context,
            List<String> items,
            ItemSelectListener listener,
            int checkedIndex) {

        super(context);

        itemSelectListener = listener;
        setTitle(context.getString(R.string.time_frame));
        this.items = items;

        this.checkedIndex = checkedIndex;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // The check is applied only after the base class has built its views in initViews, which
        // is why the index is stored in the constructor until then.
        checkItem(checkedIndex);
    }
}
