/*
 * Checks that the progress card's model selects the chosen body metric, keeps only the user's
 * entries inside the selected time frame, and computes their change. A weight definition and four
 * entries are written to the rule's database. The model's collaborators are then wired by hand.
 * Definitions and entries load as two Singles, are zipped, and are flat-mapped by the load
 * function into a ProgressCardState.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;

import rx.Single;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.SaveBodyMetricEntry;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector;

/**
 * The progress card's model as its presenter loads it: the selected body metric, the user's
 * entries of it in the chosen time frame and the change from the first to the last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ProgressCardModelTest {

    @Rule
    public final DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * A weight entry at 09:00 on the day daysAgo back, with its updated time set to now.
     */
    private static BodyMetric weight(int user, float kg, int daysAgo) {
        Calendar date = DateTime.now().withTime(9, 0, 0).toCalendar();
        date.add(Calendar.DAY_OF_YEAR, -daysAgo);
        BodyMetric metric = new BodyMetric(user, "weight", kg, DateTime.ofMillis(date.getTimeInMillis()), "kg", true);
        metric.updated = DateTime.now();
        return metric;
    }

    @Test
    public void theSelectedMetricsEntriesOfTheTimeFrameAndTheirChange() {
        // The definition row is inserted directly, so the definition query finds "weight".
        database.db.insert(BodyMetricDefinitionTable.getTableName(), null, BodyMetricDefinitionConverter.toContentValues(
                new BodyMetricDefinition("weight", "Weight", false, false, "kg", "lbs", BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1)));
        // Only "weight" is selected, so the state has to pick that definition.
        BaseApplication.prefs.setSelectedMetrics(new HashSet<>(Collections.singletonList("weight")));
        // Four entries: 80 kg ten days ago, 78.5 kg two days ago, 90 kg sixty days ago, and user
        // 43's 70 kg. Only the first two are expected in the state.
        new SaveBodyMetricEntry(Arrays.asList(weight(42, 80f, 10), weight(42, 78.5f, 2), weight(42, 90f, 60), weight(43, 70f, 1)))
                .query().toBlocking().value();

        ProgressCardModel model = new ProgressCardModel();
        model.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionLoader();
        model.bodyMetricRepository = new BodyMetricDatabase();
        model.bodyMetricDataMapper = new BodyMetricDataMapper();
        // The mapper and the definition repository read the rule's database, not the application's
        // default one.
        model.bodyMetricDataMapper.database = database.db;
        model.bodyMetricDataMapper.userProfile = new UserProfile();
        model.bodyMetricMapper = new BodyMetricType();
        model.bodyMetricUnitSystemConverter = new BodyMetricCalculator();
        model.userDetails = new UserProfile();
        model.timeFrameSelector = new TimeFrameSelector(RuntimeEnvironment.getApplication());
        // With index 1 selected, the asserts show the 10-day and 2-day entries kept and the 60-day
        // one dropped.
        model.timeFrameSelector.setSelectedIndex(1);
        model.bodyMetricDefinitionRepository = new BodyMetricDefinitionQuery();
        model.bodyMetricDefinitionRepository.database = database.db;

        // Cast because the zip and flatMap chain is typed more loosely than ProgressCardState.
        ProgressCardModel.ProgressCardState state = (ProgressCardModel.ProgressCardState) Single.zip(
                Single.create(new BodyMetricDefinitionsSingle(model)), Single.create(new TrackedEntriesSingle(model)),
                ProgressCardZipFunction.INSTANCE).flatMap(new ProgressCardLoadFunction(model)).toBlocking().value();

        assertEquals("weight", state.selectedBodyMetricDefinition.key);
        assertEquals(2, state.bodyMetrics.size());
        // Last minus first: 78.5 − 80 = −1.5, compared within a float tolerance.
        assertEquals(-1.5f, state.change, 0.01f);
        assertEquals(2, state.graphEntries.entries.size());
    }
}
