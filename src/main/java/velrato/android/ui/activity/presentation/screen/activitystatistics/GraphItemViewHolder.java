/*
 * Holds the views of one item in the horizontal graph list: a progress frame, a value label and a
 * date label. It also carries a colour scheme and a user profile, which this class never assigns.
 * A click listener posts a PositionEvent built from this holder.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;

public class GraphItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.bar_progress) FrameLayout barProgressView;
    @BindView(R.id.bar_value) TextView barValueView;
    @BindView(R.id.date) TextView dateView;

    public ColorScheme colorScheme;
    public UserProfile unitsDomain;

    public GraphItemViewHolder(View view) {
        super(view);
        // The view component's inject runs on this holder before ButterKnife looks up the three
        // views.
        ActivityComponents.createViewComponent(view).inject(this);
        ButterKnife.bind(this, view);
    }

    /**
     * Inner (non-static) class, so each event must be created through a holder instance, as in
     * holder.new PositionEvent(...).
     */
    final class PositionEvent {
        int position;

        public PositionEvent(int position) {
            this.position = position;
        }
    }
}
