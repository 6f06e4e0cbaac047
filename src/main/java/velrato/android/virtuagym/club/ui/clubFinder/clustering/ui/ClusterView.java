/*
 * Renders cluster markers as bitmaps. The constructor inflates the cluster icon layout once and
 * keeps its container, rotation layout and label. Each call to makeIcon reuses that same view
 * tree: it sets the text and the bubble background, measures and lays the tree out at its natural
 * size, and draws it into a new ARGB bitmap. Because every call changes the shared views, icons
 * have to be made one at a time. The anchor getters give the fractional point of the bitmap that
 * sits on the map position.
 */
package velrato.android.virtuagym.club.ui.clubFinder.clustering.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.virtuagym.pro.freezlab.R;

public final class ClusterView {

    private BubbleDrawable background;
    private final Context context;
    public ViewGroup container;
    public RotationLayout rotationLayout;
    public TextView textView;
    public int clusterCount;
    public View labelView;

    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    public ClusterView(Context context) {
        this.context = context;
        this.background = new BubbleDrawable(this.context.getResources());
        this.container = (ViewGroup) LayoutInflater.from(this.context)
                .inflate(R.layout.widget_club_finder_cluster_icon, null);
        // The layout's first child must be a RotationLayout, or this cast throws.
        this.rotationLayout = (RotationLayout) this.container
                .getChildAt(0);
        // labelView and textView refer to the same TextView.
        this.labelView = textView = (TextView) this.rotationLayout
                .findViewById(
                        com.facebook.R.id.text);
    }

    /**
     * Draws the bubble with the given label (e.g. the number of clubs in a cluster) into a bitmap
     * for a map marker. The marker's anchor is (anchorX, anchorY): the bubble's bottom centre.
     */
    public final Bitmap makeIcon(CharSequence label) {
        textView.setText(label);
        container.setBackgroundDrawable(background);
        // UNSPECIFIED with size 0 puts no limit on the container, so it takes the size of its
        // label text plus the background's padding.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(measureSpec, measureSpec);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        container.layout(0, 0, width, height);
        // createBitmap rejects a width or height of 0, so an empty measurement still yields a 1x1
        // bitmap.
        Bitmap icon = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // Cleared to transparent so pixels outside the bubble shape stay see-through on the map.
        icon.eraseColor(Color.TRANSPARENT);
        container.draw(new Canvas(icon));
        return icon;
    }

    public final float getAnchorU() {
        return anchorX;
    }

    public final float getAnchorV() {
        return anchorY;
    }
}
