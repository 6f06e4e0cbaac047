/*
 * Base holder for the vertical statistics list. Subclasses inflate their own card content and
 * implement bind for one ActivityStatisticsMonthItem subtype. The base class owns the date circle
 * with its day and month labels. animateIn grows the circle and turns the labels from the primary
 * colour to white. animateOut shrinks the circle, turns the labels back, and removes the circle
 * background once the shrink has finished. Both animations read the primary colour from the
 * injected colorScheme. trimTrailingZero is shared by subclasses for number formatting.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.animation.HslColorAnimator;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;

public abstract class ListItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.date_circle) View mDateCircle;
    @BindView((2131493018)) TextView mDateDay;
    @BindView((2131493019)) TextView mDateMonth;

    public ColorScheme colorScheme;

    public ListItemViewHolder(View view) {
        super(view);
        // colorScheme must be set before either animation starts, because getPrimaryColor
        // dereferences it.
        ActivityComponents.createViewComponent(view).inject(this);
        ButterKnife.bind(this, view);
    }

    public final void animateIn() {
        // Scales from 0 to full size around the circle's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // OvershootInterpolator makes the circle grow slightly past full size before settling at
        // 1.0.
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setDuration(250);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
                // The circle's background and tint are set when the scale starts, because
                // animateOut clears the background to 0.
                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
                mDateCircle.setBackgroundResource(R.drawable.activity_statistics_circle);
                mDateCircle.getBackground().setColorFilter(porterDuffColorFilter);
                int colorFrom = getPrimaryColor();
                // Two animators run from 0 to 1, one per label; each HslColorAnimator presumably
                // interpolates between the two colours and exposes the result as currentHsl.
                ValueAnimator valueAnimatorToHsl = ValueAnimator.ofFloat(0, 1);
                ValueAnimator valueAnimatorFromHsl = ValueAnimator.ofFloat(0, 1);
                int colorTo = mDateDay.getResources().getColor(android.R.color.white);
                valueAnimatorToHsl.addUpdateListener(new HslColorAnimator(colorFrom, colorTo, true) {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateDay.setTextColor(ColorUtils.HSLToColor(currentHsl));
                    }
                });

                // colorTo is reassigned for the month label's animator; it is again white, read
                // through the month view's resources.
                colorTo = mDateMonth.getResources().getColor(android.R.color.white);
                valueAnimatorFromHsl.addUpdateListener(new HslColorAnimator(colorFrom, colorTo, true) {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateMonth.setTextColor(ColorUtils.HSLToColor(currentHsl));
                    }
                });
                // Played together with the same 250 ms as the scale animation, so the colour
                // change and the growth end at the same time.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(valueAnimatorToHsl, valueAnimatorFromHsl);
                animatorSet.setDuration(250);
                animatorSet.start();
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        mDateCircle.startAnimation(scaleAnimation);
    }

    public final void animateOut() {
        // Mirror of animateIn: scales from full size down to 0 around the centre.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(250);
        // fillAfter keeps the circle at scale 0 after the animation ends, until the delayed
        // runnable clears it.
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
                int colorFrom = getPrimaryColor();

                ValueAnimator valueAnimatorToHsl = ValueAnimator.ofFloat(0, 1);
                ValueAnimator valueAnimatorFromHsl = ValueAnimator.ofFloat(0, 1);

                // Here white is the start colour and the primary colour is the target, the reverse
                // of animateIn.
                valueAnimatorToHsl.addUpdateListener(new HslColorAnimator(mDateDay.getResources().getColor(android.R.color.white), colorFrom) {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateDay.setTextColor(ColorUtils.HSLToColor(currentHsl));
                    }
                });
                valueAnimatorFromHsl.addUpdateListener(new HslColorAnimator(mDateMonth.getResources().getColor(android.R.color.white), colorFrom) {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateMonth.setTextColor(ColorUtils.HSLToColor(currentHsl));
                    }
                });

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(valueAnimatorToHsl, valueAnimatorFromHsl);
                animatorSet.setDuration(250);
                animatorSet.start();

                // The Handler uses the current thread's Looper. The 250 ms delay matches the scale
                // duration, so the cleanup runs when the shrink should have finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // If another animation, such as animateIn, replaced this one on the circle
                        // in the meantime, the cleanup is skipped so it does not undo the newer
                        // state.
                        if (mDateCircle.getAnimation() != scaleAnimation) {
                            return;
                        }
                        mDateCircle.clearAnimation();
                        // Clearing the animation would restore full scale, so the background is
                        // removed at the same time to keep the circle hidden.
                        mDateCircle.setBackgroundResource(0);
                    }
                }, 250L);
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        mDateCircle.startAnimation(scaleAnimation);
    }

    /**
     * Throws NullPointerException if colorScheme was never set.
     */
    final int getPrimaryColor() {
        return colorScheme.getColor();
    }

    // Drops a trailing ".0" or ",0" decimal from a formatted number
    static String trimTrailingZero(String value) {
        // String.replace removes every match, not only the suffix. %.1f output has a single
        // separator, so "3.0" becomes "3" and "3.5" stays unchanged.
        if (value.endsWith(".0")) {
            value = value.replace(".0", "");
        }
        if (value.endsWith(",0")) {
            value = value.replace(",0", "");
        }
        return value;
    }

    /**
     * Implementations cast item to their own subtype and fill the card content they inflated in
     * their constructor.
     */
    abstract void bind(ActivityStatisticsMonthItem item);

    /**
     * Inner class, created as holder.new ClickEvent(position) by ListItemClickListener.
     */
    final class ClickEvent {
        int position;

        protected ClickEvent(int position) {
            this.position = position;
        }
    }
}
