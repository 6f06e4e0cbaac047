/*
 * Draws one tooltip as a full-window layer: a TextView whose background is a TooltipDrawable,
 * placed beside an anchor. show adds the layer to the activity's decor view, right away or after
 * the builder's delay, and hide or a touch takes it off again. The showing flag is shared by show,
 * the delayed attach and close, so a hide during the delay cancels the attach. onMeasure gives the
 * layer the whole size and the text at most that size; onLayout then works out the anchor, places
 * the text by position, keeps it inside the layer and tells the drawable where the arrow points.
 */
package velrato.android.common.structure.presentation.widget.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip;
import velrato.android.library.resources.R;

/**
 * The view of one tooltip: it covers the activity window and places the text box beside the
 * anchor, on the side the builder asks for, kept inside the window. Touches close it as the
 * builder's close flags say.
 */
public final class TooltipViewImpl extends FrameLayout implements Tooltip.Listener {
    private static final String TAG = "TooltipViewImpl";

    private final Tooltip.Builder builder;
    private final TooltipDrawable drawable;
    private final TextView textView;
    private final Rect anchorRect = new Rect();
    private final Rect textRect = new Rect();
    /**
     * True from show until close, including the wait before a delayed attach.
     */
    private boolean showing;

    public TooltipViewImpl(Context context, Tooltip.Builder builder) {
        super(context);
        this.builder = builder;

        // Padding and text colour come from the builder's default style, falling back to 16 px and
        // opaque white; recycle releases the array.
        TypedArray styledAttributes = context.getTheme()
                .obtainStyledAttributes(null, R.styleable.TooltipLayout, builder.defStyleAttr, builder.defStyleRes);
        int padding = styledAttributes.getDimensionPixelSize(R.styleable.TooltipLayout_ttlm_padding, 16);
        int textColor = styledAttributes.getColor(R.styleable.TooltipLayout_ttlm_textColor, 0xffffffff);
        styledAttributes.recycle();

        drawable = new TooltipDrawable(context, builder);
        drawable.position = builder.position;
        // The arrow is drawn in the inset margin, so the margin is only kept when there is an arrow.
        drawable.inset = builder.showArrow ? padding / 2 : 0;
        // Derived from the inset, scaled by the drawable's arrowRatio, halved and rounded.
        drawable.arrowHalfWidth = Math.round(drawable.inset * drawable.arrowRatio / 2f);

        textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(textColor);
        // With padding 16 and an arrow the inset is 8, giving 24 left and right and 16 top and
        // bottom; without an arrow, 16 and 8.
        textView.setPadding(padding + drawable.inset, padding / 2 + drawable.inset, padding + drawable.inset, padding / 2 + drawable.inset);
        // A maxWidth of zero or less leaves the width bounded only by the window.
        if (builder.maxWidth > 0) {
            textView.setMaxWidth(builder.maxWidth);
        }
        textView.setBackground(drawable);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        // A second show while shown or waiting is ignored.
        if (showing) {
            return;
        }
        // Walks through context wrappers; without an activity there is no window to attach to, so
        // nothing is shown.
        final Activity activity = findActivity(getContext());
        if (activity == null) {
            TooltipUtils.log(TAG, Log.WARN, "no activity to show tooltip %d in", builder.id);
            return;
        }
        // Set before the delay so that close can cancel a pending attach.
        showing = true;
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        Runnable attach = new Runnable() {
            @Override
            public void run() {
                // hide() may have come before the delay ran out.
                if (!showing || getParent() != null) {
                    return;
                }
                // Matching the parent lets onTouchEvent see touches anywhere in the window, not
                // just on the text.
                root.addView(TooltipViewImpl.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (builder.callback != null) {
                    builder.callback.onShown();
                }
            }
        };
        if (builder.delay > 0) {
            // The delay is in milliseconds, posted on the decor view.
            root.postDelayed(attach, builder.delay);
        } else {
            attach.run();
        }
    }

    @Override
    public void hide() {
        close(false);
    }

    private void close(boolean clicked) {
        if (!showing) {
            return;
        }
        showing = false;
        boolean attached = getParent() != null;
        if (attached) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // onClosed is only reported for a tooltip that was attached; one hidden during its delay
        // reports neither shown nor closed.
        if (attached && builder.callback != null) {
            builder.callback.onClosed(clicked);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN decides closing; other actions are never consumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int flags = builder.closeFlags;
        // The hit rect is in this layer's coordinates, the same as the event's.
        textView.getHitRect(textRect);
        boolean inside = textRect.contains((int) event.getX(), (int) event.getY());
        if (inside) {
            // Closing from inside counts as a click, whether through TOUCH_INSIDE or
            // dismissOnClick.
            if ((flags & Tooltip.Options.TOUCH_INSIDE) != 0 || builder.dismissOnClick) {
                close(true);
            }
            // Returning false leaves the touch to the views under the tooltip; the default flags
            // close on any touch but consume none.
            return (flags & Tooltip.Options.CONSUME_INSIDE) != 0;
        }
        if ((flags & Tooltip.Options.TOUCH_OUTSIDE) != 0) {
            close(false);
        }
        return (flags & Tooltip.Options.CONSUME_OUTSIDE) != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST lets the text wrap to fit the window instead of filling it.
        textView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        findAnchor();

        int x;
        int y;
        switch (builder.position) {
            case TOP:
                x = anchorRect.centerX() - width / 2;
                y = anchorRect.top - height;
                break;
            case LEFT:
                x = anchorRect.left - width;
                y = anchorRect.centerY() - height / 2;
                break;
            case RIGHT:
                x = anchorRect.right;
                y = anchorRect.centerY() - height / 2;
                break;
            case CENTER:
                x = anchorRect.centerX() - width / 2;
                y = anchorRect.centerY() - height / 2;
                break;
            case BOTTOM:
            default:
                x = anchorRect.centerX() - width / 2;
                y = anchorRect.bottom;
                break;
        }
        // Keeps the text inside the layer: with width 1080 and text width 400, an x of -50 becomes
        // 0 and an x of 900 becomes 680.
        x = Math.max(0, Math.min(x, (right - left) - width));
        y = Math.max(0, Math.min(y, (bottom - top) - height));

        if (builder.showArrow) {
            // The arrow tip points at the anchor's centre, relative to the inset box.
            drawable.anchor = new Point(anchorRect.centerX() - x - drawable.inset, anchorRect.centerY() - y - drawable.inset);
        }
        textView.layout(x, y, x + width, y + height);
    }

    /**
     * The anchor's bounds in this view's coordinates; an anchor point stands for an empty rect.
     */
    private void findAnchor() {
        int[] own = new int[2];
        getLocationOnScreen(own);
        // An anchor view wins over an anchor point; with neither, the whole layer is the anchor,
        // so CENTER centres the text in the window.
        if (builder.anchorView != null) {
            int[] location = new int[2];
            builder.anchorView.getLocationOnScreen(location);
            anchorRect.set(location[0] - own[0], location[1] - own[1],
                    location[0] - own[0] + builder.anchorView.getWidth(), location[1] - own[1] + builder.anchorView.getHeight());
        } else if (builder.anchorPoint != null) {
            // The point is in screen coordinates and becomes an empty rect at that spot in this
            // layer's coordinates.
            anchorRect.set(builder.anchorPoint.x - own[0], builder.anchorPoint.y - own[1],
                    builder.anchorPoint.x - own[0], builder.anchorPoint.y - own[1]);
        } else {
            anchorRect.set(0, 0, getWidth(), getHeight());
        }
    }

    private static Activity findActivity(Context context) {
        // Stops at the first Activity; a context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
