/*
 * Builds FoodPlanSyncTask from two parts: an uploader for local plans not yet synced, and a
 * downloader. Both use one FoodPlanApi against the fake server and a FoodPlanStore for writing.
 * The test posts a plan through the API, runs the sync twice, asks FoodPlanQueryStore for the
 * latest plan as of now and counts the table rows. Together these show the plan was stored with
 * its values and that the second run added no duplicate.
 */
package velrato.android.common.structure.domain.sync.foodplan;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanJsonBody;
import velrato.android.common.structure.domain.api.foodplan.repository.FoodPlanApi;
import velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseType;
import velrato.android.common.structure.domain.api.foodplan.sync.FoodPlanBodyRequest;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanStore;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.common.structure.domain.model.foodplan.FoodPlanList;
import velrato.android.virtuagym.db.AppDatabaseRule;

/** The nutrition plan made on the web comes down with the food plan sync, and the card's query finds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FoodPlanSyncTest {

    @Rule
    public final AppDatabaseRule database = new AppDatabaseRule();

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Each call wires a new task, so the two sync runs share nothing in memory and only the
     * database carries state between them.
     */
    private FoodPlanSyncTask task() {
        FoodPlanApi foodPlanApi = new FoodPlanApi();
        foodPlanApi.service = api.apiCall;
        foodPlanApi.foodPlanResponse = new FoodPlanResponseType();
        foodPlanApi.foodPlanMapper = new FoodPlanList();
        FoodPlanSyncTask task = new FoodPlanSyncTask();
        task.unsyncedUploader = new UnsyncedFoodPlanUploader();
        task.unsyncedUploader.foodPlanApi = foodPlanApi;
        task.unsyncedUploader.foodPlanWriter = new FoodPlanStore();
        task.unsyncedUploader.foodPlanQueries = queries();
        task.downloader = new FoodPlanDownloader();
        task.downloader.foodPlanApi = foodPlanApi;
        task.downloader.foodPlanDb = new FoodPlanStore();
        return task;
    }

    /**
     * A fresh query store with its own FoodPlanList, used both by the uploader and for the final
     * lookup.
     */
    private static FoodPlanQueryStore queries() {
        FoodPlanQueryStore queries = new FoodPlanQueryStore();
        queries.foodPlans = new FoodPlanList();
        return queries;
    }

    @Test
    public void aPlanMadeOnTheWebIsTheCurrentPlanAfterTheSyncAndStoredOnce() {
        api.signUp("ann@mail.example", "secret");
        // The plan starts one day ago (now minus 86400 s) and ends 30 days after that, so the
        // current time falls inside its range when findLatest runs.
        DateTime start = DateTime.ofSeconds(DateTime.now().getSeconds() - 86400);
        api.send(new FoodPlanBodyRequest(new FoodPlanJsonBody(new FoodPlan(null, 0, "balanced", new Weight(70f, WeightUnit.KG),
                2100, 120, 60, 250, 2300, start, DateTime.ofSeconds(start.getSeconds() + 30 * 86400), 8, 5, 8, 2, 1,
                false, start, start))));

        task().sync().toBlocking().value();
        // A second run against the same server and database; the row count of 1 below shows the
        // plan was not stored a second time.
        task().sync().toBlocking().value();

        FoodPlan current = queries().findLatest(DateTime.now()).toBlocking().value();
        assertEquals(2100, current.calories);
        // carbs is compared as an Integer object, so 250 is boxed for the comparison.
        assertEquals(Integer.valueOf(250), current.carbs);
        assertEquals(1, DatabaseUtils.queryNumEntries(database.db, FoodPlanTable.getTableName()));
    }
}
