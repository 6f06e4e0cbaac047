/*
 * Holds the views of one history row, along with injected image loading, string resources and a
 * grayscale filter. It also provides the static date and progress helpers the adapter uses while
 * binding. Views are bound first, then injection runs from the row's view, and the gray filter is
 * created once per holder and reused on every bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.color.GrayscaleFilter;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryItem;

public class WorkoutHistoryItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.duration) TextView mDuration;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.done_percentage) TextView mProgressText;
    @BindView(R.id.done_exercises) TextView mExercisesDone;
    @BindView(R.id.remove_button) ImageView mRemoveButton;
    @Inject public ImageLoader mImageLoader;
    @Inject public ResourceProvider mResources;
    @Inject public GrayscaleFilter mColorMatrixProvider;
    /**
     * Applied to the cover image of expired rows.
     */
    ColorMatrixColorFilter mGrayFilter;
    /**
     * Set by the adapter during binding, and null until then.
     */
    OnRemoveClickListener mRemoveListener;

    @NonNull
    static String getRelativeTime(DateTime time) {
        // The time is formatted relative to now at day resolution, so it reads like "yesterday" or
        // "in 3 days" rather than in hours or minutes.
        return DateUtils.getRelativeTimeSpanString(time.getMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public WorkoutHistoryItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
        mGrayFilter = GrayscaleFilter.createGrayscaleFilter();
    }

    static int getProgressPercent(WorkoutHistoryItem item) {
        // Casting both counts to double keeps the fraction: 3 done of 8 gives 0.375, then 37.5,
        // which rounds to 38. With no activities at all, 0/0 is NaN, which rounds to 0.
        double progress = ((double) item.doneActivityCount) / ((double)item.totalActivityCount);
        progress *= 100;
        return (int) Math.round(progress);
    }

    /**
     * The activity implements this to ask for confirmation before an item is deleted.
     */
    public interface OnRemoveClickListener {
        void onRemoveClicked(WorkoutHistoryItem item);
    }
}
