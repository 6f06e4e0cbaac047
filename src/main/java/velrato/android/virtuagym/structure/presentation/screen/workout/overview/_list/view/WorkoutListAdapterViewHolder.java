/*
 * Holds the views for one workout-list row: it binds the title, duration, equipment, pro icon and
 * thumbnail views, gets its helper services from the view component and keeps a grayscale color
 * filter. Clicks go through RowClickListener, which carries the row's item to the item click
 * listener.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.color.GrayscaleFilter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;

public class WorkoutListAdapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.workoutplan_duration)
    TextView mDuration;
    @BindView(R.id.workoutplan_equipment)
    TextView mEquipment;
    @BindView(R.id.workoutplan_pro)
    View mProIcon;
    @BindView(R.id.workoutplan_img)
    ImageView mThumb;
    @BindView(R.id.workoutplan_title)
    TextView mTitle;
    public GrayscaleFilter grayscaleFilterFactory;
    /**
     * Supplied at construction and final; RowClickListener calls it on every click.
     */
    final WorkoutListAdapter.ItemClickListener listener;
    public ImageLoader thumbnailLoader;
    public DurationFormatter durationFormatter;
    public ResourceProvider resources;
    final ColorMatrixColorFilter grayscaleFilter;
    public UserProfile userSession;

    public WorkoutListAdapterViewHolder(View itemView, WorkoutListAdapter.ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
        // Created once per holder, and because it is final it has to be assigned here in the
        // constructor.
        this.grayscaleFilter = GrayscaleFilter.createGrayscaleFilter();
    }

    static final class RowClickListener implements View.OnClickListener {
        /**
         * Both fields are captured when the listener is created, so a click reports the item held
         * at that moment, not a later one.
         */
        final WorkoutListAdapterViewHolder this$0;
        final WorkoutPlanItem val$item;

        RowClickListener(WorkoutListAdapterViewHolder this$0, WorkoutPlanItem workoutPlanItem) {
            this.this$0 = this$0;
            this.val$item = workoutPlanItem;
        }

        @Override
        public final void onClick(View v) {
            this.this$0.listener.onItemClick(this.val$item);
        }
    }
}
