/*
 * Shows one cardio month entry in the vertical statistics list. The constructor inflates a cardio
 * content layout into the card container once per holder. bind fills the duration, distance and
 * speed texts from a CardioMonthStatisticsItem. Numbers are formatted to one decimal, and a ".0"
 * or ",0" is dropped through trimTrailingZero.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.v7.widget.CardView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.library.base.resources.R;

class ListItemCardioViewHolder extends ListItemViewHolder {
    @BindView((2131492961)) CardView cardView;

    private TextView durationView;
    private TextView distanceView;
    private TextView speedView;

    public ListItemCardioViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // attachToRoot is false, so inflate takes layout params from the container without adding
        // the view; addView then attaches it exactly once.
        ViewGroup cardContainer = (ViewGroup) view.findViewById(R.id.card);
        View cardContent = LayoutInflater.from(view.getContext())
                .inflate(R.layout.view_holder_activity_statistics_list_item_card_content_cardio,
                        cardContainer, false);

        cardContainer.addView(cardContent);

        durationView = (TextView) cardContent.findViewById(R.id.duration);
        distanceView = (TextView) cardContent.findViewById(R.id.distance);
        speedView = (TextView) cardContent.findViewById(R.id.speed);
    }

    @Override
    final void bind(ActivityStatisticsMonthItem item) {
        // The cast throws ClassCastException if the adapter passes a different
        // ActivityStatisticsMonthItem subtype.
        CardioMonthStatisticsItem cardioItem = (CardioMonthStatisticsItem) item;

        // formatElapsedTime reads its argument as seconds: 125 gives "02:05" and 3725 gives
        // "1:02:05".
        durationView.setText(DateUtils.formatElapsedTime(cardioItem.workoutCount));

        // %.1f uses the default locale, so the separator may be a comma. For example, 12.0 becomes
        // "12" and 12.34 becomes "12.3", each followed by a space and the unit string.
        String distanceString = String.format("%s %s",
                trimTrailingZero(String.format("%.1f", cardioItem.distance)),
                itemView.getResources().getString(R.string.distance_unit_metric)
        );

        distanceView.setText(distanceString);
        // INVISIBLE keeps the row's layout space when the item is not completed, so rows stay
        // aligned.
        distanceView.setVisibility(cardioItem.completed ? View.VISIBLE : View.INVISIBLE);

        // Built the same way as the distance string, from the item's calories value and the speed
        // unit string.
        String speedString = String.format("%s %s",
                trimTrailingZero(String.format("%.1f", cardioItem.calories)),
                itemView.getResources().getString(R.string.speed_unit_metric)
        );

        speedView.setText(speedString);
        speedView.setVisibility(cardioItem.completed ? View.VISIBLE : View.INVISIBLE);
    }
}
