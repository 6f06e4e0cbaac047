/*
 * Pager adapter serving banner fragments from a list that ClubBannerWidget replaces as a whole;
 * the count is the list size and each position maps straight to its fragment.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ClubBannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Reassigned rather than edited, so notifyDataSetChanged must follow each swap for the pager
     * to notice.
     */
    List<? extends Fragment> fragments;

    public ClubBannerPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = (List) (new ArrayList());
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, since the widget replaces the whole list.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
