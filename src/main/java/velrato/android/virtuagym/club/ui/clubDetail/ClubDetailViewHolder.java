package velrato.android.virtuagym.club.ui.clubDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the rows of the club detail list (the header and the service tiles).
 */
public abstract class ClubDetailViewHolder extends RecyclerView.ViewHolder {

    public ClubDetailViewHolder(View itemView) {
        super(itemView);
    }
}
