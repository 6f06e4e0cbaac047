/*
 * Shows one strength month entry as a list of set rows inside the card. The constructor adds one
 * sets container to the card. Each bind empties that container and adds one inflated row per set,
 * where a row shows the set number, the reps or seconds, and the weight. The row count comes from
 * whichever of the reps or seconds arrays the item reports it uses.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.BaseApplication;
import velrato.android.library.base.resources.R;

import java.util.Locale;

class ListItemStrengthViewHolder extends ListItemViewHolder {
    @BindView((2131492961)) CardView mCardView;

    private final LinearLayout setsContainer;

    public ListItemStrengthViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // Inflated against the card only for layout params; it is added by hand below, once per
        // holder.
        setsContainer = (LinearLayout)LayoutInflater.from(view.getContext())
                .inflate(R.layout.view_holder_activity_statistics_list_item_card_content_strength,
                        mCardView, false);

        mCardView.addView(setsContainer);
    }

    @Override
    final void bind(ActivityStatisticsMonthItem item) {
        StrengthMonthStatisticsItem strengthItem = (StrengthMonthStatisticsItem) item;

        // Holders are recycled, so rows from the previously bound item must be removed, or they
        // would stack up.
        setsContainer.removeAllViews();

        // If the item reports neither reps nor seconds, no rows are added and the container stays
        // empty.
        if (strengthItem.isReps()) {
            for (int j = 0; j < strengthItem.reps.length; j++) {
                bindSet(strengthItem, j);
            }
        } else if (strengthItem.isSeconds()) {
            for (int j = 0; j < strengthItem.seconds.length; j++) {
                bindSet(strengthItem, j);
            }
        }
    }

    private void bindSet(StrengthMonthStatisticsItem strengthItem, int setIndex) {
        // Each row is inflated into setsContainer for layout params and added immediately, so rows
        // appear in set order.
        View setItemLayout = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.view_holder_activity_statistics_list_item_set, setsContainer, false);

        setsContainer.addView(setItemLayout);

        ListItemSetItemViewHolder setItemViewHolder = new ListItemSetItemViewHolder(setItemLayout);

        // Set numbers are 1-based: index 0 is passed to the edit_set format string as 1.
        setItemViewHolder.numberView.setText(setItemViewHolder.resources.getString(R.string.edit_set, setIndex + 1));

        if (strengthItem.isReps()) {
            // Locale.ENGLISH keeps the count in ASCII digits; 12 reps gives "12 x" and 45 seconds
            // gives "45 s".
            setItemViewHolder.amountView.setText(String.format(Locale.ENGLISH, "%d x", strengthItem.reps[setIndex]));
        } else if (strengthItem.isSeconds()) {
            setItemViewHolder.amountView.setText(String.format(Locale.ENGLISH, "%d s", strengthItem.seconds[setIndex]));
        }

        // Weights may be shorter than the reps or seconds array. For example, with reps {10, 8}
        // and weights {20.0}, the first row shows "20" plus the unit and the second row keeps the
        // layout's own weight text. The unit is metric or imperial according to the app
        // preferences.
        if (setIndex < strengthItem.weights.length) {
            String weightString = String.format("%s %s",
                    trimTrailingZero(String.format(LocaleHelper.getSupportedLocale(), "%.1f", strengthItem.weights[setIndex])),
                    setItemViewHolder.resources.getString(BaseApplication.prefs.usesMetricWeight() ?
                            R.string.weight_unit_metric : R.string.weight_unit_imperial)
            );

            setItemViewHolder.weightView.setText(weightString);
        }

        // The weight is hidden but keeps its space when the item is not completed, even if no
        // weight text was set.
        setItemViewHolder.weightView.setVisibility(strengthItem.completed ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A plain helper, not a RecyclerView holder; one is created per row in bindSet and used only
     * while that row is being filled.
     */
    class ListItemSetItemViewHolder {
        @BindView((2131493271)) TextView numberView;
        @BindView((2131493270)) TextView amountView;
        @BindView((2131493273)) TextView weightView;

        final Resources resources;

        public ListItemSetItemViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);

            // Resources are cached here so bindSet can format the set label and choose the weight
            // unit string.
            resources = rootView.getContext().getResources();
        }
    }
}
