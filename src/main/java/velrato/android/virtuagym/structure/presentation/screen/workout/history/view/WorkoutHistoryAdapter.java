/*
 * Renders each WorkoutHistoryItem into a row with its title, a start-to-end period worded by
 * whether the workout has ended, not yet begun, or is running, and a cover image that is greyed
 * out once expired. Each row also shows progress as a percentage and the count of done exercises.
 * The activity replaces mItems and sets mRemoveListener directly. The adapter hands that listener
 * to each bound holder so the row's remove button reports its own item.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryItem;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The list starts empty, so getItemCount is zero before the first setItems.
     */
    List<WorkoutHistoryItem> mItems = new ArrayList<>();
    /**
     * This may be null, in which case the adapter attaches no remove click handler.
     */
    WorkoutHistoryItemViewHolder.OnRemoveClickListener mRemoveListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new WorkoutHistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.view_holder_workout_history_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WorkoutHistoryItemViewHolder viewHolder = (WorkoutHistoryItemViewHolder) holder;

        // A recycled holder keeps the listener it was given earlier, because the listener is only
        // ever overwritten, never cleared.
        if (mRemoveListener != null) {
            viewHolder.mRemoveListener = mRemoveListener;
        }

        final WorkoutHistoryItem item = mItems.get(position);
        viewHolder.mTitle.setText(item.name);

        String startRelative = WorkoutHistoryItemViewHolder.getRelativeTime(item.startDate);
        String endRelative = WorkoutHistoryItemViewHolder.getRelativeTime(item.endDate);
        // A workout is in the future when its start date's midnight is later than the end of
        // today, for example one starting tomorrow. It is expired when today's midnight is after
        // the last moment of its end date, for example one that ended yesterday; that test runs
        // first. A workout ending today is neither and gets the plain wording.
        boolean inFuture = DateTime.now().endOfDay().isBefore(item.startDate.withTime(0,0,0));
        if (DateTime.now().withTime(0,0,0).isAfter(item.endDate.endOfDay())) {
            viewHolder.mDuration.setText(String.format(viewHolder.mResources.getString(R.string
                    .current_workout_start_end_expired), startRelative, endRelative));
        } else if (inFuture) {
            viewHolder.mDuration.setText(String.format(viewHolder.mResources.getString(R.string
                    .current_workout_start_end_future), startRelative, endRelative));
        } else {
            viewHolder.mDuration.setText(String.format(viewHolder.mResources.getString(R.string
                    .current_workout_start_end), startRelative, endRelative));
        }

        // The item's description is appended as the last path segment of the cover image address.
        String cover = "https://static.fitness-app.example/thumb/plan/cover/hd/" + item.description;
        viewHolder.mImageLoader.load(cover).centerCrop().into(viewHolder.mImage);
        // Workouts that ended before today are shown greyed out
        boolean isExpired = DateTime.now().withTime(0, 0, 0).isAfter(item.endDate.endOfDay());
        // Both the filter and the alpha are set in every case, so a recycled row that showed an
        // expired item looks normal again for a current one.
        viewHolder.mImage.setColorFilter(isExpired ? viewHolder.mGrayFilter : null);
        viewHolder.itemView.setAlpha(isExpired ? 0.8f : 1f);

        int progressInt = WorkoutHistoryItemViewHolder.getProgressPercent(item);
        viewHolder.mProgressBar.setProgress(progressInt);
        viewHolder.mProgressText.setText(progressInt + " %");
        viewHolder.mExercisesDone.setText(String.format(viewHolder.mResources.getString(R.string
                .current_workout_exercises_done), item.doneActivityCount));
        if (viewHolder.mRemoveListener != null) {
            // A new click listener is attached on every bind so that it captures this position's
            // item, not the one the holder showed before.
            viewHolder.mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.mRemoveListener.onRemoveClicked(item);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return mItems.size();
    }
}
