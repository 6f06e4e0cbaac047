/*
 * Checks the QR scanner's parsers directly, with no screen involved. The first tests use a JSON
 * parser wired by hand to a body metric factory and unit converter over the rule's test database.
 * Another feeds the same parser class, wired for activities, a run built in code. The last uses a
 * separate parser for scale readings. In a test that stores body metrics, parser() must run first,
 * since it saves the weight definition the factory looks up; results come back as RxJava singles
 * awaited with toBlocking.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.workoutset.WorkoutSetRepository;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrJsonScanResult;

import java.util.Collections;

/**
 * What a scanned QR code hands over: JSON content whose body metrics are stored, or a reading of
 * the scale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class QrContentTest {

    /**
     * A fresh database for each test; the stored metric is read back through database.db.
     */
    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    private QrCodeJsonParser parser() {
        // Only a weight definition exists, so only an entry whose id is 'weight' can match a
        // definition.
        BodyMetricDefinitionDao.saveDefinitions(Collections.singletonList(new BodyMetricDefinition("weight", "Weight",
                false, false, "kg", "lbs", BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1))).toBlocking().value();
        QrCodeJsonParser parser = new QrCodeJsonParser();
        // The factory and the converter each get their own definition loader, and the factory gets
        // a new user profile.
        parser.bodyMetricFactory = new BodyMetricFactory();
        parser.bodyMetricFactory.definitionLoader = new BodyMetricDefinitionLoader();
        parser.bodyMetricFactory.userProfile = new UserProfile();
        parser.bodyMetricUnitSystemConverter = new BodyMetricCalculator();
        parser.bodyMetricUnitSystemConverter.definitionLoader = new BodyMetricDefinitionLoader();
        return parser;
    }

    @Test
    public void theBodyMetricsOfAQrCodeAreStoredAndTheFirstIsNamed() {
        // Two entries: the first has an id, value and unit; the second has only a value.
        QrJsonScanResult result = parser().parseQrCode(
                "{\"bodymetrics\":[{\"id\":\"weight\",\"value\":80.5,\"unit\":\"kg\"},{\"value\":3}]}").toBlocking().value();

        assertEquals(0, result.amountInsertedActivities);
        // The entry with no id is not stored, so the count is 1 and bodyMetricId names the first
        // entry.
        assertEquals(1, result.amountInsertedBodyMetrics);
        assertEquals("weight", result.bodyMetricId);
        BodyMetricDataMapper metrics = new BodyMetricDataMapper();
        // Reads from the same database the parser wrote to.
        metrics.database = database.db;
        metrics.userProfile = new UserProfile();
        assertEquals(80.5f, metrics.findLatestByType("weight").value, 0f);
    }

    @Test
    public void contentThatIsNoJsonStoresNothing() {
        // Text that is not JSON still yields a result, with both counts zero and no id, rather
        // than an error.
        QrJsonScanResult result = parser().parseQrCode("weight=80").toBlocking().value();

        assertEquals(0, result.amountInsertedActivities);
        assertEquals(0, result.amountInsertedBodyMetrics);
        assertNull(result.bodyMetricId);
    }

    @Test
    public void aScannedRunWithADistanceButNoDurationGetsNoEndlessSpeed() {
        // Not wired through parser(): only the fields used to build an activity are set.
        QrCodeJsonParser parser = new QrCodeJsonParser();
        parser.userDetails = new UserProfile();
        parser.distanceConverter = new DistanceConverter();
        parser.velocityUnit = SpeedUnit.KPH;
        parser.activityFactory = new WorkoutSetRepository();
        parser.activityFactory.session = new UserProfile();
        QrCodeContentActivityJsonModel run = new QrCodeContentActivityJsonModel();
        run.activityDefinitionId = 1L;
        // A distance of 5 and one rep but no duration, so a speed worked out as distance over time
        // would divide by zero.
        run.distance = 5f;
        run.reps = 1;
        ActivityDefinitionJsonModel running = new ActivityDefinitionJsonModel();
        running.id = 1;
        running.name = "Running";
        running.type = 0;

        // Turns the JSON definition into a domain definition, and ActivityDefinitionMapFunc builds
        // the activity for this run from it.
        Activity2 activity = new ActivityDefinitionMapFunc(run, new ActivityListMapper(parser, Collections.singletonList(run)), 1)
                .call(new ActivityDefinitionMapper().fromJsonModels(Collections.singletonList(running)).get(0));

        // Zero, rather than an infinite or NaN speed.
        assertEquals(0f, activity.speed.value, 0f);
    }

    @Test
    public void aScaleReadingInAQrCodeDecodes() {
        // The scale reading parser only needs its decoder.
        MeasurementParser parser = new MeasurementParser();
        parser.mMeasurementResponseDecoder = new MeasurementResponseDecoder();

        // The reading arrives as a bracketed list of numbers in text form.
        MeasurementResponse reading = parser.parseMeasurement("[207, 0, 128, 180, 2, 228, 0, 220, 30, 1, 244, 9, 1, 244, 6, 64]");

        assertEquals(74.0f, reading.weight.value, 0.001f);
        assertEquals(9, reading.visceralFat);
        // A list cut short yields null instead of a partial reading.
        assertNull(parser.parseMeasurement("[207, 0"));
    }
}
