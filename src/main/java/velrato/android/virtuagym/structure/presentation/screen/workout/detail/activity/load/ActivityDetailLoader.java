/*
 * Keeps the most recent ActivitySummary beside the loader that fetches it. ModelStorer is placed
 * as a map step on the load stream, so each emitted summary is written into activityDetail and
 * passed on unchanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.load;

import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.functions.Func1;

public final class ActivityDetailLoader {
    public ActivitySummary activityDetail;
    public ActivityLoader activityDefinition;

    /**
     * Keeps the loaded summary so the instructions menu can use it later.
     */
    public final class ModelStorer implements Func1 {
        private ModelStorer() {
        }

        public ModelStorer(byte marker) {
            this();
        }

        @Override
        public final Object call(Object object) {
            ActivitySummary activitySummary = (ActivitySummary) object;
            // The store happens in the map step, before the subscriber enables the instructions
            // menu, so the menu handler finds a summary here.
            ActivityDetailLoader.this.activityDetail = activitySummary;
            return ActivityDetailLoader.this.activityDetail;
        }
    }
}
