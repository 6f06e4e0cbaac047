/*
 * Wraps a CleanTask as a Single of Long, so each subscription runs the task and emits its count.
 */
package velrato.android.common.structure.domain.clean;

import velrato.android.common.structure.domain.clean.activity.CleanTask;

import rx.Single;

public final class CleanCountObservable extends Single<Long> {
    public CleanCountObservable(CleanTask cleanTask) {
        super(cleanTask);
    }
}
