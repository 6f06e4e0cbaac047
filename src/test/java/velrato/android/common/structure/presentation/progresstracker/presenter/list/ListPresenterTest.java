/*
 * Saves one weight entry to the test database, then runs the list presenter's loadEntries with a
 * proxy view that records whatever is passed to setEntries. The presenter reads through its
 * state's metric store on that same database, with the weight definition selected. The test
 * expects exactly the saved entry back, with its value unchanged.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter.list;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.SaveBodyMetricEntry;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData;
import velrato.android.common.structure.presentation.progresstracker.view.list.EntryListView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ListPresenterTest {

    /**
     * Supplies db, which the presenter's metric store is pointed at below.
     */
    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    @Test
    public void aNewlySavedEntryIsListed() {
        // Saved and awaited before the presenter is built, so the load can find it.
        new SaveBodyMetricEntry(Collections.singletonList(new BodyMetric(42, "weight", 81.2f, DateTime.now(), "kg", true)))
                .query().toBlocking().value();
        // Collects every list that setEntries receives; addAll appends, so a second call would add
        // to the count.
        final List<Object> shown = new ArrayList<>();
        ListPresenter presenter = new ListPresenter();
        // A proxy stands in for the view interface, so no Android view is created.
        presenter.view = (EntryListView) Proxy.newProxyInstance(EntryListView.class.getClassLoader(),
                new Class[]{EntryListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setEntries")) {
                        shown.addAll((List<?>) args[0]);
                    }
                    // Other view methods are ignored. Boolean ones return false, because a null
                    // return would fail to unbox for a primitive return type; all other methods
                    // return null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        presenter.state = new ProgressTrackerData();
        // The metric store reads the rule's database, the same one the entry was saved to.
        presenter.state.metricStore = new BodyMetricDatabase();
        presenter.state.metricStore.database = database.db;
        presenter.state.definitionProvider = new BodyMetricDefinitionProvider();
        // The definition's type "weight" matches the saved entry, which is the metric the
        // presenter loads.
        presenter.state.definitionProvider.setDefinition(new BodyMetricDefinition("weight", "Weight", false, false,
                "kg", "lb", BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 0));

        // The assertions follow with no waiting, so the test relies on loadEntries reaching the
        // view before it returns.
        presenter.loadEntries();

        assertEquals(1, shown.size());
        // The exact saved value with zero tolerance, so the entry is shown as stored, without unit
        // conversion.
        assertEquals(81.2f, ((BodyMetric) shown.get(0)).value, 0f);
    }
}
