/*
 * Binds a list of workout plan items to rows inflated from one layout. Each row gets a thumbnail
 * load, a title, duration text, equipment text and a pro-lock state, and a click on the row passes
 * that row's item to the shared ItemClickListener. The items and listener fields are set from
 * outside the adapter. Items starts as an empty list, so getItemCount returns 0 until data is
 * assigned.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.domain.units.Duration;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.model.WorkoutPlanItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WorkoutListAdapter extends RecyclerView.Adapter {

    /* package */ ItemClickListener listener;

    /* package */ List<WorkoutPlanItem> items = Collections.emptyList();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_workout_list_item, parent, false);
        // The holder receives whichever listener is set at the moment it is created.
        return new WorkoutListAdapterViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WorkoutListAdapterViewHolder viewHolder = (WorkoutListAdapterViewHolder) holder;
        final WorkoutPlanItem item = items.get(position);
        // A fresh click handler is set on every bind and captures this position's item, so a
        // recycled row reports the item it now shows rather than its earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });

        // The item's thumbnail name is appended to a fixed path prefix.
        String thumbUrl = "https://static.workout-app.example/thumb/plan/thumb/hd/" + item.thumbnail;
        // The default plan image serves both while loading and when the load fails.
        viewHolder.thumbnailLoader.load(thumbUrl)
                .placeholder(R.drawable.img_workoutplan_default_thumb)
                .errorResource(R.drawable.img_workoutplan_default_thumb)
                .into(viewHolder.mThumb);
        viewHolder.mTitle.setText(item.name);

        long durationSeconds = item.duration;
        long workoutsPerWeek = item.workoutsPerWeek;
        Duration duration = new Duration(durationSeconds, TimeUnit.SECONDS);
        int minutes = duration.totalMinutes();
        // Durations above 15 minutes are rounded up to a multiple of five minutes.
        if (minutes > 15) {
            // Example: 17 minutes gives remainder 2 and roundUp 5, so 17 - 2 + 5 = 20. 20 minutes
            // gives remainder 0 and stays 20, and 15 minutes skips this branch.
            int remainder = minutes % 5;
            int roundUp = remainder == 0 ? 0 : 5;
            duration = new Duration(minutes - remainder + roundUp, TimeUnit.MINUTES);
        }
        String durationText = viewHolder.durationFormatter.formatTime(duration, TimeUnit.MINUTES);
        // Only plans with two or more workouts per week get " <distributed over> <N per week>"
        // appended. The count is cast to int for the plural string.
        String fullDurationText = workoutsPerWeek > 1L
                ? durationText + String.format(" %s %s",
                viewHolder.resources.getString(R.string.workout_duration_distributed_over),
                viewHolder.resources.getFormattedInt(R.string.workouts_per_week, (int) workoutsPerWeek))
                : durationText;
        viewHolder.mDuration.setText(fullDurationText);

        // A null or empty equipment value shows the no-equipment text instead.
        String equipment = !TextUtils.isEmpty(item.equipment)
                ? item.equipment
                : viewHolder.resources.getString(R.string.workouts_no_equipment);
        viewHolder.mEquipment.setText(equipment);

        // Pro-only plans seen by non-pro users show the pro icon and a grayscale thumbnail. The
        // early return skips the reset below.
        if (item.proOnly && !viewHolder.userSession.isProAccount()) {
            viewHolder.mProIcon.setVisibility(View.VISIBLE);
            viewHolder.mThumb.setColorFilter(viewHolder.grayscaleFilter);
            return;
        }
        // Clears the icon and filter explicitly, because a recycled holder may still carry them
        // from a locked item bound earlier.
        viewHolder.mProIcon.setVisibility(View.GONE);
        viewHolder.mThumb.setColorFilter(null);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /* package */interface ItemClickListener {
        void onItemClick(WorkoutPlanItem item);
    }
}
