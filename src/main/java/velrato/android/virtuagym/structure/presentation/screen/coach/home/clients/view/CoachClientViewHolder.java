/*
 * Holds one client row's views, bound by id, plus the click listener that
 * CoachClientItemClickListener reads when a row is tapped. The constructor calls super first, then
 * binds the views, then injects the image loader through a component built from the row view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import javax.inject.Inject;

public class CoachClientViewHolder extends RecyclerView.ViewHolder {

    public interface ClientClickListener {
        void onClientClick(UserProfile coachClient);
    }

    @Inject public ImageLoader itemFormatter;

    @BindView(R.id.coach_client_name) TextView mName;
    @BindView(R.id.member_picture) ImageView mPicture;
    @BindView(R.id.pro_circle) ImageView mProCircle;
    @BindView(R.id.pro_badge) ImageView mProBadge;

    /**
     * Not final, so the click forwarder uses whichever listener is set at the moment of the tap.
     */
    ClientClickListener clickListener;

    public CoachClientViewHolder(View itemView, ClientClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
