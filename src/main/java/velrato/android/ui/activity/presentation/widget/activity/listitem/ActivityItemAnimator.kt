/*
 * Customises RecyclerView's default item animator for activity lists. A change whose first payload
 * is an ActivityItemChange.ChangeType is recorded as an ActivityItemChange before layout.
 * animateChange then reads that type back and calls the matching hook on the new view holder
 * before the default change animation runs. Additions are not animated.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import velrato.android.common.structure.presentation.widget.list.selection.Refreshable
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemChange
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemListener

class ActivityItemAnimator : DefaultItemAnimator() {

    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: List<Any>): ItemHolderInfo {
        // Only a change whose flags are exactly FLAG_CHANGED, with no other bit set and at least
        // one payload, takes this path. The first payload must be an
        // ActivityItemChange.ChangeType, or the cast throws. setFrom stores the holder's bounds,
        // just as the default info would.
        if (changeFlags == RecyclerView.ItemAnimator.FLAG_CHANGED && !payloads.isEmpty()) {
            val changeType = payloads[0] as ActivityItemChange.ChangeType
            val info = ActivityItemChange(changeType)
            info.setFrom(viewHolder)

            return info
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Reports the add as finished at once and returns false, so new rows appear in place with no
     * pending animation to run.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        // preInfo is an ActivityItemChange only when recordPreLayoutInformation built one. Holders
        // that fail the safe cast are skipped silently, and the default change animation still
        // runs afterwards.
        if (preInfo is ActivityItemChange) {
            when (preInfo.action) {
                ActivityItemChange.ChangeType.SHOW_DIVIDER -> (newHolder as? ActivityItemListener)?.showDivider()
                ActivityItemChange.ChangeType.HIDE_DIVIDER -> (newHolder as? ActivityItemListener)?.hideDivider()
                ActivityItemChange.ChangeType.MARKED_DONE -> (newHolder as? ActivityListItemCallback)?.onMarkedDone()
                ActivityItemChange.ChangeType.MARKED_UNDONE -> (newHolder as? ActivityListItemCallback)?.onMarkedUndone()
                ActivityItemChange.ChangeType.SELECTION_CHANGED -> (newHolder as? Refreshable)?.refresh()
            }
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
}
