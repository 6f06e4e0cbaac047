/*
 * Runs when a workout update emits. It ignores the result and, after 200 milliseconds, has
 * StrengthDelayedRunnable push the stored summary as a strength set. The Handler binds to the
 * calling thread's looper, which is the main thread when this action is subscribed after
 * observeOn(mainThread).
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter;

import android.os.Handler;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Action1;

public final class StrengthDelayedAction implements Action1<Object> {

    final ActivityDetailPresenter presenter;
    final ActivitySummary summary;

    public StrengthDelayedAction(ActivityDetailPresenter presenter, ActivitySummary summary) {
        this.presenter = presenter;
        this.summary = summary;
    }

    @Override public void call(Object result) {
        // Push the set after a short delay
        new Handler().postDelayed(new StrengthDelayedRunnable(this), 200L);
    }
}
