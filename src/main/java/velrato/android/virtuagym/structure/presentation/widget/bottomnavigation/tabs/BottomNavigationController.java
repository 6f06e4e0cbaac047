/*
 * Ties a bottom tab bar to a view pager that cannot be swiped. setup stores the items, provider
 * and views, removes the provider's old fragments, installs a pager adapter and fills the bar. Tab
 * taps then move the pager, notify the provider and tell the old and new items' listeners. setup
 * must run before refresh, onTabSelected or setBadgeCount, since they use the fields it sets, and
 * colorScheme must be injected before setup because setup reads it for the accent color.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.tabs;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

public final class BottomNavigationController implements AHBottomNavigation.OnTabSelectedListener {

    FragmentProvider fragmentProvider;

    @Inject
    public ColorScheme colorScheme;

    List<BottomNavigationItem> items;
    /**
     * Index of the last selected tab. It starts at 0, so the first switch away from tab 0 reports
     * onHidden to item 0.
     */
    private int selectedPosition;
    private AHBottomNavigation tabBar;
    private AHBottomNavigationViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    public interface FragmentProvider {
        List<Fragment> getFragments();
        void onTabSelected(int tabIndex);
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {

        FragmentManager mFragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Prefer the provider's Fragment at this position, if there is one.
            final List<Fragment> fragments = fragmentProvider.getFragments();
            // Example: with a provider list of two fragments, position 1 returns the provider's
            // fragment, while position 3 falls back to items.get(3).fragment. A null entry also
            // falls back.
            if (fragments != null && position < fragments.size() && fragments.get(position) != null) {
                return fragments.get(position);
            }
            return items.get(position).fragment;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // Saved pager state is not restored.
        }

        @Override
        public int getCount() {
            return items.size();
        }

    }

    /**
     * Removes all Fragments, sets up the proper PagerAdapter and configures the TabBar.
     */
    public final void setup(List<BottomNavigationItem> items, AHBottomNavigation tabBar, AHBottomNavigationViewPager viewPager, FragmentProvider fragmentProvider, FragmentManager fragmentManager) {
        this.items = items;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
        this.fragmentProvider = fragmentProvider;

        // Each fragment the provider already holds is removed in its own committed transaction
        // before the new adapter is attached.
        if (fragmentProvider.getFragments() != null) {
            for (Fragment fragment: fragmentProvider.getFragments()) {
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
        }

        pagerAdapter = new TabPagerAdapter(fragmentManager);
        this.viewPager.setPagingEnabled(false);
        // A limit equal to the item count keeps every tab's page alive. Because paging is
        // disabled, only the tab bar changes pages.
        this.viewPager.setOffscreenPageLimit(items.size());
        this.viewPager.setAdapter(pagerAdapter);

        this.tabBar.setForceTint(true);
        this.tabBar.setBehaviorTranslationEnabled(false);
        this.tabBar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        this.tabBar.setOnTabSelectedListener(this);

        updateAccentColor();

        this.tabBar.removeAllItems();
        for (BottomNavigationItem item : items) {
            // The bar only logs a warning past five items; the item is added either way.
            tabBar.addItem(item);
        }
    }

    public final void refresh() {
        pagerAdapter.notifyDataSetChanged();

        // The getItem results are not kept here. Each call reads the provider's current fragment
        // list.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            pagerAdapter.getItem(i);
        }

        updateAccentColor();
    }

    private void updateAccentColor() {
        int accentColor = colorScheme.getColor();
        tabBar.setAccentColor(accentColor);
    }

    @Override
    public final boolean onTabSelected(int position, boolean wasSelected) {
        viewPager.setCurrentItem(position, false);
        fragmentProvider.onTabSelected(position);

        BottomNavigationItem currentSelectedItem = items.get(selectedPosition);
        BottomNavigationItem newItem = items.get(position);

        // Tapping the tab that is already selected reports the position to that tab's listener
        // instead of making the hide and show calls.
        if (wasSelected) {
            currentSelectedItem.listener.onPositionSelected(position);
        } else {

            // Notify old TabItem
            if (currentSelectedItem != null && currentSelectedItem.listener != null) {
                if (currentSelectedItem.listener != null) {
                    currentSelectedItem.listener.onHidden();
                }
            }

            if (newItem != null && newItem.listener != null) {
                if (newItem.listener != null) {
                    newItem.listener.onShown();
                }

                if (newItem.listener != null) {
                    newItem.listener.onTitleChanged(newItem.tag);
                }

                if (newItem.listener != null) {
                    newItem.listener.onPositionChanged(position);
                }

            }
        }

        // This is updated last, so the code above still sees the previous tab. For example,
        // switching from 0 to 2 hides item 0, shows item 2 with its tag and position 2, then
        // stores 2.
        selectedPosition = position;
        return true;
    }

    /**
     * index is the tab position. A count of 3 is shown as the text "3"; zero or negative counts
     * take the other branch.
     */
    public final void setBadgeCount(int index, int newCount) {
        if (newCount > 0) {
            tabBar.setNotification(String.valueOf(newCount), index);
        } else {
            tabBar.setNotification("", index);
        }
    }

}
