/*
 * Screen showing one workout activity in three tabs: player, statistics and muscle groups. The
 * local id, remote definition id and selected date travel as Intent extras. The same values are
 * saved to the instance-state Bundle and written back into the Intent on restore, so the getters
 * keep working after recreation. onCreate must run before onResume, because onResume reads the ids
 * through presenter.view, which onCreate sets. onResume loads the summary, sets the title and
 * shows or hides the instructions item, and onPause cancels that load.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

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

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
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
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity._page.view.WorkoutDetailActivityPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.load.ActivityDetailLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.ActivityDetailPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityDialogFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WorkoutDetailActivityActivity
extends BaseToolbarActivity
implements ActivityDetailView {
    /**
     * Read by onPrepareOptionsMenu; starts false, so the instructions item stays hidden until a
     * summary with exercises has arrived.
     */
    private boolean instructionsVisible;
    public ActivityDialogFactory dialogFactory;
    /**
     * Expected to be filled by the inject call in onCreate, which reads presenter on the lines
     * right after it.
     */
    public ActivityDetailPresenter presenter;
    /**
     * These three views are assigned by ButterKnife.bind in onCreate and set to null again by
     * unbind.
     */
    @BindView(R.id.tablayout)
    BrandAwareTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    public WorkoutDetailActivityActivity() {
        this.instructionsVisible = false;
    }

    /**
     * Logs the screen name and both ids to the crash reporter, then stores the ids and the date as
     * epoch millis under the keys the getters read. A null selectedDate throws at getMillis.
     */
    @NonNull
    public static Intent newIntent(Context context, long activityLocalId, long activityDefinitionRemoteId, DateTime selectedDate) {
        CrashReporter.logSanitized("ActivityDetail");
        CrashReporter.logSanitized(String.valueOf(activityLocalId));
        CrashReporter.logSanitized(String.valueOf(activityDefinitionRemoteId));
        Intent intent = new Intent(context, WorkoutDetailActivityActivity.class);
        intent.putExtra("extra_activity_local_id", activityLocalId);
        intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        intent.putExtra("extra_selected_date", selectedDate.getMillis());
        return intent;
    }

    @Override
    public final long getActivityDefinitionRemoteId() {
        // Gives -1 when the extra is absent; getActivityLocalId below uses the same fallback.
        return this.getIntent().getLongExtra("extra_activity_definition_remote_id", -1L);
    }

    @Override
    public final long getActivityLocalId() {
        return this.getIntent().getLongExtra("extra_activity_local_id", -1L);
    }

    /**
     * Falls back to the current time when no date extra exists, so a screen opened without a date
     * shows today.
     */
    private DateTime getSelectedDate() {
        return DateTime.ofMillis(this.getIntent().getLongExtra("extra_selected_date", System.currentTimeMillis()));
    }

    @Override
    public final void enableInstructionsMenu() {
        this.instructionsVisible = true;
        // Invalidating makes the menu be prepared again, so onPrepareOptionsMenu applies the new
        // flag; disableInstructionsMenu does the same.
        this.supportInvalidateOptionsMenu();
    }

    @Override
    public final void disableInstructionsMenu() {
        this.instructionsVisible = false;
        this.supportInvalidateOptionsMenu();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the closing transition uses these slide-out animations.
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_activity_detail);
        // ButterKnife.bind needs the layout from setContentView, and the toolbar it binds is used
        // two lines later.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);
        this.setSupportActionBar(this.mToolbar);
        this.showBackNavigation(this.mToolbar);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        // Tabs are added in this order: the player gets the local id and date, statistics gets
        // both ids, muscle groups only the remote id.
        tabPagerAdapter.addTab(this.getString(R.string.activity_tab_player), WorkoutDetailActivityPageFragment.newInstance(this.getActivityLocalId(), this.getSelectedDate()));
        tabPagerAdapter.addTab(this.getString(R.string.activity_tab_statistics), ActivityStatistics.newInstance(this.getActivityDefinitionRemoteId(), this.getActivityLocalId()));
        tabPagerAdapter.addTab(this.getString(R.string.activity_tab_musclegroups), ActivityMuscleGroups.newInstance(this.getActivityDefinitionRemoteId()));
        // With three pages, a limit of 2 keeps every page alive on either side of the current one,
        // so switching tabs does not recreate fragments.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mViewPager.setAdapter(tabPagerAdapter);
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        final ActivityDetailPresenter activityDetailPresenter = this.presenter;
        // onResume reads the ids through this reference, so the view must be set here first.
        activityDetailPresenter.view = this;
        activityDetailPresenter.tagManagerBus.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.ACTIVITY_PREVIEW));
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Copies the values saved by onSaveInstanceState back into the Intent. Bundle.getLong
        // gives 0 for a missing key, so the ids become 0, not -1.
        long activityLocalId = bundle.getLong("extra_activity_local_id");
        long activityDefinitionRemoteId = bundle.getLong("extra_activity_definition_remote_id");
        long selectedDate = bundle.getLong("extra_selected_date");
        this.getIntent().putExtra("extra_activity_local_id", activityLocalId);
        this.getIntent().putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        this.getIntent().putExtra("extra_selected_date", selectedDate);
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final ActivityDetailPresenter activityDetailPresenter = this.presenter;
        long activityLocalId = activityDetailPresenter.view.getActivityLocalId();
        long activityDefinitionRemoteId = activityDetailPresenter.view.getActivityDefinitionRemoteId();
        ActivityDetailLoader loader = activityDetailPresenter.loader;
        // The load for both ids is mapped through ModelStorer, which keeps the summary on the
        // loader. Results are then delivered on the main thread, and ErrorLoggingAction receives
        // any error.
        Subscription subscription = loader.activityDefinition.load(activityLocalId, activityDefinitionRemoteId).map(loader.new ModelStorer((byte) 0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            @Override
            public final void call(Object object) {
                ActivitySummary activitySummary = (ActivitySummary) object;
                activityDetailPresenter.view.showTitle(activitySummary.activityDefinition.name);
                // A definition with exercises shows the instructions item; one without hides it,
                // so a reload can switch it either way.
                if (activitySummary.activityDefinition.hasExercises()) {
                    activityDetailPresenter.view.enableInstructionsMenu();
                    return;
                }
                activityDetailPresenter.view.disableInstructionsMenu();
            }
        }, new ErrorLoggingAction());
        // Kept in the composite so onPause can cancel it; every onResume starts a new load.
        activityDetailPresenter.subscriptions.add(subscription);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putLong("extra_activity_local_id", this.getActivityLocalId());
        bundle.putLong("extra_activity_definition_remote_id", this.getActivityDefinitionRemoteId());
        // If the Intent had no date, this stores the current time, so a restored screen keeps the
        // date from the moment of saving.
        bundle.putLong("extra_selected_date", this.getSelectedDate().getMillis());
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear unsubscribes every load but leaves the composite usable, so the next onResume can
        // add to it.
        this.presenter.subscriptions.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_activity_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Visibility follows the flag each time the menu is prepared.
        menu.findItem(R.id.menu_item_instructions).setVisible(this.instructionsVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_instructions) {
            ActivityDetailPresenter activityDetailPresenter = this.presenter;
            // Relies on the summary stored by ModelStorer; the item only becomes visible after
            // that store has happened.
            List<Exercise> list = activityDetailPresenter.loader.activityDetail.activityDefinition.exercises;
            // A summary with notes gets the combined exercises-and-note dialog; otherwise only the
            // exercises are shown. Both branches consume the click.
            if (activityDetailPresenter.loader.activityDetail.hasActivityNotes()) {
                activityDetailPresenter.view.showInstructionsDialog(list, activityDetailPresenter.loader.activityDetail.getActivityNotes());
                return true;
            }
            activityDetailPresenter.view.showInstructions(list);
            return true;
        }
        // Other items, such as back navigation, go to the base class.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void showInstructions(List<Exercise> list) {
        this.dialogFactory.createInstructionsDialog(list).show();
    }

    @Override
    public final void showInstructionsDialog(List<Exercise> list, String note) {
        this.dialogFactory.createInstructionsAndNoteDialog(list, note).show();
    }

    @Override
    public final void showTitle(String title) {
        // The action bar exists because onCreate installed the toolbar as the support action bar.
        this.getSupportActionBar().setTitle(title);
    }
}
