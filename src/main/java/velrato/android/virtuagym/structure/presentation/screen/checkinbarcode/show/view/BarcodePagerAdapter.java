/*
 * Backs a ViewPager with a list of fragments that the owning screen replaces as a whole. getItem
 * and getCount read straight from that list. getItemPosition makes the pager discard its existing
 * pages whenever notifyDataSetChanged is called after a swap.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so the pager shows zero pages until the first list arrives. Callers assign a
     * new list and then call notifyDataSetChanged, or the pager keeps showing stale pages.
     */
    List<? extends Fragment> fragments = (List) new ArrayList();

    public BarcodePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fm");
    }

    @Override // android.support.v4.app.FragmentStatePagerAdapter
    public final Fragment getItem(int i) {
        // The pager asks only for positions below getCount, so i stays within 0 to size minus 1 of
        // the current list.
        return this.fragments.get(i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return this.fragments.size();
    }

    // POSITION_NONE, so every page is rebuilt when the data changes.
    @Override // android.support.v4.view.PagerAdapter
    public final int getItemPosition(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "object");
        return -2;
    }
}
