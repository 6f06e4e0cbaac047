/*
 * Renders the progress tracker's graph tab in a Robolectric activity and checks which stored
 * entries reach the chart and what the header texts show. The activity uses a database holding
 * only the body metric table and a hand-built presenter. setUp creates the activity and database,
 * installs the proxy app component with both, and sets the current user in preferences. The test
 * then saves a mix of entries, selects a time frame and attaches the fragment. Only entries of the
 * current user, of type weight and inside the frame are expected as points.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.BaseDatabase;
import velrato.android.common.structure.domain.db.TableSchema;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetric.SaveBodyMetricEntry;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.UiKitComponent;
import velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider;
import velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData;
import velrato.android.common.structure.presentation.progresstracker.state.graph.MetricSelection;
import velrato.android.virtuagym.pro.freezlab.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ProgressTrackerGraphTest {
    /**
     * The current user, written to preferences in setUp; entries saved for USER + 1 belong to
     * someone else.
     */
    private static final int USER = 7;
    /**
     * The weight definition that the presenter's provider is set to, so only "weight" entries are
     * graphed.
     */
    private final BodyMetricDefinition weight = new BodyMetricDefinition("weight", "Weight", false, false, "kg", "lbs",
            BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1);

    private AppCompatActivity activity;
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so a fragment can be
        // committed to it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A database built from just the body metric schema; upgrades rebuild the same
        // single-table list.
        database = new BaseDatabase(activity, null) {
            @Override
            public List<TableSchema> getTables() {
                return Collections.<TableSchema>singletonList(new BodyMetricDatabaseSchema());
            }

            @Override
            public List<TableSchema> getUpgradeTables(SQLiteDatabase database, int version) {
                return getTables();
            }
        }.getWritableDatabase();
        // Hands this activity and database to code that looks them up through the global
        // component.
        UiKitComponent.install(activity, database);
        // The user id that entries are filtered by.
        BaseApplication.prefs.setInt("profile.userid", USER);
    }

    @Test
    public void graphShowsTheStoredEntriesOfTheMetricInTheTimeFrame() {
        // Six entries, of which three should show: the one 60 days back lies outside the month,
        // "fat" is another metric, and USER + 1 is another user.
        new SaveBodyMetricEntry(Arrays.asList(
                metric(USER, "weight", 80f, 10),
                metric(USER, "weight", 79f, 5),
                metric(USER, "weight", 78.5f, 0),
                metric(USER, "weight", 90f, 60),
                metric(USER, "fat", 20f, 2),
                metric(USER + 1, "weight", 70f, 1))).query().toBlocking().value();

        GraphPresenter presenter = presenter();
        // Index 1 selects the month frame, as the label assertion at the end confirms.
        presenter.metricSelection.timeFrame.setSelectedIndex(1);
        GraphTab fragment = new GraphTab();
        fragment.presenter = presenter;
        // commitNow attaches the fragment synchronously, so its view and graph exist when the
        // assertions run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Three entries of the last month, 5 days apart, the last one on the last day slot.
        List<Entry> points = fragment.graph.dataSet.getYVals();
        // Points come in date order for 10, 5 and 0 days ago, so their x indices differ by 5 each,
        // and the last point sits on the final x slot.
        assertEquals(3, points.size());
        assertEquals(80f, points.get(0).getVal(), 0f);
        assertEquals(79f, points.get(1).getVal(), 0f);
        assertEquals(78.5f, points.get(2).getVal(), 0f);
        assertEquals(5, points.get(1).getXIndex() - points.get(0).getXIndex());
        assertEquals(5, points.get(2).getXIndex() - points.get(1).getXIndex());
        assertEquals(fragment.graph.getData().getXValCount() - 1, points.get(2).getXIndex());

        View root = fragment.getView();
        // The header shows the newest value, and the delta against the first point in the frame:
        // 78.5 − 80 = −1.5.
        assertEquals("78.5 kg", ((TextView) root.findViewById(R.id.value)).getText().toString());
        assertEquals("-1.5 kg", ((TextView) root.findViewById(R.id.delta)).getText().toString());
        // The frame label comes from the app's string resources, so it matches whatever locale
        // text the month entry has.
        assertEquals(activity.getString(R.string.time_frame_month), ((TextView) root.findViewById(R.id.selected_time_frame)).getText().toString());
    }

    /**
     * The graph tab of a screen, with the presenter built below.
     */
    public static final class GraphTab extends ProgressTrackerGraphFragment {
        /**
         * Set by the test before the fragment is added, because getPresenter returns it as is.
         */
        GraphPresenter presenter;

        /**
         * Gives the fragment the presenter the test built; it is null until the field is assigned.
         */
        @Override
        public GraphPresenter getPresenter() {
            return presenter;
        }
    }

    /**
     * Wires the definition provider, the data holder, a mapper over the test database, the Pro
     * tier and a time frame selector into the selection the presenter uses. The data's metric
     * store gets no database here, while the mapper used as the selection's repository reads the
     * test database.
     */
    private GraphPresenter presenter() {
        BodyMetricDefinitionProvider definitionProvider = new BodyMetricDefinitionProvider();
        definitionProvider.setDefinition(weight);
        ProgressTrackerData data = new ProgressTrackerData();
        data.definitionProvider = definitionProvider;
        data.metricStore = new BodyMetricDatabase();
        BodyMetricDataMapper latest = new BodyMetricDataMapper();
        latest.database = database;
        latest.userProfile = new UserProfile();

        MetricSelection selection = new MetricSelection();
        selection.data = data;
        selection.bodyMetricRepository = latest;
        selection.tier = Tier.PRO;
        // The time frame options are built from the activity, so the labels come from its
        // resources.
        selection.timeFrame = new TimeFrameSelector(activity);
        GraphPresenter presenter = new GraphPresenter();
        presenter.metricSelection = selection;
        return presenter;
    }

    /**
     * Dates are set to 09:00 today and moved back daysAgo calendar days, so all entries share a
     * time of day and the gaps between them are whole days; updated is always now.
     */
    private static BodyMetric metric(int user, String type, float value, int daysAgo) {
        java.util.Calendar date = DateTime.now().withTime(9, 0, 0).toCalendar();
        date.add(java.util.Calendar.DAY_OF_YEAR, -daysAgo);
        BodyMetric metric = new BodyMetric(user, type, value, DateTime.ofMillis(date.getTimeInMillis()), "kg", true);
        metric.updated = DateTime.now();
        return metric;
    }
}
