/*
 * Builds the coach's start screen from two tabs, client list then account, each with a new
 * fragment, title, icon and label. The tabs go to BottomNavigationController together with the
 * bar, the view pager and this activity as fragment provider. Every resume refreshes the
 * navigation and starts a sync of the coach's clients.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientListFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view.CoachHomeAccountFragment;
import velrato.android.virtuagym.structure.presentation.startup.StartupActivity;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.tabs.BottomNavigationController;

import java.util.ArrayList;
import java.util.List;

/**
 * The coach's home: the client list and the account tab in a bottom navigation. The coach's
 * clients are synced each time the screen comes to the front.
 */
public final class CoachHomeActivity extends StartupActivity implements BottomNavigationController.FragmentProvider {

    public BottomNavigationController bottomNavPresenter;
    public SyncStarter syncCommander;

    /**
     * Filled once in onCreate. The order of the adds is the tab order, so index 0 is clients and
     * index 1 is account.
     */
    private final List<BottomNavigationItem> tabs = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, CoachHomeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_home);
        // Comes after setContentView and before setup below, which needs bottomNavPresenter to be
        // injected.
        ComponentFactory.createActivityComponent(this).inject(this);

        tabs.add(new BottomNavigationItem(new CoachClientListFragment(), getString(R.string.clients),
                getResources().getDrawable(R.drawable.ic_community), getString(R.string.clients)));
        tabs.add(new BottomNavigationItem(new CoachHomeAccountFragment(), getString(R.string.account),
                getResources().getDrawable(R.drawable.ic_profile_open), getString(R.string.account)));

        // Needs the layout to be set first, because findViewById takes the bar and the pager from
        // activity_coach_home.
        bottomNavPresenter.setup(tabs, (BottomNavigationBar) findViewById(R.id.bottom_navigation),
                (AHBottomNavigationViewPager) findViewById(R.id.pager), this, getSupportFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomNavPresenter.refresh();
        // Runs on every resume, including the first one after onCreate, so the client list is
        // synced again whenever the activity returns to the front.
        syncCommander.startCoachClientsSync();
    }

    @Override
    public final List<Fragment> getFragments() {
        // Hands over every fragment the support fragment manager currently holds, not a list kept
        // by this activity.
        return getSupportFragmentManager().getFragments();
    }

    @Override
    public final void onTabSelected(int tabIndex) {
    }
}
