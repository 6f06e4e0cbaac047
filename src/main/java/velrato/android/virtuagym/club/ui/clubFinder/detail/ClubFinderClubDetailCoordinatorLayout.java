/*
 * Slides the whole club detail panel vertically by rewriting its own top edge between three
 * offsets: screen height (opening, hidden), screen height minus the app bar height (minimal) and
 * zero (full). The first layout pass installs a custom app bar behavior and jumps to the hidden
 * offset. After that, each public getter builds an unstarted animator for one transition. Each
 * transition ends by writing state and savedTop; onLayout reapplies savedTop and the behavior
 * reads both.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;

import velrato.android.common.structure.presentation.animation.HslColorAnimator;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout for the club detail in the club finder. Includes (among others) :
 * - a CollapsingToolbarLayout that can display a banner
 * <p/>
 * The layout animates between an opening, a minimal and a full state.
 */
public class ClubFinderClubDetailCoordinatorLayout extends CoordinatorLayout {

    /**
     * Created and attached in the first onLayout, and null before it. The full-mode sets, whose
     * listeners set its animating flag, must therefore not run before the first layout.
     */
    private ClubFinderClubDetailLayoutBehavior layoutBehavior;

    // 0: opening, 1: minimal, 2: full
    int state = 0;

    /**
     * Assigned by the generated view binding and set back to null by its unbind, hence the null
     * checks in several animator listeners.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.cover_image)
    View mCoverImage;
    @BindView(R.id.cover_image_overlay)
    View mCoverImageOverlay;
    @BindView(R.id.cover_image_shadow)
    View mCoverImageShadow;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    private boolean initialized;

    /**
     * Top offset that leaves only the app bar visible at the bottom of the screen; for example, a
     * 1920 px screen and a 600 px app bar give 1320.
     */
    private int collapsedTop;
    private int screenHeight;

    /**
     * Top edge recorded at the end of each transition and reapplied on every layout pass. It is
     * unboxed there, so it must be set first.
     */
    Integer savedTop;

    public ClubFinderClubDetailCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writing the saved offset back before laying out the children keeps the animated position
     * from being undone by the top the parent assigns.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (isInEditMode()) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        if (!initialized) {
            // This will be executed only once.
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Seeded with the current top so this pass already has a value before the hiding set
            // ends and records the new offset.
            savedTop = getTop();

            View appBarLayout = findViewById(R.id.appbar);
            // Swaps in the custom behavior; reassigning the params makes the app bar request a new
            // layout.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            layoutBehavior = new ClubFinderClubDetailLayoutBehavior();
            params.setBehavior(layoutBehavior);
            appBarLayout.setLayoutParams(params);

            // Needs the bound app bar, so bindings must be in place before the first layout. Its
            // measured height is available because measurement precedes layout.
            collapsedTop = (screenHeight - mAppBarLayout.getMeasuredHeight());

            // Start with the club detail hidden.
            ValueAnimator coordinatorTopAnimator = animateTop(this, screenHeight);
            ValueAnimator coverImageTopAnimator = animateTop(mCoverImage, mCoverImage.getMeasuredHeight());
            ValueAnimator overlayAnimator = createOverlayAlphaAnimator(false);
            ValueAnimator toolbarAnimator = createToolbarTitleAnimator(false);
            ValueAnimator shadowAnimator = createShadowAlphaAnimator(false);

            AnimatorSet set = new AnimatorSet();
            // A 10 ms set acts as a near-immediate jump to the hidden opening state.
            set.setDuration(10);
            set.playTogether(coordinatorTopAnimator,
                    coverImageTopAnimator,
                    overlayAnimator,
                    toolbarAnimator,
                    shadowAnimator);
            set.addListener(new AnimatorEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    state = 0;
                    // Keep the toolbar hidden while the club detail is in the opening state.
                    mToolbar.setVisibility(INVISIBLE);
                    savedTop = getTop();
                }
            });
            set.start();
            initialized = true;
        }
        setTop(savedTop);
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Moves only the panel, over the default animator duration. Each frame re-pins the cover image
     * at its own height so it stays hidden while the panel rises; the end listener records state 1
     * and the new top.
     */
    public ValueAnimator getOpeningToMinimalAnimator() {
        ValueAnimator coordinatorTopAnimator = animateTop(this, collapsedTop);
        coordinatorTopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCoverImage.setTop(mCoverImage.getMeasuredHeight());
            }
        });
        coordinatorTopAnimator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = 1;
                savedTop = getTop();
            }
        });
        return coordinatorTopAnimator;
    }

    /**
     * The three play calls add five animators with no ordering between them, so all start together
     * and share the 450 ms duration and interpolator. The panel and cover image slide to zero
     * while the overlay, title and shadow move to their full-mode values.
     */
    public AnimatorSet getOpeningToFullAnimatorSet() {
        List<Animator> animations = new ArrayList<>();

        ValueAnimator coordinatorTopAnimator = animateTop(this, 0);
        ValueAnimator coverImageTopAnimator = animateTop(mCoverImage, 0);
        ValueAnimator overlayAnimator = createOverlayAlphaAnimator(true);
        ValueAnimator toolbarAnimator = createToolbarTitleAnimator(true);
        ValueAnimator shadowAnimator = createShadowAlphaAnimator(true);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(450);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(coordinatorTopAnimator, coverImageTopAnimator);
        set.playTogether(overlayAnimator, toolbarAnimator);
        set.play(shadowAnimator);
        set.addListener(new AnimatorEndAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Raised for the whole slide so the behavior ignores nested scrolls that would
                // move the panel at the same time.
                layoutBehavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = 2;
                savedTop = getTop();

                ValueAnimator toolbarAnimator = animateTop(mToolbar, 0);
                toolbarAnimator.setDuration(250);
                toolbarAnimator.addListener(new AnimatorEndAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // We need to show the entire toolbar.
                        mToolbar.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutBehavior.animating = false;
                    }
                });
                // Shows the toolbar, which has been hidden since the opening state; clearing the
                // flag lets the behavior handle nested scrolling again.
                mToolbar.setVisibility(VISIBLE);
                layoutBehavior.animating = false;
            }
        });
        return set;
    }

    /**
     * Slides back below the screen over the default duration without touching the behavior's
     * animating flag; the end listener records state 0 and hides the toolbar.
     */
    public ValueAnimator getMinimalToOpeningAnimator() {
        ValueAnimator coordinatorTopAnimator = animateTop(this, screenHeight);
        coordinatorTopAnimator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = 0;
                savedTop = getTop();
                mToolbar.setVisibility(INVISIBLE);
            }
        });
        return coordinatorTopAnimator;
    }

    /**
     * Same animators, timing and end handling as the opening-to-full set, apart from the early
     * return.
     */
    public AnimatorSet getMinimalToFullAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(450);

        // The cover image might not have been bound yet.
        if (mCoverImage == null) {
            // The set has no children and no listener, so starting it leaves state and savedTop
            // unchanged.
            return set;
        }

        ValueAnimator coordinatorTopAnimator = animateTop(this, 0);
        ValueAnimator coverImageTopAnimator = animateTop(mCoverImage, 0);
        ValueAnimator overlayAnimator = createOverlayAlphaAnimator(true);
        ValueAnimator toolbarAnimator = createToolbarTitleAnimator(true);
        ValueAnimator shadowAnimator = createShadowAlphaAnimator(true);

        set.playTogether(coordinatorTopAnimator, coverImageTopAnimator);
        set.playTogether(overlayAnimator, toolbarAnimator);
        set.play(shadowAnimator);
        set.addListener(new AnimatorEndAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                layoutBehavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = 2;
                savedTop = getTop();

                // We need to show the entire toolbar.
                ValueAnimator toolbarAnimator = animateTop(mToolbar, 0);
                toolbarAnimator.setDuration(250);
                toolbarAnimator.addListener(new AnimatorEndAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mToolbar.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutBehavior.animating = false;
                    }
                });
                mToolbar.setVisibility(VISIBLE);
                layoutBehavior.animating = false;
            }
        });
        return set;
    }

    /**
     * The panel slides to the minimal offset and the cover image moves down by the app bar height,
     * while the overlay, title and shadow run back toward their opening values. All five start
     * together for 450 ms.
     */
    public AnimatorSet getFullToMinimalAnimatorSet() {
        ValueAnimator coordinatorTopAnimator = animateTop(this, collapsedTop);
        ValueAnimator coverImageTopAnimator = animateTop(mCoverImage, mAppBarLayout.getMeasuredHeight());
        ValueAnimator overlayAnimator = createOverlayAlphaAnimator(false);
        ValueAnimator toolbarAnimator = createToolbarTitleAnimator(false);
        ValueAnimator shadowAnimator = createShadowAlphaAnimator(false);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(450);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.playTogether(coordinatorTopAnimator, coverImageTopAnimator);
        set.playTogether(overlayAnimator, toolbarAnimator);
        set.play(shadowAnimator);

        set.addListener(new AnimatorEndAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                layoutBehavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = 1;
                savedTop = getTop();

                if (mToolbar != null) {
                    mToolbar.setVisibility(INVISIBLE);
                }
                layoutBehavior.animating = false;
            }
        });
        return set;
    }

    /**
     * Same as the full-to-minimal set, but it ends below the screen at state 0.
     */
    public AnimatorSet getFullToOpeningAnimatorSet() {
        ValueAnimator coordinatorTopAnimator = animateTop(this, screenHeight);
        ValueAnimator coverImageTopAnimator = animateTop(mCoverImage, (mAppBarLayout.getMeasuredHeight()));
        ValueAnimator overlayAnimator = createOverlayAlphaAnimator(false);
        ValueAnimator toolbarAnimator = createToolbarTitleAnimator(false);
        ValueAnimator shadowAnimator = createShadowAlphaAnimator(false);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(450);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.playTogether(coordinatorTopAnimator, coverImageTopAnimator);
        set.playTogether(overlayAnimator, toolbarAnimator);
        set.play(shadowAnimator);

        set.addListener(new AnimatorEndAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                layoutBehavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = 0;
                savedTop = getTop();
                mToolbar.setVisibility(INVISIBLE);
                layoutBehavior.animating = false;
            }
        });
        return set;
    }

    /**
     * setTop moves only the top edge, so the view's height changes with each frame. The start
     * value is read when the animator is created, not when it starts, so it must be built while
     * the view sits at its intended start; one started after the view has moved first jumps back.
     * Example: a panel at 1320 animated to 0 gets values falling from 1320 to 0.
     */
    final ValueAnimator animateTop(final View view, int top) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getTop(), top);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                view.setTop(val);
            }
        });
        return valueAnimator;
    }

    /**
     * Blends the expanded title color over a 0 to 1 run, and reverse swaps the colors. Toward full
     * mode, the title goes from the primary text color to white and becomes large text. Otherwise
     * it goes from white to the primary text color and becomes the subheading style.
     */
    private ValueAnimator createToolbarTitleAnimator(boolean reverse) {
        int from = ContextCompat.getColor(getContext(), android.R.color.white);
        int to = ContextCompat.getColor(getContext(), R.color.fg_text_primary);

        final int subheadingStyle;
        if (reverse) {
            subheadingStyle = android.R.style.TextAppearance_Large;
            int tmp = to;
            to = from;
            from = tmp;
        } else {
            subheadingStyle = R.style.TextSubHeading;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new HslColorAnimator(from, to) {

            private boolean appearanceSet;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                if (mCollapsingToolbarLayout == null) {
                    return;
                }
                mCollapsingToolbarLayout.setExpandedTitleColor(ColorUtils.HSLToColor(currentHsl));
                Float animatedValue = (Float) animation.getAnimatedValue();
                // The appearance changes once per animator, on the first frame above the midpoint;
                // a frame at exactly 0.5 does not switch it.
                if (!appearanceSet && animatedValue > 0.5) {
                    mCollapsingToolbarLayout.setExpandedTitleTextAppearance(subheadingStyle);
                    appearanceSet = true;
                }
            }
        });

        return valueAnimator;
    }

    private ValueAnimator createOverlayAlphaAnimator(final boolean reverse) {
        final int from = ContextCompat.getColor(getContext(), android.R.color.white);
        final int to = ContextCompat.getColor(getContext(), android.R.color.black);
        // With reverse, alpha runs from 1 down to 0.05 while the color goes from white to black.
        // Otherwise, alpha rises from 0.05 to 1 and the color goes from black to white.
        ValueAnimator valueAnimator = reverse ? ValueAnimator.ofFloat(1f, 0.05f) : ValueAnimator.ofFloat(0.05f, 1f);
        valueAnimator.addUpdateListener(new HslColorAnimator(reverse ? from : to, reverse ? to : from, true) {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);
                Float animatedValue = (Float) animation.getAnimatedValue();

                if (mCoverImageOverlay != null) {
                    mCoverImageOverlay.setBackgroundColor(ColorUtils.HSLToColor(currentHsl));
                    mCoverImageOverlay.setAlpha(animatedValue);
                }
            }
        });
        return valueAnimator;
    }

    private ValueAnimator createShadowAlphaAnimator(final boolean reverse) {
        // With reverse, the shadow fades out from 1 to 0 on the way to full mode; otherwise it
        // fades back in.
        ValueAnimator valueAnimator = reverse ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                if (mCoverImageShadow != null) {
                    mCoverImageShadow.setAlpha(animatedValue);
                }
            }
        });
        return valueAnimator;
    }

}
