/*
 * Feeds the achievement list to the grid, one view holder per achievement showing its badge and
 * name. The list starts empty, so the grid shows nothing until AchievementActivity assigns a
 * loaded list and notifies the change. Stable ids come from each achievement's id, and a click on
 * an item publishes that item's achievement on AchievementStore for whoever is subscribed.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.library.base.R;

import java.util.ArrayList;
import java.util.List;

public final class AchievementAdapter extends RecyclerView.Adapter {

    List<Achievement> achievements = new ArrayList<>();

    public AchievementAdapter() {
        // With stable ids the ids from getItemId must be unique within the list, so two
        // achievements sharing an id would confuse the grid's animations.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        return achievements.get(position).getId();
    }

    @Override
    public final int getItemCount() {
        return achievements.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view is inflated with no parent; RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_achievement_item, null);
        return new AchievementViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AchievementViewHolder viewHolder = (AchievementViewHolder) holder;
        viewHolder.achievement = achievements.get(position);

        // The listener reads viewHolder.achievement when clicked rather than capturing the bound
        // item, so a recycled holder publishes whatever it was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                viewHolder.bus.publish(viewHolder.achievement);
            }
        });

        viewHolder.badge.bindAchievement(viewHolder.achievement);
        viewHolder.nameView.setText(viewHolder.achievement.getName());
    }
}
