/*
 * Fills the workout summary header at the top of the workout detail list. createViewHolder
 * inflates the header layout into a WorkoutHeaderViewHolder. bindViewHolder casts the holder and
 * the item back to their types, looks up each child view by id on every bind, and writes in the
 * item's title, difficulty label and icon, goal name, equipment and description. Difficulty and
 * goal supply resource ids rather than text, so those labels come from resources.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.header;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.common.ui.res.Ids;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutHeaderItem;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutHeaderDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_workout_detail_header);
        return new WorkoutHeaderViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        WorkoutHeaderViewHolder workoutHeaderViewHolder = (WorkoutHeaderViewHolder) holder;
        WorkoutHeaderItem workoutHeaderItem = (WorkoutHeaderItem) item;
        Intrinsics.checkParameterIsNotNull(workoutHeaderItem, "item");
        TextView textView = (TextView) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_duration);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.workout_duration");
        // The item's title is written into the view with id workout_duration.
        textView.setText(workoutHeaderItem.getTitle());
        PlanDifficulty planDifficulty = workoutHeaderItem.getDifficulty();
        TextView textView2 = (TextView) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_level);
        // A single difficulty value supplies both the label's string resource and the icon's
        // drawable resource, so the two always change together.
        Intrinsics.checkExpressionValueIsNotNull(planDifficulty, "difficulty");
        // An int passed to TextView.setText is treated as a string resource id and looked up, not
        // shown as a number.
        textView2.setText(planDifficulty.getTitleResId());
        ((BrandAwareImageView) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_level_icon)).setImageResource(planDifficulty.getIconResId());
        TextView textView3 = (TextView) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_goal);
        PlanGoal goal = workoutHeaderItem.getGoal();
        Intrinsics.checkExpressionValueIsNotNull(goal, "item.goal");
        // The goal likewise yields a string resource id, which setText resolves.
        textView3.setText(goal.getNameResId());
        TextView textView4 = (TextView) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_equipment);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.workout_equipment");
        textView4.setText(workoutHeaderItem.getEquipment());
        String description = workoutHeaderItem.getSubtitle();
        Intrinsics.checkExpressionValueIsNotNull(description, "item.description");
        // The subtitle is used as the description. Visibility is recomputed on every bind, so a
        // recycled holder that hid an empty description shows the container again for the next
        // item that has one.
        CharSequence descriptionText = description;
        // An empty description collapses the whole container and it takes no layout space.
        int visibility = TextUtils.isEmpty(descriptionText) ? View.GONE : View.VISIBLE;
        LinearLayout linearLayout = (LinearLayout) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_description_container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.workout_description_container");
        linearLayout.setVisibility(visibility);
        TextView textView5 = (TextView) workoutHeaderViewHolder.itemView.findViewById(Ids.ViewIds.workout_description);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "itemView.workout_description");
        // The text is set even when the container is gone, so a hidden view never keeps an earlier
        // item's description.
        textView5.setText(descriptionText);
    }
}
