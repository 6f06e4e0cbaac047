package velrato.android.common.structure.presentation.widget.tooltip.view;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipViewImpl;

/**
 * A tooltip shown next to an anchor view: a rounded box with the text and an optional arrow
 * pointing at the anchor. Fill the builder, complete it with build() and show the result of
 * create().
 */
public final class Tooltip {

    /**
     * Turns on the debug log of the tooltip views.
     */
    public static boolean dbg = false;

    /**
     * The side of the anchor that the tooltip is shown on; CENTER covers the anchor's middle.
     */
    public enum TooltipPosition {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /**
     * Told when a tooltip was shown and when it closed; clicked is true when a touch inside the
     * tooltip closed it.
     */
    public interface Callback {
        void onClosed(boolean clicked);

        void onShown();
    }

    /**
     * A created tooltip.
     */
    public interface Listener {
        void show();

        void hide();
    }

    /**
     * How touches close a tooltip: flags of the constants below.
     */
    public static final class Options {
        public static final int TOUCH_INSIDE = 2;
        public static final int TOUCH_OUTSIDE = 4;
        public static final int CONSUME_INSIDE = 8;
        public static final int CONSUME_OUTSIDE = 16;

        public int flags;
    }

    public static final class Builder {
        public final int id;
        public Point anchorPoint;
        public View anchorView;
        public TooltipPosition position = TooltipPosition.BOTTOM;
        public int closeFlags = Options.TOUCH_INSIDE | Options.TOUCH_OUTSIDE;
        public long delay;
        public Callback callback;
        public int maxWidth;
        public CharSequence text;
        public boolean dismissOnClick;
        public boolean showArrow = true;
        public int defStyleAttr;
        public int defStyleRes;
        public boolean completed;

        public Builder(int id) {
            this.id = id;
        }

        public void ensureNotCompleted() {
            if (completed) {
                throw new IllegalStateException("Builder cannot be modified");
            }
        }

        /**
         * Completes the builder; a centred tooltip never gets an arrow.
         */
        public Builder build() {
            ensureNotCompleted();
            completed = true;
            showArrow = showArrow && position != TooltipPosition.CENTER;
            return this;
        }
    }

    private Tooltip() {
    }

    public static Listener create(Context context, Builder builder) {
        return new TooltipViewImpl(context, builder);
    }
}
