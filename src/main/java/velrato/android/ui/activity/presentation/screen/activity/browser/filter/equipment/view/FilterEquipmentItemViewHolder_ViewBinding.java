/*
 * Binds the row's text view by id and clears it again on unbind. The lookup requires a TextView
 * with that id in the row layout.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.ui.activity.R;

public class FilterEquipmentItemViewHolder_ViewBinding implements Unbinder {
    private FilterEquipmentItemViewHolder target;

    @UiThread
    public FilterEquipmentItemViewHolder_ViewBinding(FilterEquipmentItemViewHolder target, View source) {
        this.target = target;
        // Throws if the row layout has no TextView with this id, so a broken layout fails when the
        // holder is created.
        target.mText = (TextView)Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterEquipmentItemViewHolder target = this.target;
        if (target == null) {
            // Unbinding twice is an error, because the target is cleared the first time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mText = null;
        }
    }
}
