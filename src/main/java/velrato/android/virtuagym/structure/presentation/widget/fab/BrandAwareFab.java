/*
 * A floating action button that tints its background with the colour from an injected ColorScheme
 * and can run an endless pulse animation. Each constructor injects dependencies unless the view is
 * in edit mode (the layout preview), so brandProvider stays unset there and onDraw skips the tint.
 * pulse grows the button to 1.35x over 300 ms through the view's property animator. When that
 * ends, an AnimatorSet shrinks it back to 1x over 300 ms, and its end listener calls pulse again
 * as long as repeating is true.
 */
package velrato.android.virtuagym.structure.presentation.widget.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import javax.inject.Inject;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.color.ColorAlpha;
import velrato.android.virtuagym.injection.ComponentFactory;

public class BrandAwareFab extends FloatingActionButton {

    /**
     * Only assigned by inject(), which is skipped in edit mode, so it must not be read in that
     * mode.
     */
    @Inject public ColorScheme brandProvider;
    public ViewPropertyAnimator animator;
    /**
     * Read when each shrink finishes to decide whether another pulse cycle starts.
     */
    public boolean repeating;

    public BrandAwareFab(Context context) {
        super(context);
        inject();
    }

    public BrandAwareFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public BrandAwareFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            // The tint is applied on every draw outside edit mode, so the button follows whatever
            // colour brandProvider returns at that time.
            setBackgroundTintList(ColorStateList.valueOf(brandProvider.getColor()));
        }
        // The ripple colour is white passed through ColorAlpha.withAlphaPercent with 25, and it is
        // set in edit mode as well.
        setRippleColor(ColorAlpha.withAlphaPercent(Color.WHITE, 25));
    }

    private void inject() {
        if (!isInEditMode()) {
            ComponentFactory.createViewComponent(this).inject(this);
        }
    }

    public final void pulse(final int delay) {
        repeating = true;
        // Resetting the scale to 1 makes each cycle start from normal size, even if an earlier
        // animation stopped partway.
        setScaleX(1);
        setScaleY(1);
        animator = animate();
        // animate() hands back the view's shared animator, which keeps its listener between runs,
        // so the old listener is cleared before the new animation is configured.
        animator.setListener(null);
        // The start delay is applied on every cycle: with delay 500, each cycle waits 500 ms,
        // grows for 300 ms and shrinks for 300 ms, a period of 1100 ms.
        animator.scaleX(1.35f)
                .scaleY(1.35f)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setStartDelay(delay)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ObjectAnimator drives the scaleX and scaleY properties by name, starting
                        // from the 1.35 value that the grow step reached.
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(BrandAwareFab.this, "scaleX", 1.35f, 1f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(BrandAwareFab.this, "scaleY", 1.35f, 1f);

                        AnimatorSet scaleDown = new AnimatorSet();
                        scaleDown.playTogether(scaleDownX, scaleDownY);
                        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDown.setDuration(300);
                        scaleDown.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // repeating is checked only after the shrink, so a cycle that has
                                // started always returns the button to 1x.
                                if (repeating) {
                                    pulse(delay);
                                }
                            }

                            @Override
                            public void onAnimationStart(Animator animator) { }

                            @Override
                            public void onAnimationCancel(Animator animator) { }

                            @Override
                            public void onAnimationRepeat(Animator animator) { }

                        });
                        scaleDown.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

    }


}
