/*
 * Draws a filled circle in the current zone colour, centred in the view, whose radius is half the
 * smaller side scaled by a ValueAnimator between 0.7 and 1. start and stop create and drop the
 * animator, while attach and detach cancel and restart an existing one, so the beat runs only
 * while the dot is both started and on screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

/**
 * A dot in the colour of a heart rate zone that beats (grows and shrinks) while started.
 */
public class HeartRatePulseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator beat;
    /**
     * Resting size, restored by stop.
     */
    private float scale = 0.7f;

    public HeartRatePulseView(Context context) {
        super(context);
    }

    public HeartRatePulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZone(HeartRateZone zone) {
        paint.setColor(zone.getColor());
        invalidate();
    }

    public void start() {
        // Ignores a repeated start so that only one animator drives scale.
        if (beat != null) {
            return;
        }
        beat = ValueAnimator.ofFloat(0.7f, 1f);
        // Each half swing takes 500 ms and reverses forever, so one grow-and-shrink takes one
        // second.
        beat.setDuration(500);
        beat.setRepeatMode(ValueAnimator.REVERSE);
        beat.setRepeatCount(ValueAnimator.INFINITE);
        beat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        beat.start();
    }

    public void stop() {
        if (beat != null) {
            beat.cancel();
            beat = null;
        }
        scale = 0.7f;
        invalidate();
    }

    /**
     * True from start until stop, even while the view is detached.
     */
    public boolean isBeating() {
        return beat != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A beat cancelled on detach keeps its animator, so reattaching starts it again.
        if (beat != null && !beat.isStarted()) {
            beat.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (beat != null) {
            // Cancels without clearing beat, unlike stop, so onAttachedToWindow can restart it.
            beat.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In a 200 by 100 view the base radius is 50, so the dot swings between 35 and 50.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * scale, paint);
    }
}
