/*
 * Builds and fills the views for the workout editor's day tabs. createViewHolder inflates the day
 * layout into a WorkoutEditorDayViewHolder. bindViewHolder stores the WorkoutEditorDayItem on that
 * holder, sets a click listener made from the holder, and draws the day number as selected or
 * unselected.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import velrato.android.common.structure.extensions.RxExtensionsKt
import velrato.android.common.structure.presentation.adapter.AdapterDelegate
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.freezlab.R
import kotlinx.android.synthetic.main.view_holder_workout_editor_day.view.*

class WorkoutEditorDayBinder : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RxExtensionsKt.inflate(parent, R.layout.view_holder_workout_editor_day)
        return WorkoutEditorDayViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this binder is handed another holder or item
        // type.
        val viewHolder = holder as WorkoutEditorDayViewHolder
        val dayItem = item as WorkoutEditorDayItem
        viewHolder.item = dayItem

        viewHolder.itemView.container.setOnClickListener(DayClickListener(viewHolder))
        // The label is the item's position, not its dayId.
        viewHolder.itemView.number.text = "" + dayItem.position

        // A selected day gets white text on a solid accent fill. Any other day gets primary text
        // over the bordered drawable, which is recoloured below.
        if(dayItem.selected)
        {
            viewHolder.itemView.number.setTextColor(Color.WHITE)
            viewHolder.itemView.color_background.setBackgroundColor(viewHolder.accentColor.getColor())
        } else {
            viewHolder.itemView.number.setTextColor(viewHolder.itemView.resources.getColor(R.color.fg_text_primary))
            viewHolder.itemView.color_background.setBackgroundResource(R.drawable.workout_editor_day_border)
            // The cast throws unless workout_editor_day_border inflates to a GradientDrawable. Its
            // stroke is redrawn in the accent colour, with a width the holder's converter derives
            // from 1.0.
            val backgroundDrawable = (viewHolder.itemView.color_background.background as GradientDrawable)
            backgroundDrawable.setStroke(viewHolder.pixelConverter.toPixels(1.0f),viewHolder.accentColor.getColor())
        }
    }

}
