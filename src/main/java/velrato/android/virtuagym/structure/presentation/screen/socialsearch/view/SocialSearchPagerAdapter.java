/*
 * Supplies the two pages of the search screen and their titles. Index 0 is the member search page;
 * any other index is the group search page, which receives the posting flag given to the
 * constructor. FragmentStatePagerAdapter calls getItem only when it needs a fragment it cannot
 * restore, and each call builds a new one.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;

public final class SocialSearchPagerAdapter extends FragmentStatePagerAdapter {

    public SocialSearchPagerAdapter(Context context, FragmentManager fm, boolean onlyGroupsAllowedToPost) {
        super(fm);
        this.context = context;
        this.onlyGroupsAllowedToPost = onlyGroupsAllowedToPost;
    }

    public final CharSequence getPageTitle(int i) {
        switch (i) {
            // The default branch serves index 1, the only other index that getCount allows.
            default:
                return context.getResources().getString(R.string.groups);

            case 0:
                return context.getResources().getString(R.string.members);
        }
    }

    public final Fragment getItem(int i) {
        switch (i) {
            default:
                return SearchGroupsFragment.newInstance(onlyGroupsAllowedToPost);

            case 0:
                // Member search takes no flag here; newInstance sets its arguments.
                return SearchUsersFragment.newInstance();
        }
    }

    public final int getCount() {
        // The tab indices used in SocialSearchActivity and SocialSearchActivity.TabSwitchTracker depend on this
        // count and order.
        return 2;
    }

    /**
     * Fixed at construction, so changing the flag requires a new adapter.
     */
    private final Context context;
    private final boolean onlyGroupsAllowedToPost;
}
