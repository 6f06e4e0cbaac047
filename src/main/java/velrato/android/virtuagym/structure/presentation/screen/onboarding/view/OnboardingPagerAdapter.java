/*
 * Supplies the onboarding page fragments to the pager from a list that the activity fills. Only
 * pages up to lastVisiblePage are exposed, so later pages appear as the activity raises that
 * index.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.BaseOnboardingPage;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public final void restoreState(Parcelable savedInstanceState, ClassLoader classLoader) {
        // The pages are created by the activity, so nothing is restored here.
    }

    List<BaseOnboardingPage> pages = new ArrayList<>();

    /**
     * Index of the highest unlocked page. It starts at 0, so only the first page shows, and it
     * must stay below pages.size() or getItem would read past the list.
     */
    int lastVisiblePage = 0;

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return lastVisiblePage + 1; //+ 1 as page indices are zero-based
    }

    @Override
    public final Fragment getItem(int position) {
        return getPage(position);
    }

    public final BaseOnboardingPage getPage(int position) {
        // List.get throws for any position outside the page list.
        return pages.get(position);
    }
}
