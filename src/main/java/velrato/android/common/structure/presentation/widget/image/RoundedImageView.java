/*
 * Clips an image view to an oval that fills its bounds, through RoundedOutlineProvider and outline
 * clipping.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import velrato.android.common.structure.presentation.widget.outline.RoundedOutlineProvider;

/**
 * An image view that shows its image as a circle, such as a profile picture.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Each constructor runs init, so views made in code and views inflated from layouts are
     * clipped alike.
     */
    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new RoundedOutlineProvider());
        // Without this the outline only shapes the shadow and the image stays square.
        setClipToOutline(true);
    }
}
