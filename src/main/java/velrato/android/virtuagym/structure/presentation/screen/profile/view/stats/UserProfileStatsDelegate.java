/*
 * Adapter delegate for the profile stats row: createViewHolder inflates the stats layout into a
 * UserProfileStatsViewHolder, and bindViewHolder turns the UserProfileItem's counts into an
 * ActivityStatisticsTotalItem. It then writes formatted values through the
 * ActivityStatisticsTotalView's presenter to that presenter's view. Binding needs the view's
 * presenter and the presenter's view and distanceUnit to be set, and also distanceConverter when
 * the unit is MILES. Any of them unset throws the Kotlin uninitialized-property exception partway
 * through, leaving some fields already written.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.item.UserProfileItem;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalItem;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileStatsDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The holder keeps only this inflated root; bind looks up activity_statistics_total inside
        // it each time.
        View view = RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_user_profile_stats);
        return new UserProfileStatsViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // Both casts throw ClassCastException unless the adapter sends this delegate only its own
        // holders and UserProfileItem rows.
        UserProfileStatsViewHolder userProfileStatsViewHolder = (UserProfileStatsViewHolder) viewHolder;
        UserProfileItem userProfileItem = (UserProfileItem) listItem;
        Intrinsics.checkParameterIsNotNull(userProfileItem, "item");
        UserProfile userProfile = userProfileItem.userProfile;
        // Each nullable count becomes 0 when null, so a profile missing followersCount still
        // binds. The four values are passed by position, so their order must match the
        // constructor's parameters.
        ActivityStatisticsTotalItem activityStatisticsTotalItem = new ActivityStatisticsTotalItem(userProfile.followersCount != null ? userProfile.followersCount.longValue() : 0, userProfile.followingCount != null ? userProfile.followingCount.longValue() : 0, userProfile.workoutCount != null ? userProfile.workoutCount.longValue() : 0, userProfile.activityCount != null ? userProfile.activityCount.longValue() : 0);
        View view = userProfileStatsViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        // If the inflated layout lacks this id, findViewById returns null and reading presenter
        // below throws NullPointerException.
        ActivityStatisticsTotalView activityStatisticsTotalView = (ActivityStatisticsTotalView) view.findViewById(velrato.shared.resources.ui.R.id.activity_statistics_total);
        Intrinsics.checkParameterIsNotNull(activityStatisticsTotalItem, "item");
        ActivityStatisticsTotalPresenter activityStatisticsTotalPresenter = activityStatisticsTotalView.presenter;
        // An unset presenter surfaces here as UninitializedPropertyAccessException rather than a
        // later NullPointerException.
        if (activityStatisticsTotalPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(activityStatisticsTotalItem, "item");
        ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it = activityStatisticsTotalPresenter.view;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // NumberFormat.getInstance() follows the default locale, so grouping differs by device; in
        // a US locale, 12345 shows as "12,345".
        String format = NumberFormat.getInstance().format(activityStatisticsTotalItem.caloriesBurned);
        Intrinsics.checkExpressionValueIsNotNull(format, "format(item.caloriesBurned)");
        it.setCaloriesBurned(format);
        ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it2 = activityStatisticsTotalPresenter.view;
        if (it2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        String format2 = NumberFormat.getInstance().format(activityStatisticsTotalItem.totalMin);
        Intrinsics.checkExpressionValueIsNotNull(format2, "format(item.totalMin)");
        it2.setMinutesOfExercise(format2);
        // The unit is read here for the value and again below for its label, so the number and the
        // label text agree.
        DistanceUnit distanceUnit = activityStatisticsTotalPresenter.distanceUnit;
        if (distanceUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceUnit");
        }
        // Units other than KM and MILES set no distance text here.
        switch (distanceUnit) {
            case KM:
                ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it3 = activityStatisticsTotalPresenter.view;
                if (it3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Kilometres are shown unconverted; a default NumberFormat keeps up to three
                // fraction digits.
                String format3 = NumberFormat.getInstance().format(activityStatisticsTotalItem.totalKm);
                Intrinsics.checkExpressionValueIsNotNull(format3, "format(item.totalKm)");
                it3.setTotalTraveled(format3);
                break;
            case MILES:
                ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it4 = activityStatisticsTotalPresenter.view;
                if (it4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The converter is only checked here, because kmToMiles is called statically, yet
                // an unset converter still stops the bind.
                if (activityStatisticsTotalPresenter.distanceConverter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("distanceConverter");
                }
                // Miles are rounded up before formatting, so any fraction adds one: 4.2 miles
                // shows as "5", and exactly 4.0 stays "4".
                String format4 = NumberFormat.getInstance().format((long) Math.ceil(DistanceConverter.kmToMiles(activityStatisticsTotalItem.totalKm)));
                Intrinsics.checkExpressionValueIsNotNull(format4, "format(convertKmToMiles(item.totalKm))");
                it4.setTotalTraveled(format4);
                break;
            default:
                break;
        }
        ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it5 = activityStatisticsTotalPresenter.view;
        if (it5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Fitness points are written after the distance, whatever branch ran above.
        String format5 = NumberFormat.getInstance().format(activityStatisticsTotalItem.fitnessPoints);
        Intrinsics.checkExpressionValueIsNotNull(format5, "format(item.fitnessPoints)");
        it5.setFitnessPoints(format5);
        DistanceUnit distanceUnit2 = activityStatisticsTotalPresenter.distanceUnit;
        if (distanceUnit2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceUnit");
        }
        // The label resource matches the unit chosen above; each branch returns, ending the bind.
        switch (distanceUnit2) {
            case KM:
                ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it6 = activityStatisticsTotalPresenter.view;
                if (it6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                it6.setTotalTraveledLabelText(R.string.stats_profile_distance_new);
                return;
            case MILES:
                ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView it7 = activityStatisticsTotalPresenter.view;
                if (it7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                it7.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp);
                return;
            default:
                return;
        }
    }
}
