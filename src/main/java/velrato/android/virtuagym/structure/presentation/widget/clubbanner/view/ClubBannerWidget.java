/*
 * Banner carousel that implements the presenter's view. setup inflates the layout, gets its
 * activity and presenter through injection, attaches a ClubBannerPagerAdapter to the pager and
 * registers itself with the presenter. Afterwards the presenter calls show or hide, setBanners
 * with each new list, and setCurrentPage on every timer tick.
 */
package velrato.android.virtuagym.structure.presentation.widget.clubbanner.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.resources.Ids;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.data.BannerItem;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.presenter.ClubBannerPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClubBannerWidget extends LinearLayout implements ClubBannerPresenter.View {

    public AppCompatActivity activity;
    public ClubBannerPresenter presenter;
    private ClubBannerPagerAdapter adapter;
    /**
     * Maps view ids to looked-up views so repeated pager lookups skip findViewById.
     */
    private HashMap viewCache;

    public final ClubBannerPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(ClubBannerPresenter clubBannerPresenter) {
        presenter = clubBannerPresenter;
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public ClubBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public ClubBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @Override
    public final void hide() {
        // GONE also frees the widget's layout space, unlike INVISIBLE.
        this.setVisibility(GONE);
    }

    @Override
    public final void show() {
        this.setVisibility(VISIBLE);
    }

    private void setup() {
        inflate(this.getContext(), R.layout.widget_club_banners, this);
        // activity and presenter are read right after this call, so injection has to come before
        // them.
        ComponentFactory.createViewComponent(this).inject(this);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        this.adapter = new ClubBannerPagerAdapter(fragmentManager);
        ViewPager pager = (ViewPager) this.findCachedView(Ids.ViewIds.banners_pager);
        ClubBannerPagerAdapter adapter = this.adapter;

        pager.setAdapter((PagerAdapter) adapter);
        // Lets BannersLoaded and FlipHandler reach this widget through the presenter.
        presenter.view = this;
    }

    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A missing view is stored as null and so looked up again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public final void setBanners(List<BannerItem> items) {
        // Fresh fragments are built on every call; an empty list leaves the pager with no pages.
        List fragments = (List) (new ArrayList());
        for (BannerItem item : items) {
            BannerFragment fragment = new BannerFragment();
            Bundle arguments = new Bundle();
            // The item is stored as a JSON string in the fragment's arguments under the key
            // BannerFragment defines.
            arguments.putString(BannerFragment.Companion.getItemJsonKey(), new Gson().toJson(item));
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }

        this.adapter.fragments = fragments;
        // The adapter reports every old page as gone, so all pages are rebuilt from the new list.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void setCurrentPage(int page) {
        // Called by FlipHandler on each timer tick, on the main thread.
        ViewPager pager = (ViewPager) this.findCachedView(Ids.ViewIds.banners_pager);
        pager.setCurrentItem(page);
    }

}
