/*
 * Extends the shared progress tracker screen with a body composition tab, a floating action menu
 * for logging values and a tooltip on the selected metric. onCreate rebuilds a static injection
 * component and injects the adapters, tooltip manager and presenter; onCreateView creates the list
 * and graph tabs, inflates the menu into its holder and wires its buttons to the presenter;
 * onViewCreated forwards page changes to the presenter and applies the start flags set by the
 * hosting activity. The component lives in a static field shared by every instance and is cleared
 * again in onDestroy. The nested listeners fade, hide and show the selected metric bar.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import dagger.internal.Preconditions;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.injection.module.ProgressTrackerModule;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.progresstracker.presenter.ProgressTrackerPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.BaseProgressTrackerFragment;
import velrato.android.common.structure.presentation.progresstracker.view.MetricListAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressDetailFragment;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerGraphFragment;
import velrato.android.common.structure.presentation.widget.tab.TabItem;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.virtuagym.injection.component.DaggerProgressTrackerComponent;
import velrato.android.virtuagym.injection.ProgressTrackerInjectionPoints;
import velrato.android.virtuagym.di.Placeholder;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerChartPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.BodyCompositionDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.BodyCompositionGraphFragment;
import velrato.android.virtuagym.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import android.animation.ValueAnimator;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ProgressTrackerFragment extends BaseProgressTrackerFragment implements TooltipManager.TooltipProvider {

    @BindView(R.id.drawer_layout)
    DrawerLayout mRoot;
    @BindView(R.id.body_metric_selected_container)
    View mSelectedBodyMetricContainer;
    @BindView(R.id.fab_holder)
    FrameLayout mFabHolder;

    /**
     * Injected in onCreate and handed to the base class through the getter overrides below.
     */
    public MetricListAdapter listAdapter;
    public BodyMetricAdapter metricAdapter;
    public TooltipManager tooltipManager;
    public ProgressTrackerChartPresenter presenter;

    /**
     * Found in onCreateView; setAccentColor, hideFabMenu and collapseFabMenu use it, so they need
     * the view to exist.
     */
    public FloatingActionMenu fabMenu;
    private FloatingActionButton logScaleButton;
    private FloatingActionButton logManuallyButton;

    private BodyCompositionDetailFragment listTab;
    private BodyCompositionGraphFragment graphTab;

    /**
     * Set by ProgressTrackerActivity.createFragment before the fragment is attached, and read only
     * in onViewCreated.
     */
    boolean openBodyCompositionOnStart;
    boolean addValueOnStart;

    /**
     * Static, so it outlives a single fragment; onCreate and onDestroy clear it so each fragment
     * gets a component built with its own activity as context.
     */
    private static ProgressTrackerInjectionPoints component;

    /**
     * Builds the component once and reuses it until cleared: the builder takes the application
     * component from ComponentHolder and a ProgressTrackerModule made with the given context, and
     * checkNotNull throws if the application component is null.
     */
    public static ProgressTrackerInjectionPoints getComponent(Context context) {
        if (component == null) {
            DaggerProgressTrackerComponent.Builder builder = new DaggerProgressTrackerComponent.Builder((byte) 0);
            builder.appComponent = Preconditions.checkNotNull(ComponentHolder.component);
            builder.module = Preconditions.checkNotNull(new ProgressTrackerModule(context));
            Preconditions.checkNotNull(new Placeholder());
            if (builder.module == null) {
                throw new IllegalStateException(ProgressTrackerModule.class.getCanonicalName() + " must be set");
            }
            if (builder.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            component = new DaggerProgressTrackerComponent(builder, (byte) 0);
        }

        return component;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rebuild the component so it is bound to the current activity
        component = null;
        // Injection must finish here, before onViewCreated calls tooltipManager and presenter.
        getComponent(getActivity()).inject(this);
    }

    @Override
    public final void hideActionMode() {
        super.hideActionMode();
        // Closing the action mode also dismisses the tooltip with id progress_tracker_metric, the
        // one getTooltips builds.
        tooltipManager.dismissTooltip("progress_tracker_metric");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before super.onCreateView so that getListTab and getGraphTab are non-null from
        // the moment the base class builds its view; each new view gets new tab instances.
        listTab = new BodyCompositionDetailFragment();
        graphTab = new BodyCompositionGraphFragment();

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        ((BaseActivity) getActivity()).clearToolbarElevation();

        // Clearing first keeps the holder to a single menu when the view is rebuilt; onDestroyView
        // clears it as well.
        mFabHolder.removeAllViews();
        // With attachToRoot true, inflate returns the holder rather than the menu, so the menu and
        // its buttons are then looked up inside the holder.
        View fabView = inflater.inflate(R.layout.widget_progress_tracker_fab, mFabHolder, true);

        fabMenu = (FloatingActionMenu) fabView.findViewById(R.id.fab_menu);
        logScaleButton = (FloatingActionButton) fabView.findViewById(R.id.menu_item_log_scale);
        logManuallyButton = (FloatingActionButton) fabView.findViewById(R.id.menu_item_log_manually);

        logScaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scale button opens the log-scale route and then collapses the menu; the
                // manual button hands off to presenter.addMetric and leaves the menu as it is.
                presenter.router.openLogScale();
                presenter.trackerFragment.collapseFabMenu();
            }
        });
        logManuallyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addMetric();
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        tooltipManager.refreshTooltips();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page positions go straight to presenter.setViewMode, so tab order and view mode
        // numbering must agree.
        ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                presenter.setViewMode(position);
            }
        };
        pager.addOnPageChangeListener(onPageChangeListener);

        tooltipManager.showTooltip(this, "progress_tracker");

        // Index 2 must be the tab that createTabs appends, which holds as long as the base class
        // creates two tabs.
        if (openBodyCompositionOnStart) {
            selectTab(2);
        }
        if (addValueOnStart) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFabHolder.removeAllViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static component here keeps it from holding this fragment's activity
        // context, which its module was built with, once the screen is gone.
        component = null;
    }

    @Override
    public final ProgressTrackerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final MetricListAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public final ProgressDetailFragment getListTab() {
        return listTab;
    }

    @Override
    public final ProgressTrackerGraphFragment getGraphTab() {
        return graphTab;
    }

    @Override
    public final BodyMetricAdapter getMetricAdapter() {
        return metricAdapter;
    }

    @Override
    public final void setAccentColor(int color) {
        super.setAccentColor(color);

        // The menu button takes the accent colour in all three states, so pressing it does not
        // flash another colour.
        fabMenu.setMenuButtonColorNormal(color);
        fabMenu.setMenuButtonColorPressed(color);
        fabMenu.setMenuButtonColorRipple(color);
    }

    public final void hideFabMenu() {
        // INVISIBLE keeps the menu's layout space, unlike GONE.
        fabMenu.setVisibility(View.INVISIBLE);
    }

    public final void collapseFabMenu() {
        // close(false) collapses the menu without animation.
        fabMenu.close(false);
    }

    @Override
    public final List<TabItem> createTabs() {
        // Appending after super keeps the base tabs' positions, so index 0 used by selectFirstTab
        // stays valid.
        List<TabItem> tabItems = super.createTabs();
        BodyCompositionFragment f = new BodyCompositionFragment();
        tabItems.add(new TabItem(getString(R.string.body_composition_tab), f));
        return tabItems;
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        // The id matches the one hideActionMode dismisses; the anchor view is found under mRoot,
        // which is bound only between onCreateView and unbind.
        tooltips.add(new Tooltip("progress_tracker_metric",
                getResources().getString(R.string.tooltip_progress_tracker_metric),
                mRoot.findViewById(R.id.selected_body_metric), TooltipPosition.BOTTOM, true));
        return tooltips;
    }

    public final void selectFirstTab() {
        selectTab(0);
    }

    /**
     * Fades the selected metric bar out while the body composition tab comes in: the animated value
     * runs from 100 to 0 and is the bar's opacity in percent.
     */
    public static final class BarFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
        final ProgressTrackerFragment fragment;
        final View container;

        public BarFadeOutListener(ProgressTrackerFragment fragment, View container) {
            this.fragment = fragment;
            this.container = container;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            // Example: an animated value of 40 gives alpha 0.4; the cast requires the animator to
            // produce Float values, as ValueAnimator.ofFloat does.
            container.setAlpha((Float) animation.getAnimatedValue() / 100f);
        }
    }

    /**
     * Hides the faded-out selected metric bar, so it no longer takes taps.
     */
    public static final class BarHideListener extends AnimatorListenerAdapter {
        final ProgressTrackerFragment fragment;
        final View container;

        public BarHideListener(ProgressTrackerFragment fragment, View container) {
            this.fragment = fragment;
            this.container = container;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // INVISIBLE rather than GONE, so the bar keeps its space and the layout below it does
            // not shift.
            container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fades the selected metric bar back in when the graph or list tab is chosen: the animated value
     * runs from 0 to 100 and is the bar's opacity in percent.
     */
    public static final class BarFadeInListener implements ValueAnimator.AnimatorUpdateListener {
        final ProgressTrackerFragment fragment;
        final View container;

        public BarFadeInListener(ProgressTrackerFragment fragment, View container) {
            this.fragment = fragment;
            this.container = container;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            // Same percent-to-alpha mapping as BarFadeOutListener: 0 is fully transparent, 100
            // fully opaque.
            container.setAlpha((Float) animation.getAnimatedValue() / 100f);
        }
    }

    /**
     * Shows the selected metric bar before it fades in.
     */
    public static final class BarShowListener extends AnimatorListenerAdapter {
        final ProgressTrackerFragment fragment;
        final View container;

        public BarShowListener(ProgressTrackerFragment fragment, View container) {
            this.fragment = fragment;
            this.container = container;
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            // Visibility is restored at the start, or else after BarHideListener has run the
            // fade-in would animate a view that stays invisible.
            container.setVisibility(View.VISIBLE);
        }
    }
}
