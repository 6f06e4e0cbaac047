/*
 * Runs the onboarding screen. It starts in an optional welcome state, where the pager sits below
 * the screen and the FAB pulses, and then shows a pager of input pages that the FAB advances. The
 * first FAB tap stops the pulse, slides the pager up, moves the FAB up and sets fabAnimated;
 * FabAnimationListener then finishes that transition. Later taps validate pages: on the last page
 * the activity finishes only if every unlocked page is valid, and otherwise it jumps to the first
 * invalid page. Elsewhere, a valid current page unlocks and opens the next one. A page-change
 * listener keeps the breadcrumb checks and FAB icon in step with the pager.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.BaseOnboardingPage;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseToolbarActivity {
    private static final String EXTRA_SHOW_WELCOME = "extra_show_welcome";

    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public ImageLoader imageLoader;
    @Inject public PixelConverter dpConverter;
    @Inject public OnboardingPagerAdapter pagerAdapter;

    @BindView(R.id.root) View mRoot;
    @BindView(R.id.fab) BrandAwareFab mFab;
    @BindView(R.id.onboarding_instruction) TextView mOnboardingInstructionText;
    @BindView(R.id.welcome) TextView mWelcomeText;
    @BindView(R.id.club_logo) ImageView mClubLogo;
    @BindView(R.id.pager) OnboardingViewPager mViewPager;
    @BindView(R.id.breadcrumbs) OnboardingBreadcrumbView mOnboardingBreadcrumbView;

    /**
     * False until the first FAB tap; it switches onFabClicked from the welcome animation to page
     * navigation.
     */
    boolean fabAnimated = false;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        // createIntent always sets the flag, and onCreate also defaults it to true, so the welcome
        // state shows unless an intent explicitly passes false.
        intent.putExtra(EXTRA_SHOW_WELCOME, true);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        // Views are bound before anything below reads mRoot, mFab or mViewPager, and injection
        // must precede the use of pagerAdapter, analyticsTracker and dpConverter.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        boolean showWelcome = getIntent().getBooleanExtra(EXTRA_SHOW_WELCOME, true);

        setupStatusBar();
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the root gets top padding equal to the status bar height.
            mRoot.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        mFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent)));
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFabClicked();
            }
        });

        if (showWelcome) {
            // The pulse runs only in welcome mode; the first tap in onFabClicked cancels it
            // through mFab.animator and clears mFab.repeating.
            mFab.pulse(5000);
        }

        mClubLogo.setImageResource(R.drawable.img_branding_logo);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every selection the breadcrumbs are updated, and the FAB shows the done icon
                // on the last page and the forward arrow on any other page.
                mOnboardingBreadcrumbView.updateChecks(position);

                if (mViewPager.isOnLastPage()) {
                    mFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_white_24dp));
                } else {
                    mFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_forward_white_24dp));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        List<BaseOnboardingPage> pages = new ArrayList<>();
        UserDetailsPage userDetailsPage = new UserDetailsPage();
        pages.add(userDetailsPage);
        // Only one page is built, so the offscreen limit is 1 and the pager starts on its last
        // page.
        mViewPager.setOffscreenPageLimit(pages.size());
        OnboardingPagerAdapter adapter = mViewPager.getAdapter();
        // The list is assigned after setAdapter, so notifyDataSetChanged is needed for the pager
        // to see it; the adapter's getCount still follows lastVisiblePage, not the list size.
        adapter.pages = pages;
        adapter.notifyDataSetChanged();

        // Move the pager off screen so it can be animated in.
        if (showWelcome) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point currentScreenSize = new Point();
            display.getSize(currentScreenSize);
            // The translation equals the display height, for example 1920 px on a 1080x1920
            // display, so the pager starts just below the visible area until the first tap
            // animates it to 0.
            mViewPager.setTranslationY(currentScreenSize.y);
        }

        // 1 matches the single page added above; the two must change together.
        mOnboardingBreadcrumbView.setAmount(1);

        if (showWelcome) {
            analyticsTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.WELCOME));
        }
    }

    private void onFabClicked() {
        if (fabAnimated) {
            if (mViewPager.isOnLastPage()) {
                boolean allPagesValid = true;
                // The loop bound is adapter.getCount(), which is lastVisiblePage + 1, so only
                // pages already unlocked are validated.
                for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
                    if (!mViewPager.isPageValid(i)) {
                        allPagesValid = false;
                        break;
                    }
                }
                if (allPagesValid) {
                    finish();
                } else {
                    // Go to the first page that is not valid
                    for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
                        if (!mViewPager.isPageValid(i)) {
                            mViewPager.goToPage(i);
                            break;
                        }
                    }
                }
            } else if (mViewPager.isPageValid(mViewPager.getCurrentItem())) {
                // Trace with three pages on page 0: nextPage is 1, which is less than 3. If
                // lastVisiblePage is 0 it becomes 1, and notifyDataSetChanged makes getCount
                // return 2, so page 1 exists before goToPage moves to it.
                int nextPage = mViewPager.getCurrentItem() + 1;
                if (nextPage < mViewPager.getTotalCount()) {
                    OnboardingPagerAdapter adapter = mViewPager.getAdapter();
                    if (nextPage > adapter.lastVisiblePage && nextPage < adapter.pages.size()) {
                        adapter.lastVisiblePage = nextPage;
                        adapter.notifyDataSetChanged();
                    }
                    mViewPager.goToPage(nextPage);
                }
            }
        } else {
            // Stop the pulse animation of the fab
            if (mFab.animator != null) {
                // A zero start delay followed by cancel stops the pulse whether it is waiting to
                // start or already running.
                mFab.animator.setStartDelay(0);
                mFab.animator.cancel();
                mFab.animator.setListener(null);
            }
            // The cancel can leave the FAB at any point of the pulse, so both scales are reset to
            // 1 and the view is redrawn.
            mFab.setScaleX(1.0f);
            mFab.setScaleY(1.0f);
            mFab.invalidate();
            mFab.repeating = false;

            mViewPager.animate().setDuration(300).translationY(0).setInterpolator(new DecelerateInterpolator());
            // The FAB rises by 72dp converted to pixels over the same 300 ms as the pager slide,
            // and FabAnimationListener takes over when it ends.
            mFab.animate().setDuration(300).translationY(-dpConverter.toPixels(72)).scaleY(1.0f).scaleX(1.0f)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new FabAnimationListener(this));
            // This is set immediately, not when the animation ends, so a second tap during the
            // slide already goes to page navigation.
            fabAnimated = true;
        }

        // This runs after either branch, so the done icon also appears on the first tap when the
        // only page is already the last.
        if (mViewPager.isOnLastPage()) {
            mFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_white_24dp));
        }
    }
}
