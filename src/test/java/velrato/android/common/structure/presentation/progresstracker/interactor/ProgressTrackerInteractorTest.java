/*
 * Builds a progress tracker interactor by hand over a database holding one saved metric
 * definition. It checks that a weight entered with imperial units is stored in kilograms under the
 * current user. It also checks that whether the maximum is reached depends on the definition and
 * the tier passed in.
 */
package velrato.android.common.structure.presentation.progresstracker.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.virtuagym.db.AppDatabaseRule;

import java.util.Collections;

/**
 * Logging a value in the progress tracker: a weight typed in pounds is stored in kilograms, and a
 * Pro-only metric cannot be logged without Pro.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ProgressTrackerInteractorTest {

    /**
     * Supplies db, which the definition query reads and the first test queries directly.
     */
    @Rule
    public final AppDatabaseRule database = new AppDatabaseRule();

    /**
     * Saves the definition and blocks until the save is done, then wires interactor → provider →
     * query → database plus a converter, and finally the calculator and tier. The second test
     * calls it twice with the same definition, so the definition is saved twice.
     */
    private ProgressTrackerInteractor interactor(BodyMetricDefinition definition, Tier tier) {
        BodyMetricDefinitionDao.saveDefinitions(Collections.singletonList(definition)).toBlocking().value();
        ProgressTrackerInteractor interactor = new ProgressTrackerInteractor();
        interactor.definitionProvider = new BodyMetricDefinitionProvider();
        interactor.definitionProvider.definitions = new BodyMetricDefinitionQuery();
        interactor.definitionProvider.definitions.database = database.db;
        interactor.definitionProvider.definitions.definitionProvider = new BodyMetricDefinitionConverter();
        interactor.calculator = new BodyMetricCalculator();
        interactor.tier = tier;
        return interactor;
    }

    @Test
    public void aWeightInPoundsIsStoredInKilograms() {
        // The user id 42 stored here is what the assertion later finds in the row's user_id
        // column.
        BaseApplication.prefs.setInt("profile.userid", 42);
        // With imperial weights, the value passed to saveMetric is read as pounds.
        BaseApplication.prefs.setBoolean("profile.weight_uses_metric", false);
        ProgressTrackerInteractor interactor = interactor(new BodyMetricDefinition("weight", "Weight", false, false, "kg", "lbs",
                BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1), Tier.STANDARD);
        // Under the standard tier this weight definition is not at its maximum, so logging is
        // allowed.
        assertFalse(interactor.isMaximumReached());

        // 176.4 lb × 0.4536 ≈ 80.0 kg, which the assertion below accepts within 0.05.
        interactor.saveMetric(DateTime.now(), 176.4f).toBlocking().value();

        // Reads the raw row back with SQL, without the app's mappers; try-with-resources closes
        // the cursor.
        try (Cursor stored = database.db.rawQuery("SELECT value, user_id FROM bodymetric WHERE type = 'weight'", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(80.0f, stored.getFloat(0), 0.05f);
            assertEquals(42, stored.getInt(1));
        }
    }

    @Test
    public void aProOnlyMetricIsLoggedOnlyWithPro() {
        // Differs from the weight definition in its fourth constructor argument, which is true
        // here.
        BodyMetricDefinition bodyFat = new BodyMetricDefinition("fat", "Body fat", false, true, "%", "%",
                BodyMetricDefinition.UnitType.DIMENSION_LESS, 60f, 1f, 1);
        // Same definition, only the tier differs: standard reports the maximum reached, Pro does
        // not.
        assertTrue(interactor(bodyFat, Tier.STANDARD).isMaximumReached());
        assertFalse(interactor(bodyFat, Tier.PRO).isMaximumReached());
    }
}
