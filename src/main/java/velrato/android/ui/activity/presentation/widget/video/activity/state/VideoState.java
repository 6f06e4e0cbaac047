/*
 * Each video widget state applies its look to a VideoView from the activity summary and logs
 * itself through StateLogger.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoView;

public interface VideoState {
    void apply(VideoView view, ActivitySummary activityInfo);

    public static final class StateLogger {
        public static void log(VideoState state, String message) {
            state.getClass().getSimpleName();
            // Logs twice: first the bare message through the sanitized path, then the message with
            // the state's class name, e.g. "PausedState : showPausedState".
            CrashReporter.logSanitized(message);
            String stateName = state.getClass().getSimpleName();
            CrashReporter.log(stateName + " : " + message);
        }
    }
}
