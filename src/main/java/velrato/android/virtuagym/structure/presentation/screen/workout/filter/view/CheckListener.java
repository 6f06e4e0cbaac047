package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.widget.CompoundButton;

/**
 * Keeps the row's equipment item in step with its checkbox; an unchecked item is stored as
 * disabled equipment when the filter is saved.
 */
final class CheckListener implements CompoundButton.OnCheckedChangeListener {
    final FilterViewHolder holder;

    CheckListener(FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FilterViewHolder.getItem(holder).selected = isChecked;
    }
}
