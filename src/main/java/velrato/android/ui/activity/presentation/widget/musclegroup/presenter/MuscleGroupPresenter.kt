/*
 * Holds the lookup data for a front and back body figure: maps from region colour to muscle group
 * key, ordered key lists, readable names and image arrays for highlighting each group. The view
 * must assign resourceRetriever before it calls loadColourMap, and must assign view before it
 * calls setSelectedMuscleGroup. Each side's key list and highlight TypedArray are read at the same
 * index, so both must be in the same order. setSelectedMuscleGroup pushes the highlight drawables
 * to the view, and turns the figure when the group appears only on the hidden side; isFront
 * records which side is showing.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.presenter

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import velrato.android.common.structure.presentation.resource.ResourceProvider

class MuscleGroupPresenter {
    @JvmField
    var selectedMuscleGroup: String? = null
    /**
     * Tracks which side is showing; the view's showFront and showBack write it.
     */
    var isFront = true
    lateinit var view: MuscleGroupView
    lateinit var resourceRetriever: ResourceProvider
    /**
     * Highlight images for the front, read at the same index as frontGroupKeys; null until loaded,
     * and the view treats null as not loaded yet.
     */
    var frontHighlightIds: TypedArray? = null
    var backHighlightIds: TypedArray? = null

    // muscle name to readable name
    var muscleGroupNames: HashMap<String, String> = HashMap()
        private set
    /**
     * Keys are colour strings, compared against the hex text that the view builds from touched
     * pixels.
     */
    val frontColoursToGroups: HashMap<String, String> = HashMap()
    val frontGroupKeys: MutableList<String> = ArrayList()
    val backColoursToGroups: HashMap<String, String>
    val backGroupKeys: MutableList<String>
    interface MuscleGroupClickedListener {
        fun onMuscleGroupClicked(secondaryId: String?, displayName: String?)
    }

    interface MuscleGroupView {
        fun setFrontHighlightDrawable(drawable: Drawable?)
        fun setBackHighlightDrawable(drawable: Drawable?)
        fun showFront()
        fun showBack()
        fun disableFirstViewAnimation()
        val muscleGroupClickedListener: MuscleGroupClickedListener?
    }

    /**
     * Each entry must split on commas into at least two fields (colour, then group key); otherwise
     * cols[1] throws. For "a,b" the call adds "b" to groups and maps "a" to "b". Duplicate colours
     * keep the last group. Duplicate keys are kept in the list. Pass null for groups to fill only
     * the map.
     */
    fun loadColourMap(resId: Int, groups: MutableList<String>?, coloursToGroup: MutableMap<String, String>) {
        val entries = resourceRetriever.getStringArray(resId)
        for (line in entries) {
            val cols = line.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            groups?.add(cols[1])
            coloursToGroup[cols[0]] = cols[1]
        }
    }

    /**
     * Sets the currently selected muscle group. Turns the body around if the group is only visible on the hidden side.
     *
     * @param muscleGroup key of the selected muscle group
     */
    fun setSelectedMuscleGroup(muscleGroup: String?) {
        // A null group clears both highlights and leaves the side unchanged.
        this.selectedMuscleGroup = muscleGroup
        if (selectedMuscleGroup == null) {
            view.setFrontHighlightDrawable(null)
            view.setBackHighlightDrawable(null)
            return
        }
        // indexOf gives -1 when a side lacks the group, and that side's highlight is cleared. A
        // hit is also the index into the highlight TypedArray.
        val groupMuscleFrontIndex = frontGroupKeys.indexOf(selectedMuscleGroup)
        val groupMuscleBackIndex = backGroupKeys.indexOf(selectedMuscleGroup)
        if (groupMuscleFrontIndex >= 0) {
            val id = frontHighlightIds!!.getResourceId(groupMuscleFrontIndex, -1)
            view.setFrontHighlightDrawable(resourceRetriever.getDrawable(id))
        } else {
            view.setFrontHighlightDrawable(null)
        }
        if (groupMuscleBackIndex >= 0) {
            val id = backHighlightIds!!.getResourceId(groupMuscleBackIndex, -1)
            view.setBackHighlightDrawable(resourceRetriever.getDrawable(id))
        } else {
            view.setBackHighlightDrawable(null)
        }
        // The figure turns only when the group exists on the hidden side alone. A group on both
        // sides, or on neither, leaves the current side in place.
        val backSelectedFrontUnselected = groupMuscleFrontIndex < 0 && groupMuscleBackIndex >= 0
        val frontSelectedBackUnselected = groupMuscleBackIndex < 0 && groupMuscleFrontIndex >= 0
        // The first-view animation is turned off before the switch.
        if (backSelectedFrontUnselected && isFront) {
            view.disableFirstViewAnimation()
            view.showBack()
        } else if (frontSelectedBackUnselected && !isFront) {
            view.disableFirstViewAnimation()
            view.showFront()
        }
    }

    init {
        // [colour hex],[muscle group id]
        // primary and secondary ids of muscle groups
        backColoursToGroups = HashMap()
        backGroupKeys = ArrayList()
    }
}
