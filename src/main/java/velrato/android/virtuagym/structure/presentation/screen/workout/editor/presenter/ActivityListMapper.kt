/*
 * Second step of a move: after the copies are stored, it deletes the checked activities it was
 * built with.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem
import rx.Single
import rx.functions.Func1

class ActivityListMapper(private val workoutEditorPresenter: WorkoutEditorPresenter, private val selectableLinkedActivitiesList: List<ActivityItem>) : Func1<Any?, Single<*>> {

    override fun call(any: Any?): Single<*> {
        // The incoming value is ignored, and the items are mapped to their activities before
        // deletion.
        return workoutEditorPresenter.model.deleteActivities(workoutEditorPresenter.daysInteractor.filterActivitiesByItems(selectableLinkedActivitiesList))
    }
}
