/*
 * Checks that a device day record updates a stored steps activity only when it holds more steps
 * than the activity. The update also carries over duration and converts distance into the loader's
 * distance unit.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecordBuilder;

import java.util.concurrent.TimeUnit;

public class ActivityLoaderTest {

    @Test
    public void aDayWithMoreStepsUpdatesTheStoredActivityInTheUsersUnit() {
        ActivityLoader loader = new ActivityLoader();
        // The update reads this unit, which is why the pipeline is built from this loader
        // instance.
        loader.distanceUnit = DistanceUnit.MILES;
        DailyRecordBuilder builder = new DailyRecordBuilder();
        builder.year = 2024;
        builder.month = 2;
        builder.day = 15;
        builder.totalSteps = 9000;
        builder.distanceKm = 8.0f;
        builder.durationMinutes = 80;
        builder.calories = 400;
        DailyRecord record = builder.build();
        // The stored activity lasts 60 minutes, and the next line gives it 7000 steps, both below
        // the record's values.
        Activity2 stored = new Activity2(null, null, 517L, 42, 0, 0, new Duration(60, TimeUnit.MINUTES), true, 300, null,
                null, null, null, null, null, null, 0, record.date, DateTime.now(), null, null, null, "steps",
                "neo_health_one", false, "client", false, false);
        stored.steps = 7000;

        // StepsPipeline is an inner class, so it must be built through a loader and uses that
        // loader's settings.
        ActivityLoader.StepsPipeline pipeline = loader.new StepsPipeline(record);
        assertTrue(pipeline.needsUpdate(stored));
        Activity2 updated = pipeline.updateActivity(stored);

        assertEquals(9000, updated.steps.intValue());
        // 8.0 km is about 4.97 miles. Expecting 5.0 within 0.001 shows the converted value comes
        // back rounded, here to 5.0.
        assertEquals(5.0f, updated.distance.value, 0.001f);
        assertEquals(DistanceUnit.MILES, updated.distance.unit);
        // The record's 80 minutes replace the stored 60.
        assertEquals(80, updated.duration.totalMinutes());
        // Fewer steps than stored change nothing.
        stored.steps = 9500;
        // The same pipeline is reused: only the stored step count changed, from 7000 to 9500,
        // above the record's 9000.
        assertFalse(pipeline.needsUpdate(stored));
    }
}
