/*
 * Bus handler for the add-day tab: each click appends a new day through the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import rx.functions.Action1

class AddDayAction(private val workoutEditorPresenter: WorkoutEditorPresenter) : Action1<Unit> {

    override fun call(any: Unit?) {
        workoutEditorPresenter.addDay()
    }
}
