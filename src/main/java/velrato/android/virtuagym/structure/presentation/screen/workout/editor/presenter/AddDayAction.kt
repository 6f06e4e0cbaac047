package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import rx.functions.Action1

class AddDayAction(private val workoutEditorPresenter: WorkoutEditorPresenter) : Action1<Any?> {

    override fun call(any: Any?) {
        // Ignores the emitted value and adds a day after the last one.
        workoutEditorPresenter.addDay()
    }
}
