/*
 * Pairs a tab title with its fragment so that TabPagerAdapter can add both in one call.
 */
package velrato.android.common.structure.presentation.widget.tab;

import android.support.v4.app.Fragment;

public final class TabItem {
    String title;
    public Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
