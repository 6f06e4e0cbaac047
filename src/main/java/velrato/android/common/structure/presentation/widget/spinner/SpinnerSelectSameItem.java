/*
 * Both setSelection overloads follow one pattern. Each notes whether the requested position equals
 * the current one, lets Spinner apply it, and then, for an unchanged position only, calls the
 * OnItemSelectedListener itself.
 */
package velrato.android.common.structure.presentation.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Spinner that also notifies its listener when the already selected item is selected again.
 */
public class SpinnerSelectSameItem extends Spinner {

    @SuppressWarnings("unused") private boolean isReselecting = false;

    public SpinnerSelectSameItem(Context context, int mode) {
        super(context, mode);
    }

    public SpinnerSelectSameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerSelectSameItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison has to happen before super.setSelection, because afterwards the positions
        // always match. For example, selecting 2 while 2 is already selected leads to one direct
        // call below, with the current selected view and id.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null && sameSelected) {
            listener.onItemSelected(this, getSelectedView(), position,
                    getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null && sameSelected) {
            listener.onItemSelected(this, getSelectedView(), position,
                    getSelectedItemId());
        }
    }
}
