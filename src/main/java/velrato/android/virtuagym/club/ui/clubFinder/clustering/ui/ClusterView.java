package velrato.android.virtuagym.club.ui.clubFinder.clustering.ui;

import android.content.Context;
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
        // Inflated without a parent, so the root's XML layout params apply only once it is added
        // to a parent.
        this.container = (ViewGroup) LayoutInflater.from(this.context)
                .inflate(R.layout.widget_club_finder_cluster_icon, null);
        // The layout's first child must be a RotationLayout, or this cast throws.
        this.rotationLayout = (RotationLayout) this.container
                .getChildAt(0);
        // labelView and textView hold the same TextView, looked up through com.facebook.R.id.text.
        this.labelView = textView = (TextView) this.rotationLayout
                .findViewById(
                        com.facebook.R.id.text);
    }

}
