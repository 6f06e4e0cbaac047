/*
 * Injects its dependencies, sets up the list, then subscribes to two streams held in one
 * CompositeSubscription: club selections published through ClubSwitcher, and all stored clubs,
 * read on the IO scheduler. showClubs turns the clubs into rows, marks the one that matches the
 * saved primary club id and gives every row the action bar colour. A selection starts a club load,
 * and its success opens home and finishes this screen. onDestroy clears every subscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clubloader.ClubLoader;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Lists the clubs the user belongs to, the primary club marked. Picking another club loads it as
 * the primary club and returns to the home screen.
 */
public final class ClubSwitcherActivity extends BaseToolbarActivity {
    /**
     * The only instance of the private-constructor holder below.
     */
    public static final Companion Companion = new Companion();

    /**
     * These three fields are filled by the injection in onCreate and are null before it.
     */
    public ClubRepository clubRepository;
    public ClubLoader clubLoader;
    public Navigator navigator;

    /**
     * showClubs replaces its clubSwitcherItems list as a whole and then notifies it.
     */
    private final ClubSwitcherAdapter adapter = new ClubSwitcherAdapter();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_switcher);
        // Must run before the loadAll call below, which uses an injected field.
        ComponentFactory.createActivityComponent(this).inject(this);

        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.switch_club);
        showBackNavigation(toolbar);

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Selections arrive through ClubSwitcher's stream rather than a listener set on the
        // adapter.
        subscriptions.add(ClubSwitcher.subscribeClubSelection(new Action1<ClubSwitcherItem>() {
            @Override
            public void call(ClubSwitcherItem item) {
                switchTo(item);
            }
        }));
        // Runs on the IO scheduler and delivers on the main thread, where the adapter may be
        // touched.
        subscriptions.add(clubRepository.loadAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ClubModel>>() {
                    @Override
                    public void call(List<ClubModel> clubs) {
                        showClubs(clubs);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load shows an empty list instead of an error.
                        showClubs(new ArrayList<ClubModel>());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so pending loads and the selection stream stop calling
        // into this screen.
        subscriptions.clear();
        super.onDestroy();
    }

    private void showClubs(List<ClubModel> clubs) {
        // Read on each call; if no club matches this id, no row is selected.
        long primaryClubId = BaseApplication.prefs.getPrimaryClubId();
        int color = BaseApplication.getActionBarColor(this);
        List<ClubSwitcherItem> items = new ArrayList<>();
        for (ClubModel club : clubs) {
            // Example: primary id 12 and clubs 7, 12 and 30 give three rows, of which only the
            // second is selected.
            items.add(new ClubSwitcherItem(club, color, club.clubId == primaryClubId));
        }
        adapter.clubSwitcherItems = items;
        adapter.notifyDataSetChanged();
    }

    private void switchTo(ClubSwitcherItem item) {
        // Loading the club stores it as the primary club (ClubLoader hands it to its ClubSaver).
        Subscription load = clubLoader.loadClub(item.clubId).subscribe(new Action1<ClubModel>() {
            @Override
            public void call(ClubModel club) {
                // Home opens and this screen finishes only after the load succeeds.
                navigator.openHome();
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the screen stays on the list, so the user can pick a club again.
                Toast.makeText(ClubSwitcherActivity.this, "Could not switch club", Toast.LENGTH_SHORT).show();
            }
        });
        // Held in the composite, so a load still running when the screen is destroyed is
        // unsubscribed.
        subscriptions.add(load);
    }

    /**
     * Holds nothing; the intent is built by Navigator.openClubSwitcher.
     */
    public static final class Companion {
        /**
         * Private, so the static Companion field stays the only instance.
         */
        private Companion() {
        }
    }
}
