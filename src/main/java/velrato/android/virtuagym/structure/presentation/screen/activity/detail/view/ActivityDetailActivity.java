/*
 * Hosts the activity detail screen: a toolbar and a three-tab pager holding the player page,
 * statistics and muscle groups. The activity id, the definition id and two flags live in the
 * intent extras, which the getters read and which are saved and restored when the screen is
 * recreated. onCreate links the view to ActivityDetailPresenter and starts a summary load, which
 * stores the summary and then sets the title and menu. onPause cancels the subscriptions, and
 * onResume restarts a load that never emitted. A result with request code 9 replaces the summary,
 * writes its workout and pushes a strength set.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.exercise.Exercise;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view.ActivityDetailPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.interactor.ActivityDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailLoadAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.StrengthDelayedAction;
import velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ActivityDetailActivity extends BaseToolbarActivity implements ActivityDetailView {

    /**
     * Nothing in this class assigns these fields; the inject call in onCreate is expected to
     * provide them.
     */
    public ActivityDetailPresenter presenter;
    public ActivityDialogFactory instructionsDialogBuilder;

    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.tablayout) BrandAwareTabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;

    @NonNull
    public static Intent newIntent(Context context, long activitySummaryLocalId, long activityDefinitionRemoteId) {
        CrashReporter.logSanitized("ActivityDetail");
        CrashReporter.logSanitized(String.valueOf(activitySummaryLocalId));
        CrashReporter.logSanitized(String.valueOf(activityDefinitionRemoteId));
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("extra_activity_local_id", activitySummaryLocalId);
        intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        intent.putExtra("extra_read_only", true);
        intent.putExtra("weights_editable", false);
        return intent;
    }

    /**
     * Starts false, so the instructions item stays hidden until the load result shows that
     * exercises exist.
     */
    private boolean instructionsVisible = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activity_detail);
        // Binding follows setContentView so the layout's views exist; injection must come before
        // presenter is used below.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // All three pages get the same ids, and only the player page also receives the two flags.
        adapter.addTab(getString(R.string.activity_tab_player), ActivityDetailPageFragment.newInstance(getActivityLocalId(), isReadOnly(), areWeightsEditable()));
        adapter.addTab(getString(R.string.activity_tab_statistics), ActivityStatistics.newInstance(getActivityDefinitionRemoteId(), getActivityLocalId()));
        adapter.addTab(getString(R.string.activity_tab_musclegroups), ActivityMuscleGroups.newInstance(getActivityDefinitionRemoteId()));

        // With three pages, a limit of 2 keeps every page alive: from tab 0, pages 1 and 2 both
        // lie within two positions.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The view is assigned before startSummaryLoad because that method reads the ids back
        // through presenter.view.
        presenter.view = this;
        presenter.tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.ACTIVITY_PREVIEW));
        startSummaryLoad();
    }

    /**
     * Together these let onResume tell a load that onPause cancelled apart from one that has
     * already delivered.
     */
    private Subscription summaryLoadSubscription;
    private boolean summaryLoadPending;

    private void startSummaryLoad() {
        long activityLocalId = presenter.view.getActivityLocalId();
        long activityDefinitionRemoteId = presenter.view.getActivityDefinitionRemoteId();
        ActivityDetailInteractor interactor = presenter.interactor;
        summaryLoadPending = true;
        // The map step stores the summary in the interactor before anything else sees it. The
        // success hook then clears pending on the main thread, just before
        // ActivityDetailLoadAction updates the toolbar and menu. If the load fails, pending stays
        // true.
        summaryLoadSubscription = interactor.activityRepository.load(activityLocalId, activityDefinitionRemoteId)
                .map(interactor.new ActivityFetcher())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Action1<Object>() {
                    @Override public void call(Object loaded) {
                        summaryLoadPending = false;
                    }
                })
                .subscribe(new ActivityDetailLoadAction(presenter), new ErrorLoggingAction());
        presenter.subscriptions.add(summaryLoadSubscription);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Put the saved extras back into the intent, since the getters read them from there
        long activitySummaryLocalId = savedInstanceState.getLong("extra_activity_local_id");
        long activityDefinitionRemoteId = savedInstanceState.getLong("extra_activity_definition_remote_id");
        boolean isReadOnly = savedInstanceState.getBoolean("extra_read_only");
        boolean weightsEditable = savedInstanceState.getBoolean("weights_editable");

        getIntent().putExtra("extra_activity_local_id", activitySummaryLocalId);
        getIntent().putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        getIntent().putExtra("extra_read_only", isReadOnly);
        getIntent().putExtra("weights_editable", weightsEditable);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        // On the first resume the load is still subscribed, so nothing restarts. If a pause
        // cleared it before it emitted, pending is true and the subscription is unsubscribed, so
        // the load starts again. Once it has emitted, pending is false and nothing reloads.
        if (summaryLoadPending && summaryLoadSubscription.isUnsubscribed()) {
            startSummaryLoad();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Saves the same four keys that onRestoreInstanceState writes back into the intent.
        outState.putLong("extra_activity_local_id", getActivityLocalId());
        outState.putLong("extra_activity_definition_remote_id", getActivityDefinitionRemoteId());
        outState.putBoolean("extra_read_only", isReadOnly());
        outState.putBoolean("weights_editable", areWeightsEditable());

        super.onSaveInstanceState(outState);
    }

    @Override protected void onPause() {
        super.onPause();
        // Cancels the load started in onCreate too. It is restarted on resume if it had not emitted.
        presenter.subscriptions.clear();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem instructionsItem = menu.findItem(R.id.menu_item_instructions);
        // Only the enable and disable methods change instructionsVisible, and both invalidate the
        // menu so that this method runs again.
        instructionsItem.setVisible(instructionsVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_instructions) {
            // The load's map step sets interactor.activity before the item can become visible, and
            // onActivityResult may replace it afterwards.
            List<Exercise> instructions = presenter.interactor.activity.activityDefinition.exercises;
            // A summary with activity notes uses the dialog variant that shows the notes.
            if (presenter.interactor.activity.hasActivityNotes()) {
                presenter.view.showInstructionsDialogWithTitle(instructions, presenter.interactor.activity.getActivityNotes());
            } else {
                presenter.view.showInstructionsDialog(instructions);
            }
            // Returning true marks the item as handled, so the base class does not also act on it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void finish() {
        // The transition override comes after finish so that it applies to this screen's exit.
        super.finish();

        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 is handled here. A null data intent is ignored without calling
        // super, and the result code is not checked.
        if (requestCode == 9) {
            if (data == null) {
                return;
            }
            String activityInfoJson = data.getStringExtra("extra_activity_info_json");
            // The summary arrives as JSON in the result extras. It replaces the interactor's copy,
            // so the instructions menu then reads the new summary.
            ActivitySummary summary = new Gson().fromJson(activityInfoJson, ActivitySummary.class);
            StrengthDelayedAction strengthAction = new StrengthDelayedAction(presenter, summary);
            presenter.interactor.activity = summary;
            // The workout is written first. When the write emits on the main thread,
            // strengthAction schedules the strength-set push. The subscription is added to the
            // composite so that a pause cancels it.
            Subscription subscription = ActivityInstanceWriter.update(summary.workout)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(strengthAction, new ErrorLoggingAction());
            presenter.subscriptions.add(subscription);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override public void enableInstructionsMenu() {
        instructionsVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override public void disableInstructionsMenu() {
        instructionsVisible = false;
        supportInvalidateOptionsMenu();
    }

    @Override public void showInstructionsDialogWithTitle(List<Exercise> exercises, String workoutName) {
        instructionsDialogBuilder.createInstructionsAndNoteDialog(exercises, workoutName).show();
    }

    @Override public void showInstructionsDialog(List<Exercise> exercises) {
        instructionsDialogBuilder.createInstructionsDialog(exercises).show();
    }

    /**
     * The ids default to -1 when an extra is absent, and the flags below default to read-only with
     * editable weights.
     */
    @Override public long getActivityLocalId() {
        return this.getIntent().getLongExtra("extra_activity_local_id", -1L);
    }

    @Override public long getActivityDefinitionRemoteId() {
        return this.getIntent().getLongExtra("extra_activity_definition_remote_id", -1L);
    }

    private boolean isReadOnly() {
        return this.getIntent().getBooleanExtra("extra_read_only", true);
    }

    private boolean areWeightsEditable() {
        return this.getIntent().getBooleanExtra("weights_editable", true);
    }
}
