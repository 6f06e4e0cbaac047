/*
 * Binds one linked-activities group row. A nested RecyclerView lists the group's children, an
 * optional LinkedCheckboxPresenter shows a group checkbox stretched over all of them, and a dashed
 * link line with link icons is drawn into a container beside them. bind works in a fixed order: it
 * stores the item, rebinds the checkbox, builds the nested list once per view and pushes the
 * children into it. It then redraws the link decorations only when the child count changes, and
 * finally hands the item and adapter to the optional ChildItemsController.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import velrato.android.common.structure.di.ComponentHolder
import velrato.android.common.structure.domain.config.ColorScheme
import velrato.android.common.structure.domain.units.PixelConverter
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.library.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemAnimator
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory

open class ExpandableListItemViewHolder<InnerItem : ActivityListItemModel, Item : LinkedActivitiesItem<InnerItem>>(
    itemView: View,
    private val listener: OnItemClickListener<InnerItem, Item>,
    private val checkboxPresenter: LinkedCheckboxPresenter<InnerItem, Item>? = null,
    private val childListener: ChildItemsController<InnerItem, Item>? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Created on the first bind of this view and reused afterwards; it is also handed to the
     * ChildItemsController.
     */
    lateinit var adapter: ActivityListItemAdapter<ActivityListItem>
    lateinit var item: Item

    /**
     * Number of children the link decorations were last drawn for. It starts at 0, so a first bind
     * with no children draws nothing.
     */
    private var childCount = 0
    /**
     * Both values are read from ComponentHolder when the holder is constructed, so the component
     * must already be set up by then.
     */
    private val accentColor: ColorScheme = ComponentHolder.component.colorScheme
    private val pixelConverter: PixelConverter = ComponentHolder.component.pixelConverter

    open fun bind(item: Item) {
        this.item = item
        checkboxPresenter?.item = item
        checkboxPresenter?.bindCheckbox()

        if (itemView.findViewById<RecyclerView>(R.id.list)!!.adapter == null) {
            // Initialize recyclerview and adapter if it wasn't done yet
            itemView.findViewById<RecyclerView>(R.id.list)!!.layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.list)!!.itemAnimator = ActivityItemAnimator()
            val adapterFactory = ActivityListItemViewHolderFactory()
                .setOnClickListener(object : ActivityListItemViewHolder.ItemClickListener<ActivityListItem> {

                    override fun onItemClick(clickedItem: ActivityListItem) {
                        // The index is the child's position in the parent's items, or -1 if
                        // indexOf does not find it there.
                        listener.onItemClick(this@ExpandableListItemViewHolder.item, this@ExpandableListItemViewHolder.item.items.indexOf(clickedItem as InnerItem))
                    }
                })

            // The long-press hook is wired only when a ChildItemsController exists. It passes the
            // clicked child's selection state as the checked flag.
            childListener?.let {
                adapterFactory.setOnLongClickListener(object : ActivityListItemViewHolder.ThumbnailClickListener<ActivityListItem> {
                    override fun onThumbnailClick(clickedItem: ActivityListItem) {
                        childListener.listener.onItemChecked(this@ExpandableListItemViewHolder.item, clickedItem.isSelected())
                    }
                })
            }

            adapter = ActivityListItemAdapter<ActivityListItem>(adapterFactory)
            itemView.findViewById<RecyclerView>(R.id.list)!!.adapter = adapter
        }

        // Children that are not ActivityListItem are left out of the nested list.
        adapter.setItems(
            item.items.filter {
                it is ActivityListItem
            } as MutableList<ActivityListItem>
        )

        val oldChildCount = childCount
        // Decorations are rebuilt only when the child count differs from last time. A rebind with
        // the same count keeps the existing line, icons and checkbox height.
        if (oldChildCount != item.items.size) {
            childCount = item.items.size

            checkboxPresenter?.let {
                // The checkbox container spans every child row; for example, 3 children make it
                // three times list_item_height_activity tall.
                val checkboxHeight = it.itemView.resources.getDimensionPixelSize(R.dimen.list_item_height_activity)
                val fullHeight = checkboxHeight * it.item.items.size

                var checkboxParams = it.itemView.findViewById<RelativeLayout>(R.id.checkbox_container)!!.layoutParams
                checkboxParams.height = fullHeight

                it.itemView.findViewById<RelativeLayout>(R.id.checkbox_container)!!.layoutParams = checkboxParams
                it.itemView.findViewById<RelativeLayout>(R.id.checkbox_container)!!.visibility = View.VISIBLE
            }

            // Old decorations are removed first, so a change in count does not stack a second set
            // on top of the first.
            itemView.findViewById<RelativeLayout>(R.id.link_container)!!.removeAllViews()

            val lineY = pixelConverter.toPixels(16f)
            val iconSize = pixelConverter.toPixels(16f)
            val lineX = pixelConverter.toPixels(64f)
            val lineWidth = pixelConverter.toPixels(2f)
            // The line starts at y = toPixels(16) and ends iconSize short of the last row's
            // bottom. With 3 children its height is toPixels(72) * 3 - toPixels(16).
            val lineHeight = (pixelConverter.toPixels(72f) * childCount) - iconSize

            // draw link line
            val line = ImageView(itemView.context, null)
            line.setBackgroundResource(R.drawable.linked_activities_line)
            val layerDrawable = line.background as LayerDrawable
            // R.drawable.linked_activities_line must be a layer list whose first layer is a
            // GradientDrawable, or these casts throw. Its stroke becomes 3 pixels wide, dashed 5
            // on and 3 off, in the scheme's accent colour.
            val gradient = layerDrawable.getDrawable(0) as GradientDrawable
            gradient.setStroke(3, accentColor.getColor(), 5f, 3f)
            line.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            line.x = lineX.toFloat()
            line.y = lineY.toFloat()
            line.layoutParams = RelativeLayout.LayoutParams(lineWidth, lineHeight)
            itemView.findViewById<RelativeLayout>(R.id.link_container)!!.addView(line)

            drawLinkIcons()
        }

        // Reassigned on every bind, after adapter is sure to be initialised, so the controller
        // always acts on the current item.
        childListener?.item = item
        childListener?.adapter = adapter
    }

    /**
     * Draws one icon on each boundary between child rows, childCount - 1 icons in all, so none
     * follows the last child. With 3 children, icons sit at i = 1 and i = 2.
     */
    private fun drawLinkIcons() {
        val iconSize = pixelConverter.toPixels(16f)

        // draw link icons except the last one
        for (i in 1 until childCount) {
            // new icon
            val iconX = pixelConverter.toPixels(72f) - iconSize
            // iconX is toPixels(72) minus the icon width. iconY centres the icon on the row
            // boundary at toPixels(72) * i by subtracting half its size, rounded.
            val iconY = (pixelConverter.toPixels(72f) * i) - Math.round(iconSize / 2f)

            val icon = BrandAwareImageView(itemView.context, null)
            icon.setImageResource(R.drawable.ic_link_variant)
            icon.x = iconX.toFloat()
            icon.y = iconY.toFloat()
            icon.layoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)

            // new faux divider
            val line = ImageView(itemView.context)
            // A white strip one toPixels(1) wide and one icon tall, placed at the link line's x
            // and the icon's y.
            line.x = pixelConverter.toPixels(64f).toFloat()
            line.y = icon.y
            val layoutParams = RelativeLayout.LayoutParams(pixelConverter.toPixels(1f), iconSize)

            line.layoutParams = layoutParams
            line.setBackgroundColor(Color.WHITE)

            // The strip is added before the icon, so the icon draws above it.
            itemView.findViewById<RelativeLayout>(R.id.link_container)!!.addView(line)
            itemView.findViewById<RelativeLayout>(R.id.link_container)!!.addView(icon)
        }
    }

    interface OnItemClickListener<InnerItem : ActivityListItemModel, Item : LinkedActivitiesItem<InnerItem>> {

        fun onItemClick(parentItem: Item, index: Int)
    }
}
