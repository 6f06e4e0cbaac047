/*
 * Row holder for one ranked user. It binds the username, rank, difference and profile image views,
 * then injects an image loader and a navigator through a view component built from the row view.
 * ChallengeRankingAdapter uses the loader to show the avatar and the navigator to open the user's
 * profile.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public class ChallengeRankedUserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.username)
    TextView mUsername;

    @BindView(R.id.rank)
    TextView mRank;

    @BindView(com.facebook.R.id.image)
    ImageView mProfileImage;

    @BindView(R.id.dif)
    TextView mDif;

    @Inject
    public ImageLoader imageLoader;

    @Inject
    public Navigator presenter;

    public ChallengeRankedUserViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
