/*
 * A floating label that marks a tapped graph point, showing two lines of text and optional edit
 * and delete icons. Its position and background are chosen in showAt from the anchor point and the
 * callout's own measured size. A global layout listener caches that size after each layout pass
 * and replays showAt with the last anchor, so a call made before measurement, or before the
 * content changed size, is corrected on the next layout. Edit and delete clicks are forwarded to a
 * CallOutListener once setListener has been called.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.library.resources.R;

public class CallOut extends RelativeLayout {

    /**
     * Anchor point from the latest showAt call, kept so the layout listener can reposition the
     * callout after its size changes.
     */
    private float lastX;
    private float lastY;

    private CallOutListener listener;

    private final LinearLayout calloutContainer;
    private final TextView primaryValue;
    private final TextView secondaryValue;
    final LinearLayout modifyControls;
    private final ImageView editButton;
    private final ImageView deleteButton;

    /**
     * Size cached from the last layout pass; both are zero until the first layout, so showAt then
     * positions the callout as if it had no size.
     */
    private int measuredHeight;
    private int measuredWidth;

    public CallOut(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent and then added as this layout's child, which places all the
        // callout content inside this view.
        View root = inflate(context, R.layout.callout, null);

        calloutContainer = (LinearLayout) root.findViewById(R.id.callout_container);
        primaryValue = (TextView) root.findViewById(R.id.primary_value);
        secondaryValue = (TextView) root.findViewById(R.id.secondary_value);
        modifyControls = (LinearLayout) root.findViewById(R.id.modify_controls);
        editButton = (ImageView) root.findViewById(R.id.edit);
        deleteButton = (ImageView) root.findViewById(R.id.delete);

        addView(root);

        // This fires after every layout pass, not just the first. Re-measuring and replaying
        // showAt keeps the position right when the text changes or the modify controls are shown
        // or removed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredHeight = getMeasuredHeight();
                measuredWidth = getMeasuredWidth();
                showAt(lastX, lastY);
            }
        });

        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener is called, taps on the icons do nothing.
                if (listener != null) {
                    listener.onEdit();
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        // SRC_IN recolours every opaque pixel of both icons to the secondary text colour while
        // keeping their shapes.
        int iconColor = getResources().getColor(R.color.fg_text_secondary);
        editButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        deleteButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }

    public void setPrimaryValue(String text) {
        primaryValue.setText(text);
    }

    public void setSecondaryValue(String text) {
        secondaryValue.setText(text);
    }

    /**
     * CallOutListener interface, defines callback methods for events triggered by the callout.
     */
    interface CallOutListener {
        void onEdit();
        void onDelete();
    }

    /**
     * Places the callout next to (x, y) and picks a matching background. Horizontally, the left
     * edge is put at x near the left side of the screen, the right edge at x near the right side,
     * and the callout is centred on x elsewhere. For example, with width 200, x = 500 and no edge
     * nearby, xPos = 400. The left test is checked first, so it wins if both are true.
     */
    public final void showAt(float x, float y) {
        lastX = x;
        lastY = y;

        float xPos;
        float yPos;

        float width = measuredWidth;
        float height = measuredHeight;

        boolean nearLeft = isNearLeft(x);
        boolean nearRight = isNearRight(x);
        boolean nearTop = isNearTop(y);

        if (nearLeft) {
            xPos = x;
        } else if (nearRight) {
            xPos = x - width;
        } else {
            xPos = x - width / 2f;
        }

        // With the point near the top, the callout goes below it. Otherwise it goes above, leaving
        // a gap of margin. For example, with height 80, margin 16 and y = 300, yPos = 300 - 80 -
        // 16 = 204.
        float margin = getResources().getDimensionPixelSize(R.dimen.content_spacing);

        if (nearTop) {
            yPos = y + margin;
        } else {
            yPos = y - height - margin;
        }

        int backgroundId;

        // The drawable is chosen from the same horizontal and vertical cases used for the
        // position, so the background matches where the callout sits.
        if (nearLeft) {
            backgroundId = nearTop
                            ? R.drawable.callout_left_top
                            : R.drawable.callout_left_bottom;
        } else if (nearRight) {
            backgroundId = nearTop
                            ? R.drawable.callout_right_top
                            : R.drawable.callout_right_bottom;
        } else {
            backgroundId = nearTop
                            ? R.drawable.callout_middle_top
                            : R.drawable.callout_middle_bottom;
        }

        setX(xPos);
        setY(yPos);
        calloutContainer.setBackgroundResource(backgroundId);
    }

    /**
     * True when there is not enough room above y for the callout plus the margin. For example,
     * with height 80 and margin 16, any y below 96 counts as near the top.
     */
    private boolean isNearTop(float y) {
        int margin = getResources().getDimensionPixelSize(R.dimen.content_spacing);
        return y < (float) measuredHeight + margin;
    }

    /**
     * True when a centred callout would run past the left side. For example, with width 200 and
     * margin 16, any x below 116 counts.
     */
    private boolean isNearLeft(float x) {
        int margin = getResources().getDimensionPixelSize(R.dimen.content_spacing);
        return x < measuredWidth / 2f + margin;
    }

    /**
     * Measured against the full display width, with keyline2 as the margin rather than
     * content_spacing.
     */
    private boolean isNearRight(float x) {
        float windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int margin = getResources().getDimensionPixelSize(R.dimen.keyline2);
        return x > windowWidth - measuredWidth / 2f - margin;
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // INVISIBLE keeps the view in layout, so its measured size stays valid for the next
        // showAt.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the listener for events triggered by the callout.
     * @param listener A callout listener.
     */
    public void setListener(CallOutListener listener) {
        this.listener = listener;
    }
}
