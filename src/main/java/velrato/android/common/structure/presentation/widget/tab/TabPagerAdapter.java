package velrato.android.common.structure.presentation.widget.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import java.util.List;

/**
 * Pager adapter whose tabs are kept in insertion order and keyed by position.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<String> titles = new SparseArray<>();
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Adds a new Tab.
     *
     * @param title Title of the tab, as shown in the ViewPager.
     * @param fragment Fragment for this Tab.
     */
    public void addTab(String title, Fragment fragment) {
        // Each key equals the current size, so positions stay contiguous from 0. Titles and
        // fragments must always be appended together to stay aligned.
        titles.append(titles.size(), title);
        fragments.append(fragments.size(), fragment);
    }

    /**
     * Adds multiple Tabs.
     *
     * @param items List of Tabs to add.
     */
    public void addTabs(List<TabItem> items) {
        for (TabItem item : items) {
            addTab(item);
        }
    }

    /**
     * Same as addTab(String, Fragment), but takes both values from the item.
     */
    public void addTab(TabItem item) {
        titles.append(titles.size(), item.title);
        fragments.append(fragments.size(), item.fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
