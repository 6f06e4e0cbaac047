/*
 * A shared Action1 that discards whatever value it receives.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import rx.functions.Action1

object NoOpAction : Action1<Any?> {

    override fun call(any: Any?) {
        // NoOp
    }
}
