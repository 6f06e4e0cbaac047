/*
 * Shows the coach account screen, with a header of avatar, name and primary club above a menu
 * list. onCreateView binds the views, injects the presenter, menu adapter, image loader and menu
 * visibility data, and fills the header. On every resume the menu entries are rebuilt from the
 * account type and club features, and taps arriving on NavigationMenuBus are subscribed to and
 * turned into navigator actions. onPause drops that subscription, so a single handler is active
 * while the fragment is resumed. Of the bottom navigation callbacks, only title changes affect the
 * screen, by setting the action bar title.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.presenter.CoachHomeAccountPresenter;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.NavigationMenuBus;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuDataHolder;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuItemModel;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.model.MenuItemType;
import velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view.NavigationMenuAdapter;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class CoachHomeAccountFragment extends Fragment implements BottomNavigationItem.BottomNavigationItemListener {
    public CoachHomeAccountPresenter presenter;
    public NavigationMenuAdapter menuAdapter;
    public ImageLoader imageLoader;
    public MenuDataHolder menuVisibility;

    private View rootView;

    @BindView(R.id.menu)
    RecyclerView mMenuList;
    @BindView(R.id.image)
    public ImageView mProfileImageView;
    @BindView(R.id.name)
    public TextView mUserName;
    @BindView(R.id.club)
    public TextView mUserClub;
    @BindView(R.id.menu_profile_divider)
    View mMenuProfileDivider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coach_home_account, container, false);
        // Binding has to happen first, because every @BindView field stays null until ButterKnife
        // assigns it from rootView.
        ButterKnife.bind(this, rootView);

        // Injection fills presenter, menuAdapter, imageLoader and menuVisibility, and the lines
        // below dereference them, so it must precede them.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);

        mMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set before the adapter is attached so that the rows it creates use the coach account
        // item layout.
        menuAdapter.layoutResId = R.layout.view_holder_coach_account_item;
        mMenuList.setAdapter(menuAdapter);

        CoachHomeAccountPresenter presenter = this.presenter;

        // Gives the presenter a handle on this fragment; the header setup below reaches the views
        // through that handle.
        presenter.fragment = this;

        // The avatar URL is the static host, then "/thumb/userpic/l/", then the avatar path, read
        // through UserProfile's static accessor rather than the presenter's currentUser.
        String url = BaseApplication.instance.getStaticHostname() + "/thumb/userpic/l/" + UserProfile.getAvatarUrl();
        presenter.fragment.imageLoader.load(url).centerCrop().into(presenter.fragment.mProfileImageView);

        String name = UserProfile.getFullName();
        presenter.fragment.mUserName.setText(name);

        // Falls back to an empty string, so the club line shows blank when no primary club name is
        // stored.
        String clubName = BaseApplication.prefs.getString("primary_club.name", "");
        presenter.fragment.mUserClub.setText(clubName);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        NavigationMenuAdapter adapter = this.menuAdapter;
        MenuDataHolder dataHolder = this.menuVisibility;

        List<MenuItemType> items;

        // Coaches get a fixed order: FITNESS, CLUB_INFO, DEVICES_AND_CONNECTIONS only when
        // neoHealthData is valid, then SEND_FEEDBACK and SETTINGS. For example, a coach with
        // invalid health data sees four entries.
        if (dataHolder.account.isCoach()) {
            items = new ArrayList<>();
            items.add(MenuItemType.FITNESS);
            items.add(MenuItemType.CLUB_INFO);

            if (dataHolder.neoHealthData.isValid()) {
                items.add(MenuItemType.DEVICES_AND_CONNECTIONS);
            }

            items.add(MenuItemType.SEND_FEEDBACK);
            items.add(MenuItemType.SETTINGS);

        } else {
            // Other accounts always start with HOME, then get one entry per enabled feature, in
            // the order checked below.
            items = new ArrayList<>();
            items.add(MenuItemType.HOME);

            if (dataHolder.club.isActivityCalendarEnabled()) {
                items.add(MenuItemType.CALENDAR);
            }
            if (dataHolder.club.isProgressTrackerEnabled()) {
                items.add(MenuItemType.PROGRESS);
            }
            if (Virtuagym.hasPlanFeatures()) {
                items.add(MenuItemType.WORKOUTS);
            }
            if (dataHolder.club.isChallengesEnabled()) {
                items.add(MenuItemType.CHALLENGES);
            }
            if (BaseApplication.prefs.hasPrimaryClub()) {
                items.add(MenuItemType.CLUB_INFO);
            }
            // SCHEDULE needs both a primary club and a classes link; a club alone adds only
            // CLUB_INFO.
            if (BaseApplication.prefs.hasPrimaryClub() && BaseApplication.prefs.hasClassesLink()) {
                items.add(MenuItemType.SCHEDULE);
            }
            if (dataHolder.club.isNutritionEnabled()) {
                items.add(MenuItemType.NUTRITION);
            }
            if (!dataHolder.account.isProAccount()) {
                items.add(MenuItemType.BECOME_PRO);
            }

            // Any one of the three conditions adds the entry, always last. For example, with the
            // activity calendar off and valid device data, DEVICES_AND_CONNECTIONS still appears.
            boolean connectionsNeeded = (dataHolder.club.isActivityCalendarEnabled() || dataHolder.deviceData.isValid() || dataHolder.neoHealthData.isValid());

            if (connectionsNeeded) {
                items.add(MenuItemType.DEVICES_AND_CONNECTIONS);
            }
        }

        List<MenuItemModel> newItems = new ArrayList<>();
        for (MenuItemType item : items) {
            newItems.add(new MenuItemModel(item));
        }

        // The adapter's list is replaced as a whole, so notifyDataSetChanged redraws every row
        // instead of animating single changes.
        adapter.items = newItems;
        adapter.notifyDataSetChanged();

        CoachHomeAccountPresenter presenter = this.presenter;

        // Added to presenter.subscriptions so that onPause can remove it; this keeps resume and
        // pause paired and prevents handlers from piling up across resumes.
        presenter.subscriptions.add(NavigationMenuBus.getInstance().subscribe(new Action1() {
            @Override
            public final void call(Object object) {
                MenuItemModel menuItem = (MenuItemModel) object;

                // Dispatch uses the tapped item's label resource id; labels without a case here,
                // such as the non-coach entries, do nothing on this screen.
                switch (menuItem.item.getLabelResId()) {
                    case R.string.club_info:
                        presenter.navigation.launchClubDetail();
                        break;
                    case R.string.menu_give_feedback:
                        // Sends a feedback email to the support address, with body content built
                        // by the same helper.
                        presenter.feedbackSender.sendEmailWithDetails("support@fitness-app.example", "Coaching app feedback", presenter.feedbackSender.buildFeedbackContent());
                        break;
                    case R.string.menu_app_fitness:
                        Navigator navigator = presenter.navigation;
                        // Uses the primary club's Android application id when one is stored and a
                        // built-in default otherwise; openOrInstallApp then receives that id.
                        String applicationId = Virtuagym.prefs.getString("primary_club.android_application_id", "velrato.virtuagym.client.android");

                        navigator.helper.openOrInstallApp(applicationId);
                        break;
                    case R.string.menu_app_my_devices:
                        presenter.navigation.openConnectionOverview();
                        break;
                    case R.string.settings:
                        presenter.navigation.openSettings();
                        break;
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear() unsubscribes everything but keeps the composite usable, so the subscription
        // added on the next onResume takes effect.
        presenter.subscriptions.clear();
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onPositionSelected(int position) {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * Assumes the host activity is an AppCompatActivity that has a support action bar; another
     * host fails on the cast, and a missing action bar fails on setTitle.
     */
    @Override
    public void onTitleChanged(String title) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        actionBar.setTitle(title);
    }
}
