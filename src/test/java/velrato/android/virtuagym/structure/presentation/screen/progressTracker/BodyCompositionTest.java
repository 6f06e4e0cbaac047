/*
 * Builds the body composition presenter by hand, with its loaders, mappers and resource provider.
 * It works over definitions and four values saved into the rule's test database. The presenter
 * talks to a view stub that records what it is told to show. With the immediate io scheduler,
 * subscribe, one idle of the main looper and unsubscribe run one complete load. The recorded ring
 * segments, body water caption and list rows are then checked, and the io hook is reset after the
 * test.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenterInjector;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyMetricChartMapperInjector;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerEntryMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionView;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionDataPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The body composition tab: the latest fat, muscle, bone and body water values become the ring's
 * segments, with the rest as other tissue, and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BodyCompositionTest {

    /**
     * Gives each test its own database for the DAO and data mapper calls below.
     */
    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /** Records what the presenter shows. */
    static final class ShownComposition implements BodyCompositionView {
        /**
         * The last segment list passed to showChart; empty until the presenter calls it.
         */
        List<BodyCompositionDataPoint> chart = new ArrayList<>();
        /**
         * The last item list passed to showEntries; empty until the presenter calls it.
         */
        List<BodyCompositionItem> entries = new ArrayList<>();
        /**
         * Holds whatever the presenter passes to showBodyWaterCaption; the test expects the body
         * water value, 55.
         */
        float water;

        public void showChart(List<BodyCompositionDataPoint> dataPoints) { chart = dataPoints; }
        public void showEntries(List<BodyCompositionItem> items) { entries = items; }
        public void showBodyWaterCaption(float weight) { water = weight; }
        /**
         * The remaining view calls are accepted and ignored, since the test only checks the chart,
         * entries and caption.
         */
        public void showCallOutAt(float min, float max) { }
        public void showBodyWaterCircle(float weight) { }
        public void clearWaterCaption() { }
        public void hideCallOut() { }
        public void hideInfoText() { }
        public void showInfoText() { }
        public void hideChart() { }
        public void hideWaterCircle() { }
        public void fitWaterCircle() { }
        public void setHighlightDescription(String description) { }
        public void setHighlightValue(String value) { }
        public void setWeightText(String weight) { }
    }

    @After
    public void resetHooks() {
        // Drops the immediate io hook installed in the test.
        RxJavaHooks.reset();
    }

    /**
     * Uses the same '%' unit in both unit slots with a dimensionless type; the other constants are
     * the same for all four composition metrics.
     */
    private static BodyMetricDefinition percentage(String key, String name) {
        return new BodyMetricDefinition(key, name, false, false, "%", "%", BodyMetricDefinition.UnitType.DIMENSION_LESS, 100f, 0.1f, 1);
    }

    @Test
    public void theLatestCompositionValuesMakeTheRingAndTheList() {
        // The presenter's loads then finish inside subscribe instead of on a background thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Application app = RuntimeEnvironment.getApplication();
        // Definitions are saved and awaited with toBlocking before the presenter looks up names
        // such as 'Body fat'; weight gets a definition but no value.
        BodyMetricDefinitionDao.saveDefinitions(Arrays.asList(percentage("fat", "Body fat"), percentage("muscle_perc", "Muscle"),
                percentage("bonemass_percent", "Bone mass"), percentage("bodywater", "Body water"),
                new BodyMetricDefinition("weight", "Weight", false, false, "kg", "lbs", BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1)))
                .toBlocking().value();
        // All four values share this timestamp, so each is the latest of its type.
        DateTime today = DateTime.now();
        BodyMetricDataMapper.insert(Arrays.asList(new BodyMetric(42, "fat", 20f, today, "%", false),
                new BodyMetric(42, "muscle_perc", 40f, today, "%", false), new BodyMetric(42, "bonemass_percent", 5f, today, "%", false),
                new BodyMetric(42, "bodywater", 55f, today, "%", false))).toBlocking().value();

        // Every dependency the load path reads is assigned by hand here; one left unset stays
        // null.
        BodyCompositionPresenter presenter = new BodyCompositionPresenter();
        presenter.model = new ProgressTrackerDataLoader();
        presenter.model.database = new BodyMetricDatabase();
        presenter.model.database.userProfile = new UserProfile();
        presenter.model.definitionRepository = new BodyMetricDefinitionLoader();
        presenter.model.calculator = new BodyMetricCalculator();
        presenter.model.calculator.definitionLoader = new BodyMetricDefinitionLoader();
        BodyMetricChartMapper chartMapper = new BodyMetricChartMapper();
        chartMapper.context = app;
        // The chart mapper's repository and the presenter's chart mapper are set through these
        // injector helpers, not by direct field assignment.
        BodyMetricChartMapperInjector.setRepository(chartMapper, new BodyMetricDefinitionLoader());
        BodyCompositionPresenterInjector.setChartMapper(presenter, chartMapper);
        presenter.valueMapper = new ProgressTrackerEntryMapper();
        presenter.valueMapper.context = app;
        presenter.valueMapper.definitionRepository = new BodyMetricDefinitionLoader();
        presenter.resourceProvider = new AndroidResourceProvider(app);
        presenter.neoHealthChecker = new NeoHealthChecker();
        ShownComposition shown = new ShownComposition();
        // The recorder must be set before subscribe, which starts the load.
        presenter.setView(shown);

        // The idle delivers results posted to the main thread; unsubscribe then ends the
        // subscription so nothing outlives the test.
        presenter.subscribe();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.unsubscribe();

        // Fat, muscle and bone, then the other tissue: 100 - 20 - 40 - 5.
        assertEquals(4, shown.chart.size());
        assertEquals(20f, shown.chart.get(0).value, 0.01f);
        assertEquals(35f, shown.chart.get(3).value, 0.01f);
        assertEquals(55f, shown.water, 0.01f);
        List<String> rows = new ArrayList<>();
        for (BodyCompositionItem item : shown.entries) {
            rows.add(item.name + " " + item.value);
        }
        // Five rows: the three ring values, other tissue, then body water, each formatted with one
        // decimal and ' %'.
        assertEquals(Arrays.asList("Body fat 20.0 %", "Muscle 40.0 %", "Bone mass 5.0 %", "Other tissue 35.0 %", "Body water 55.0 %"), rows);
    }
}
