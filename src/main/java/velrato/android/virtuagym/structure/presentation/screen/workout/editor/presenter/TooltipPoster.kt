/*
 * Runs after each plan load and posts the request to show the editor tooltips to a Handler.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import android.os.Handler
import velrato.android.common.structure.domain.tooltip.Tooltip
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager

/**
 * Shows the editor's tooltips once the rows are on screen.
 */
class TooltipPoster(private val presenter: WorkoutEditorPresenter) : (Any?) -> Unit {

    override fun invoke(u: Any?) {
        // Handler() takes the calling thread's looper, and loadPlan delivers here on the main
        // thread.
        val handler = Handler()
        handler.post {
            val tooltipProvider = object : TooltipManager.TooltipProvider {
                // Read lazily, when the tooltip manager asks.
                override fun getTooltips(): ArrayList<Tooltip> = presenter.view.getTooltips()
            }
            presenter.tooltipPresenter.showTooltip(tooltipProvider, "workout_edit")
        }
    }
}
