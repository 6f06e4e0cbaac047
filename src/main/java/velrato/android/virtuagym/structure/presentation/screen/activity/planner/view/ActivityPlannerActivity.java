/*
 * Builds the intent for one of two flows, and on first creation adds a planner page chosen from
 * the extras that intent carries. The intent is the page's only input: createPage reads the extras
 * back and opens the workout page when a plan definition id is present, or the day page otherwise.
 * A summary returned by the set editor is held in editedSets between onActivityResult and
 * onPostResume, then posted to StrengthSetEvents.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.widget.activity.strength.StrengthSetEvents;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;

/**
 * Hosts the planner page of one exercise, for a diary day (calendar flow) or for a day of a
 * workout plan (workout flow). The page saves the planned activity and finishes this screen with
 * RESULT_OK.
 */
public class ActivityPlannerActivity extends BaseToolbarActivity {
    /**
     * The calendar intent sets the definition id and the day; the workout intent sets the
     * definition id, the plan local id and the plan day id.
     */
    private static final String EXTRA_ACTIVITY_DEFINITION_ID = "extra_activity_definition_remote_id";
    private static final String EXTRA_DAY_TIMESTAMP = "extra_for_day_timestamp_in_millis";
    private static final String EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id";
    private static final String EXTRA_PLAN_DEFINITION_DAY_ID = "extra_plan_definition_day_id";

    /**
     * Set-editor summary waiting for the next onPostResume; null when there is nothing to push.
     */
    private ActivitySummary editedSets;

    /**
     * The day travels as epoch millis, so day must not be null.
     */
    public static Intent createCalendarIntent(Context context, long activityDefinitionId, DateTime day) {
        CrashReporter.logSanitized("ActivityPlanner");
        Intent intent = new Intent(context, ActivityPlannerActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_DEFINITION_ID, activityDefinitionId);
        intent.putExtra(EXTRA_DAY_TIMESTAMP, day.getMillis());
        return intent;
    }

    /**
     * No day timestamp is set; the mere presence of the plan local id extra is what marks this
     * flow in createPage.
     */
    public static Intent createWorkoutIntent(Context context, long activityDefinitionId, long planDefinitionLocalId, int planDefinitionDayId) {
        CrashReporter.logSanitized("ActivityPlanner");
        Intent intent = new Intent(context, ActivityPlannerActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_DEFINITION_ID, activityDefinitionId);
        intent.putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId);
        intent.putExtra(EXTRA_PLAN_DEFINITION_DAY_ID, planDefinitionDayId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_planner);
        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.activity_planner_title);
        showCloseNavigation(toolbar);

        // A recreated screen keeps the page the fragment manager restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, createPage()).commit();
        }
    }

    private Fragment createPage() {
        Intent intent = getIntent();
        // A missing definition id reads as 0.
        long activityDefinitionId = intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_ID, 0);
        // The choice rests on hasExtra, not on the value, so a plan local id of 0 still opens the
        // workout page.
        if (intent.hasExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID)) {
            return ActivityPlannerPageFragment.newInstanceForWorkout(activityDefinitionId,
                    intent.getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0),
                    intent.getIntExtra(EXTRA_PLAN_DEFINITION_DAY_ID, 0));
        }
        // Calendar flow; without a day extra the page opens on the current time.
        return ActivityPlannerPageFragment.newInstanceForDay(activityDefinitionId,
                DateTime.ofMillis(intent.getLongExtra(EXTRA_DAY_TIMESTAMP, System.currentTimeMillis())));
    }

    /**
     * The set editor (request code 9, opened by the strength widget) hands back the edited summary
     * as JSON. It is pushed once the page has resumed and listens again for set changes: the page
     * subscribes on resume through the main thread, so the push is posted after that.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and cancelled or empty results, go to the superclass.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            // If the JSON extra is missing, Gson's fromJson returns null, and onPostResume then
            // has nothing to push.
            editedSets = new Gson().fromJson(data.getStringExtra("extra_activity_info_json"), ActivitySummary.class);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (editedSets != null) {
            // Copied to a final local and cleared first, so a later resume cannot push the same
            // summary twice.
            final ActivitySummary summary = editedSets;
            editedSets = null;
            // The Handler is created in onPostResume, on the main thread, so it posts to the main
            // looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    StrengthSetEvents.pushSet(summary);
                }
            });
        }
    }

    /**
     * Every way out, including the close button and finishing after a save, plays the
     * slide-out-to-right transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
