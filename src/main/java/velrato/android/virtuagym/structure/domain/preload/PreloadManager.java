/*
 * Holds the three definition preloaders and provides a timer that records when preloading
 * finished. PreloadTimer receives the durations of the activity, body-metric and plan preloads. It
 * stores the completion time in preferences and writes each duration, plus the overall elapsed
 * time, to the Crashlytics log.
 */
package velrato.android.virtuagym.structure.domain.preload;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import rx.functions.Func3;

/**
 * Holds the preloaders and logs the execution times of the preload.
 */
public final class PreloadManager {
    public ActivityDefinitionPreloader activityDefinitions;
    public BodyMetricDefinitionPreloader bodymetricDefinitions;
    public PlanDefinitionPreloader planDefinitions;

    public static final class PreloadTimer implements Func3<Long, Long, Long, Void> {
        /**
         * Locale.ENGLISH keeps number formatting independent of the device locale, producing lines
         * such as "Execution time total : 750ms".
         */
        static private void logExecutionTime(String preloadTaskName, long executionTime) {
            Crashlytics.log(String.format(Locale.ENGLISH,
                    "Execution time %s : %dms",
                    preloadTaskName, executionTime));
        }

        /**
         * Captured when the timer is constructed, so it should be created when preloading begins.
         * If it is created at 1000 ms and called at 1750 ms, the total logged is 750ms.
         */
        private final long startTime = System.currentTimeMillis();

        @Override
        public final Void call(Long timeActivities, Long timeBodyMetrics, Long timePlans) {
            BaseApplication.prefs.setLong("preload_timestamp", System.currentTimeMillis());
            logExecutionTime("activity definitions", timeActivities);
            logExecutionTime("bodymetric definitions", timeBodyMetrics);
            logExecutionTime("plan definitions", timePlans);
            logExecutionTime("total", System.currentTimeMillis() - startTime);
            return null;
        }
    }
}
