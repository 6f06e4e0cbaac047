/*
 * Scales a list item down to 95% on press and back to full size on release, with a 200 ms eased
 * animation.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import velrato.android.common.structure.presentation.widget.list.press.PressEffect

class PressScaleEffect(private val itemView: View) : PressEffect {

    private var currentAnimator: ValueAnimator? = null

    override fun onPress() {
        animateScale(0.95f)
    }

    override fun onRelease() {
        animateScale(1f)
    }

    private fun animateScale(scale: Float) {
        // Cancelling the running animator and starting from the current scaleY lets a release
        // mid-press reverse smoothly from wherever the view is. It also keeps two animators from
        // fighting over the scale.
        currentAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(itemView.scaleY, scale)
        currentAnimator = animator
        animator.duration = 200L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            itemView.scaleY = scale
            // Both axes take the same value, so the view shrinks evenly.
            itemView.scaleX = scale
        }
        animator.start()
    }
}
