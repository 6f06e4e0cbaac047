/*
 * A RelativeLayout widget that shows a body figure the user can turn between front and back and
 * tap to pick a muscle group. On construction it gets its injected presenter, inflates its layout,
 * wires the touch and rotate listeners, and registers itself as the presenter's view. If the
 * presenter has no highlight arrays yet, it also loads the presenter's colour maps, names and
 * highlight arrays. A tap reads the colour of the touched pixel, looks it up in the colour map for
 * the current side, and toggles the selection through the presenter before telling the listener.
 * The presenter calls back into the view to set highlights and change sides.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ViewAnimator
import velrato.android.library.ui.activity.R
import velrato.android.ui.activity.component.ActivityComponents
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter.MuscleGroupClickedListener
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter.MuscleGroupView
import javax.inject.Inject

class RotatingSelectMuscleGroupView : RelativeLayout, MuscleGroupView {
    @Inject
    lateinit var presenter: MuscleGroupPresenter

    /**
     * Optional; the touch handler checks isInitialized before reading it, because the getter below
     * would throw if it were never set.
     */
    lateinit var muscleClickedListener: MuscleGroupClickedListener
    fun setMuscleGroupClickedListener(muscleGroupClickedListener: MuscleGroupClickedListener) {
        muscleClickedListener = muscleGroupClickedListener
    }

    /**
     * Child positions inside the ViewAnimator: 0 for front, 1 for back.
     */
    private val frontChild: Int = 0
    private val backChild: Int = 1

    constructor(context: Context) : super(context) {
        init()
    }

    override val muscleGroupClickedListener: MuscleGroupClickedListener
        get() = muscleClickedListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * The findViewById calls here and below need the layout that init inflates.
     */
    override fun setFrontHighlightDrawable(drawable: Drawable?) {
        val highlightFront = findViewById<ImageView>(R.id.highlight_front)!!
        highlightFront.setImageDrawable(drawable)
    }

    override fun setBackHighlightDrawable(drawable: Drawable?) {
        val highlightBack = findViewById<ImageView>(R.id.highlight_back)!!
        highlightBack.setImageDrawable(drawable)
    }

    /**
     * Also swaps the touch image, so later pixel lookups match the front colour map, and keeps
     * presenter.isFront in step.
     */
    override fun showFront() {
        presenter.isFront = true
        val animator = findViewById<ViewAnimator>(R.id.animator)!!
        animator.displayedChild = frontChild
        val touch = findViewById<ImageView>(R.id.touch)!!
        touch.setImageResource(R.drawable.man_front_touch)
    }

    override fun showBack() {
        presenter.isFront = false
        val animator = findViewById<ViewAnimator>(R.id.animator)!!
        animator.displayedChild = backChild
        val touch = findViewById<ImageView>(R.id.touch)!!
        touch.setImageResource(R.drawable.man_back_touch)
    }

    override fun disableFirstViewAnimation() {
        val animator = findViewById<ViewAnimator>(R.id.animator)!!
        animator.setAnimateFirstView(false)
    }

    private fun init() {
        // Injection must come first because the presenter is used below, and inflation must come
        // before any findViewById.
        ActivityComponents.createViewComponent(this).inject(this)
        View.inflate(context, R.layout.widget_select_musclegroups, this)
        val touch = findViewById<ImageView>(R.id.touch)!!
        touch.setOnTouchListener(TouchListener())
        val rotate = findViewById<Button>(R.id.button_rotate)!!
        rotate.setOnClickListener(RotateClickListener())
        presenter.view = this
        // colour maps, names and highlight images are loaded only once per presenter
        if (presenter.frontHighlightIds == null || presenter.backHighlightIds == null) {
            presenter.loadColourMap(R.array.musclegroup_colours_front, presenter.frontGroupKeys, presenter.frontColoursToGroups)
            presenter.loadColourMap(R.array.musclegroup_colours_back, presenter.backGroupKeys, presenter.backColoursToGroups)
            val keys = presenter.resourceRetriever.getStringArray(R.array.musclegroup_keys)
            val names = presenter.resourceRetriever.getStringArray(R.array.musclegroup_names)
            if (keys == null || names == null) {
                throw IllegalArgumentException("arrays cannot be null")
            }
            // Keys and names are paired by index into muscleGroupNames.
            if (keys.size != names.size) {
                throw IllegalArgumentException("Arrays must be same size (keys: ${keys.size}, values:${names.size})")
            }
            val muscleGroupNames = presenter.muscleGroupNames
            for (i in keys.indices) {
                muscleGroupNames[keys[i]] = names[i]
            }
            presenter.frontHighlightIds = presenter.resourceRetriever.getTypedArray(R.array.musclegroup_images_front)
            presenter.backHighlightIds = presenter.resourceRetriever.getTypedArray(R.array.musclegroups_images_back)
        }
    }

    private inner class TouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val action = motionEvent.actionMasked
            // Only down and up are consumed, so the gesture keeps arriving after the down event;
            // every other action returns false.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                val x = motionEvent.x.toInt()
                val y = motionEvent.y.toInt()
                // The view's drawing cache is copied into a bitmap and the cache turned off again.
                view.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(view.drawingCache)
                view.isDrawingCacheEnabled = false
                var groupMuscle: String? = null
                // Points outside the bitmap leave groupMuscle null, so nothing is selected.
                if (x > 0 && x < bitmap.width && y > 0 && y < bitmap.height) {
                    // Pixel ARGB as lowercase hex without leading zeros; for example 0xFF112233
                    // gives "ff112233". Map keys must use the same form.
                    val cacheIndex = Integer.toHexString(bitmap.getPixel(x, y)).toLowerCase()
                    groupMuscle = if (presenter.isFront) {
                        presenter.frontColoursToGroups[cacheIndex]
                    } else {
                        presenter.backColoursToGroups[cacheIndex]
                    }
                }
                // Only the down event changes the selection. Tapping the group that is already
                // selected passes null for both selected and displayName, which clears the
                // selection.
                if (action == MotionEvent.ACTION_DOWN && groupMuscle != null) {
                    var selected: String? = null
                    var displayName: String? = presenter.muscleGroupNames[groupMuscle]
                    val selectedMuscleGroup = presenter.selectedMuscleGroup
                    if (selectedMuscleGroup != groupMuscle) {
                        selected = groupMuscle
                    } else {
                        displayName = null
                    }
                    presenter.setSelectedMuscleGroup(selected)
                    // The listener is read through the presenter's view getter, which equals this
                    // view once init has run.
                    val listener = if (this@RotatingSelectMuscleGroupView::muscleClickedListener.isInitialized) presenter.view.muscleGroupClickedListener else null
                    listener?.onMuscleGroupClicked(selected, displayName)
                }
                return true
            }
            return false
        }
    }

    private inner class RotateClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The flipped flag picks the side; showFront and showBack then set it again to the
            // same value.
            presenter.isFront = !presenter.isFront
            if (presenter.isFront) {
                presenter.view.showFront()
            } else {
                presenter.view.showBack()
            }
        }
    }
}
