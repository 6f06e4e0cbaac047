/*
 * Drops confetti inside a RelativeLayout. Each ConfettiSpawner.call adds one ImageView with a
 * random confetti drawable just above the top edge at a random x. It animates the piece down to
 * the bottom with a random sideways drift, rotation, alpha and duration, and
 * ConfettiRemoveListener detaches the piece when its animation ends. The view owns a
 * CompositeSubscription, which ClearSubscriptionsAction empties. Spawning reads the measured size,
 * so it must run after layout.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import velrato.android.virtuagym.pro.freezlab.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ConfettiView extends RelativeLayout {
    final CompositeSubscription subscriptions;
    /**
     * Drawable ids for the four confetti shapes; ConfettiSpawner picks one per piece with a
     * uniform random index.
     */
    final int[] confettiImages;

    static final class ConfettiRemoveListener implements Animator.AnimatorListener {
        final ConfettiView confettiView;
        final ImageView view;

        ConfettiRemoveListener(ConfettiView confettiView, ImageView view) {
            this.confettiView = confettiView;
            this.view = view;
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Removing the finished piece keeps the layout from collecting one dead child for
            // every spawn.
            ImageView removeView = view;
            if (removeView != null) {
                confettiView.removeView((View) removeView);
            }
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
        }

        @Override
        public final void onAnimationStart(Animator animator) {
        }
    }


    static final class ConfettiSpawner<T> implements Action1 {

        final ConfettiView confettiView;

        @Override
        public final void call(Object ignored) {
            // A fresh Random is created on each call, and every random choice for this piece comes
            // from it.
            Random rnd = new Random();

            final ImageView confettiImageView = new ImageView(confettiView.getContext());
            Drawable image = confettiView.getResources().getDrawable(
                    confettiView.confettiImages[rnd.nextInt(confettiView.confettiImages.length)]);
            confettiImageView.setImageDrawable(image);

            confettiView.addView((View) confettiImageView);

            // Measured width must be positive: Random.nextInt throws IllegalArgumentException on
            // zero, which is what an unlaid-out view reports.
            int startPositionX = rnd.nextInt(confettiView.getMeasuredWidth());
            confettiImageView.setTranslationX(startPositionX);
            // Starts 100 pixels above the top edge, so the piece slides into view rather than
            // popping in.
            confettiImageView.setTranslationY(-100);
            // nextInt(3) yields 0, 1 or 2, so alpha is 0.3, 0.4 or 0.5.
            float alpha = 0.3f + (rnd.nextInt(3) / 10f);
            confettiImageView.setAlpha(alpha);

            int horizontalTravel = confettiView.getMeasuredWidth() / 10;
            // Gives a drift in [-h, h] where h is a tenth of the width; for width 500, h is 50,
            // nextInt(101) gives 0..100, and subtracting 50 leaves -50..50 around the start x.
            float translateX = startPositionX + rnd.nextInt(horizontalTravel + 1 - -horizontalTravel) + -horizontalTravel;

            // Each fall lasts between 1200 and 1699 ms.
            int duration = 1200 + rnd.nextInt(500);

            confettiImageView
                .animate()
                .setDuration(duration)
                .translationY(confettiView.getMeasuredHeight())
                .setInterpolator(new LinearInterpolator())
                .translationX(translateX)
                .rotation(rnd.nextInt(360))
                .setListener(new ConfettiRemoveListener(confettiView, confettiImageView))
                .start();
        }

        ConfettiSpawner(ConfettiView confettiView) {
            this.confettiView = confettiView;
        }
    }

    /**
     * Shared instance of an Action1 that ignores its value.
     */
    static final class NoOpAction<T> implements Action1 {
        public static final NoOpAction INSTANCE;

        static {
            NoOpAction noOpAction = new NoOpAction();
            INSTANCE = noOpAction;
        }

        @Override
        public final void call(Object ignored) {
        }
    }

    /**
     * Calling clear() on CompositeSubscription unsubscribes every held subscription but leaves the
     * composite usable for new additions, unlike unsubscribe().
     */
    static final class ClearSubscriptionsAction extends Lambda implements Function1 {
        final ConfettiView confettiView;

        @Override
        public final Object invoke(Object obj) {
            confettiView.subscriptions.clear();
            return Unit.INSTANCE;
        }

        ClearSubscriptionsAction(ConfettiView confettiView) {
            super(1);
            this.confettiView = confettiView;
        }
    }

    public ConfettiView(Context context) {
        super(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        subscriptions = new CompositeSubscription();
        confettiImages = new int[] {
            R.drawable.confetti_line,
            R.drawable.confetti_circle,
            R.drawable.confetti_plus,
            R.drawable.confetti_stip
        };
    }

    public final int[] getImages() {
        return confettiImages;
    }
}
