/*
 * Holds the views of one club row, bound in the constructor, and a click listener for a row. The
 * listener posts a selection event carrying its item on the shared event bus, then asks the
 * transition controller to show the club detail.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.EventBus;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderTransitionController;
import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.club_icon)
    ImageView iconView;

    @BindView(R.id.club_icon_background)
    RelativeLayout clubIconBackground;

    @BindView(R.id.club_name)
    TextView nameView;

    @BindView(R.id.club_address)
    TextView addressView;

    @BindView(R.id.club_opening_hours)
    TextView openingHoursView;

    @BindView(R.id.club_opening_hours_container)
    View openingHoursContainer;

    public ClubFinderListItemViewHolder(View itemView) {
        super(itemView);
        // Binds the six row views; a row layout without one of these ids throws here.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Row click: posts the club as selected (the club detail binds it) and opens the club detail.
     */
    public static final class ClubListItemView implements View.OnClickListener {
        private final ClubFinderListItemViewHolder holder;
        private final ClubListItem item;

        public ClubListItemView(ClubFinderListItemViewHolder holder, ClubListItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            // The selection is posted before the detail transition is requested, so subscribers
            // get the club first.
            EventBus.getInstance().post(new ClubListSelectedEvent(item));
            ClubFinderTransitionController.getInstance().showClubDetail();
        }
    }
}
