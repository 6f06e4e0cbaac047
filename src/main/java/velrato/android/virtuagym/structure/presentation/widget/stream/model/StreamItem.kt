package velrato.android.virtuagym.structure.presentation.widget.stream.model

import android.text.TextUtils
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamItemTypes

class StreamItem : ListItem {

    val socialUpdate: ActivityStreamItem
    val isHighlighted: Boolean
    val isCollapsed: Boolean
    override val itemType: Int
        get() {
            if (socialUpdate.hasPreviews()) {
                return StreamItemTypes.previewsType
            }
            if (!TextUtils.isEmpty(socialUpdate.image)) {
                return StreamItemTypes.imageType
            }
            if (socialUpdate.hasDetailImage()) {
                return StreamItemTypes.detailImageType
            }
            if (!socialUpdate.hasDetailImage() && !TextUtils.isEmpty(socialUpdate.detailText)) {
                return StreamItemTypes.detailTextType
            }
            return StreamItemTypes.defaultType
        }

    override val timestamp: Long
        get() = socialUpdate.userId

    /**
     * Defaults to highlighted and not collapsed.
     */
    constructor(socialUpdate: ActivityStreamItem) : this(socialUpdate, true, false)

    constructor(socialUpdate: ActivityStreamItem, isHighlighted: Boolean, isCollapsed: Boolean) {
        this.socialUpdate = socialUpdate
        this.isHighlighted = isHighlighted
        this.isCollapsed = isCollapsed
    }

    override fun equals(other: Any?): Boolean {
        // other must be a non-null StreamItem; anything else makes the cast throw.
        return (other as StreamItem).timestamp == timestamp
    }

    enum class Type {
        MESSAGE,
        SOCIAL_UPDATE
    }
}
