/*
 * Keeps a linked group's checkbox in step with the item's checked state and reports user toggles
 * through OnCheckChangedListener. item must be assigned before bindCheckbox or refresh is called,
 * as ExpandableListItemViewHolder.bind does.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter

import android.view.View
import velrato.android.common.structure.presentation.selection.Checkable
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.structure.presentation.widget.list.selection.Refreshable
import velrato.android.library.ui.activity.R

class LinkedCheckboxPresenter<InnerItem : ActivityListItemModel, Item : LinkedActivitiesItem<InnerItem>>(
    val itemView: View,
    val listener: OnCheckChangedListener<InnerItem, Item>
) : Refreshable {

    lateinit var item: Item

    override fun refresh() {
        bindCheckbox()
    }

    fun bindCheckbox() {
        // The listener is detached while the state is copied from the item, so the programmatic
        // setChecked does not report back. The item must implement Checkable, or the cast throws.
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox)!!.setOnCheckedChangeListener(null)
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox)!!.setChecked((item as Checkable).isChecked())
        // The lambda reads item at toggle time, so it reports whichever item is bound then.
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox)!!.setOnCheckedChangeListener { _, isChecked ->
            listener.onCheckChanged(item, isChecked)
        }
    }

    interface OnCheckChangedListener<InnerItem : ActivityListItemModel, Item : LinkedActivitiesItem<InnerItem>> {

        fun onCheckChanged(item: Item, checked: Boolean)
    }
}
