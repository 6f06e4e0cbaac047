/*
 * Wraps an activity stream update as a list item whose view type, id and equality all come from
 * the wrapped update. getViewType picks a layout by testing the update's content in a fixed order.
 * equals and hashCode both use getItemId, so two items wrapping updates with the same id compare
 * equal even when their highlight or collapse flags differ.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.model

import android.text.TextUtils
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamItemTypes

class StreamItem : ListItem {

    @JvmField val socialUpdate: ActivityStreamItem
    @JvmField val isHighlighted: Boolean
    @JvmField val isCollapsed: Boolean
    /**
     * The first matching check wins. An update with both previews and an image becomes
     * activityType. One with only detail text and no detail image becomes highlightedTextType.
     */
    override fun getViewType(): Int {
            if (socialUpdate.hasPreviews()) {
                return StreamItemTypes.activityType
            }
            if (!TextUtils.isEmpty(socialUpdate.image)) {
                return StreamItemTypes.imageType
            }
            if (socialUpdate.hasDetailImage()) {
                return StreamItemTypes.detailType
            }
            if (!socialUpdate.hasDetailImage() && !TextUtils.isEmpty(socialUpdate.detailText)) {
                return StreamItemTypes.highlightedTextType
            }
            return StreamItemTypes.basicType
    }

    override fun getItemId(): Long =
        socialUpdate.updateId.toLong()

    /**
     * The short form marks the item highlighted and not collapsed.
     */
    constructor(socialUpdate: ActivityStreamItem) : this(socialUpdate, true, false)

    constructor(socialUpdate: ActivityStreamItem, isHighlighted: Boolean, isCollapsed: Boolean) {
        this.socialUpdate = socialUpdate
        this.isHighlighted = isHighlighted
        this.isCollapsed = isCollapsed
    }

    override fun equals(other: Any?): Boolean {
        // Anything other than a StreamItem is never equal.
        if (other !is StreamItem) return false
        return other.getItemId() == getItemId()
    }

    override fun hashCode(): Int = getItemId().hashCode()

    enum class Type {
        MESSAGE,
        SOCIAL_UPDATE
    }
}
