/*
 * Fetches the food plans from the API and, once they arrive, hands the list to FoodPlanListWriter,
 * whose query() result becomes the next step of the chain. Success reaches the caller's subscriber
 * through SyncStartedAction, tagged with the food plan sync type. Any failure from the fetch or
 * the write goes to SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.foodplan;

import velrato.android.common.structure.domain.api.foodplan.repository.FoodPlanApi;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanStore;
import velrato.android.common.structure.domain.db.foodplan.operation.FoodPlanListWriter;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class FoodPlanDownloader implements Single.OnSubscribe {
    public FoodPlanApi foodPlanApi;
    public FoodPlanStore foodPlanDb;

    @Override
    public final void call(Object x) {
        SingleSubscriber subscriber = (SingleSubscriber)x;
        SyncStartedAction syncStartedAction = new SyncStartedAction(subscriber, "food plans downloaded : sync task finished", SyncManager.SyncType.FOOD_PLAN);
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        // flatMap makes the write wait for the fetch, and a fetch error skips the write and goes
        // straight to errorHandler.
        this.foodPlanApi.fetchFoodPlans().flatMap(new Func1() {
            @Override
            public final Object call(Object x0) {
                List foodPlans = (List)x0;
                return new FoodPlanListWriter(foodPlans).query();
            }
        }).subscribe(syncStartedAction, errorHandler);
    }
}
