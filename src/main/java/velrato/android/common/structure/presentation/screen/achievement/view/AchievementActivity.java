/*
 * Screen that shows achievements in a three-column grid and opens a detail dialog for one of them.
 * onCreate injects the adapter and presenter, wires the toolbar and grid, hands itself to the
 * presenter as its view and starts the list load. onResume records the visit time, subscribes to
 * sync-finished events and to item clicks published on AchievementStore, then starts an
 * achievement sync. onPause clears every subscription, so events reach this screen only while it
 * is resumed. The presenter's actions call back into showAchievements and showAchievementDialog.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AchievementActivityInjectorImpl;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.screen.achievement.AchievementStore;
import velrato.android.common.structure.presentation.screen.achievement.presenter.AchievementPresenter;
import velrato.android.common.structure.presentation.screen.achievement.presenter.ShowAchievementDialogAction;
import velrato.android.common.structure.presentation.screen.achievement.presenter.ShowAchievementsAction;
import velrato.android.common.structure.presentation.screen.achievement.presenter.SyncEventAction;
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.library.base.R;

import java.util.List;

public class AchievementActivity extends BaseToolbarActivity implements AchievementView {

    public AchievementAdapter adapter;

    public AchievementPresenter presenter;

    /**
     * The id travels as the "extra_achievement_id" extra and is read back in onCreate; passing 0
     * opens the screen without a dialog.
     */
    public static Intent createIntent(Context context, int achievementId) {
        Intent intent = new Intent(context, AchievementActivity.class);
        intent.putExtra("extra_achievement_id", achievementId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        // Defaults to 0 when the extra is missing, and 0 means no achievement dialog is requested.
        int achievementId = getIntent().getIntExtra("extra_achievement_id", 0);
        AchievementActivityInjectorImpl.AchievementActivityInjectorBuilder injectorBuilder = new AchievementActivityInjectorImpl.AchievementActivityInjectorBuilder((byte) 0);
        injectorBuilder.component = ComponentHolder.component;
        // adapter and presenter are first read below this call, so the injection has to stay
        // before them.
        new AchievementActivityInjectorImpl(injectorBuilder, (byte) 0)
                .inject(this);

        BrandAwareToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        showBackNavigation(toolbar);

        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setItemAnimator(new DefaultItemAnimator());
        grid.setAdapter(adapter);

        // view must be set before showTitle and before the load, because both the title call and
        // the list callback go through presenter.view.
        presenter.view = this;
        presenter.achievementId = achievementId;
        presenter.view.showTitle();
        presenter.loadAchievements(new ShowAchievementsAction(presenter));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores the current time in milliseconds under "achievements_last_visited" on every
        // resume, not only on the first open.
        BaseApplication.prefs.setLong("achievements_last_visited", DateTime.now().getMillis());
        SyncEventAction syncEventAction = new SyncEventAction(presenter);
        presenter.subscriptions.add(SyncEvents.subscribeSyncFinished(syncEventAction));
        // A click on a grid item publishes its achievement on AchievementStore, and this
        // subscription turns that into a dialog; after onPause clears it, clicks reach no
        // subscriber.
        presenter.subscriptions.add(AchievementStore.subscribe(new ShowAchievementDialogAction(presenter)));
        // Both subscriptions exist before the sync starts, so a finish event from this sync can
        // reach SyncEventAction.
        presenter.syncManager.startSync(SyncService.SyncType.ACHIEVEMENT_SYNC);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this, every resume would add another copy of the sync and bus subscriptions, and
        // each click would open one dialog per copy.
        presenter.subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showTitle() {
        getSupportActionBar().setTitle(getString(R.string.achievements_title));
    }

    @Override
    public final void showAchievements(List<Achievement> achievements) {
        // The list is replaced wholesale and the grid fully rebound; no per-item change is
        // reported.
        adapter.achievements = achievements;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showAchievementDialog(Achievement achievement) {
        // A new dialog is made on every call, and its OK listener replaces the default one with
        // one that only dismisses.
        final AchievementDialog dialog = new AchievementDialog(this, achievement);
        dialog.listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog d) {
                d.dismiss();
            }
        };
        dialog.show();
    }
}
