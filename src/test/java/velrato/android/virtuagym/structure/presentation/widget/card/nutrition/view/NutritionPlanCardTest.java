/*
 * Checks the nutrition card's energy and macro lines, and where the card's "log food" action
 * leads. The first test writes a food plan locally and refreshes the card with IO work made
 * immediate. With the tracker absent, it expects a store page intent. The second test syncs a plan
 * from the test server to a member of a nutrition-enabled club, launches the app home, and reads
 * the card from it. With the tracker registered as installed, it expects a first-time TextDialog
 * whose button starts the tracker's launcher activity.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanJsonBody;
import velrato.android.common.structure.domain.api.foodplan.sync.FoodPlanBodyRequest;
import velrato.android.common.structure.domain.api.payment.request.GoogleIabPaymentRequest;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;
import velrato.android.common.structure.domain.db.foodplan.operation.FoodPlanListWriter;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.dialog.text.TextDialog;

/**
 * The nutrition card shows the current plan's daily kcal and its macro shares (rounded to a
 * total of 100); "log food" leads to the food tracker app's store page when it is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionPlanCardTest {

    @Before
    public void runQueriesInPlace() {
        // Runs the card's IO queries on the calling thread, so idling the main looper delivers
        // their results.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    /**
     * Reads the text of one of the card's TextViews.
     */
    private static String text(NutritionPlanCard card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theCurrentPlanIsShownAndLogFoodLeadsToTheFoodTracker() {
        BaseApplication.prefs.setBoolean("feature.enable_nutrition", true);
        // Marks the tracker prompt as already shown, so the later click is expected to start an
        // activity directly. The second test leaves this unset and gets the TextDialog instead.
        BaseApplication.prefs.setBoolean("usersettings.prompted_nutritionapp_launch", true);
        // Start one day back and the end 30 days after it, so today lies inside the plan.
        DateTime start = DateTime.ofSeconds(DateTime.now().getSeconds() - 86400);
        // 120 g protein, 250 g carbs, 60 g fat of 2100 kcal: 22.9 %, 47.6 %, 25.7 %
        new FoodPlanListWriter(Collections.singletonList(new FoodPlan(null, 5, "balanced", new Weight(70f, WeightUnit.KG),
                2100, 120, 60, 250, 2300, start, DateTime.ofSeconds(start.getSeconds() + 30 * 86400), 8, 5, 8, 2, 1,
                false, start, start))).query().toBlocking().value();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NutritionPlanCard card = new NutritionPlanCard(activity);
        // The card is refreshed explicitly, and the looper is then drained so queued results reach
        // the views.
        card.refreshCard();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(text(card, R.id.daily_energy_need).startsWith("2100 "));
        assertTrue(text(card, R.id.proteins).endsWith("(23%)"));
        assertTrue(text(card, R.id.carbs).endsWith("(48%)"));
        assertTrue(text(card, R.id.fats).endsWith("(27%)"));

        // No tracker activity is registered in this test, so the click is expected to open the
        // store page.
        card.findViewById(R.id.bottom_action_bar).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is expected to carry the tracker's package name.
        assertTrue(store.getDataString().contains("velrato.virtuagym.foodtracker"));
    }

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aProMembersSyncedPlanIsShownOnThePlanTabAndLogFoodOpensTheFoodTracker() throws Exception {
        // The app harness must use the rule's server before the account and club are set up and
        // the app starts.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The club enables nutrition; adding the user as a member gives the app that feature.
        long club = api.server.addClub("{\"name\":\"Gym One\",\"features\":{\"enable_nutrition\":true}}");
        api.server.addClubMember(club, "ann@mail.example");
        // Pro was bought earlier, on another phone.
        api.send(new GoogleIabPaymentRequest(new InAppPurchaseRequestData(
                "{\"orderId\":\"GPA.1\",\"productId\":\"virtuagym.subscription.pro\",\"purchaseToken\":\"token-1\"}")));
        DateTime start = DateTime.ofSeconds(DateTime.now().getSeconds() - 86400);
        // 2150 kcal: 130 g protein, 240 g carbs, 70 g fat
        api.send(new FoodPlanBodyRequest(new FoodPlanJsonBody(new FoodPlan(null, 0, "balanced", new Weight(70f, WeightUnit.KG),
                2150, 130, 70, 240, 2300, start, DateTime.ofSeconds(start.getSeconds() + 30 * 86400), 8, 5, 8, 2, 1,
                false, start, start))));

        Activity home = Start.AppHarness.launch();
        // Settled several times so the sync chain and the card's load both finish.
        for (int i = 0; i < 5; i++) {
            Start.AppHarness.settle();
        }
        NutritionPlanCard card = home.findViewById(R.id.nutrition_plan_card);
        // A visible card shows the club's nutrition feature reached the app.
        assertEquals(View.VISIBLE, card.findViewById(R.id.card).getVisibility());
        assertTrue(text(card, R.id.daily_energy_need).startsWith("2150 "));
        // 520, 960 and 630 kcal of the 2150: 24 %, 45 %, 30 % (rounded to a total of 100)
        assertTrue(text(card, R.id.proteins).endsWith("(24%)"));
        assertTrue(text(card, R.id.carbs).endsWith("(45%)"));
        assertTrue(text(card, R.id.fats).endsWith("(30%)"));

        // "Log food", the first time, says what the food tracker does; its button opens the app.
        ComponentName tracker = new ComponentName("velrato.virtuagym.foodtracker", "velrato.virtuagym.foodtracker.Main");
        // Registering the tracker activity with a launcher filter makes the package manager report
        // the tracker as installed. The click then takes the installed path instead of the store
        // path.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(tracker);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(tracker, launcherFilter());
        card.findViewById(R.id.bottom_action_bar).performClick();
        // The prompt flag is not set in this test, so the first click shows the explanatory
        // dialog.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TextDialog);
        prompt.findViewById(R.id.button).performClick();
        Intent launched = shadowOf(home).getNextStartedActivity();
        assertEquals(tracker, launched.getComponent());
    }

    /**
     * MAIN plus LAUNCHER, the filter a launchable app's entry activity declares.
     */
    private static IntentFilter launcherFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }
}
