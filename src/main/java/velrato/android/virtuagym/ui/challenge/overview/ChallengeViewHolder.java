/*
 * Holds one challenge card's views and turns a tap anywhere on the card into an OpenListener
 * callback with the holder's position. The join listener, summary text and subscription fields are
 * read by ItemClickHandler and SummaryTextAction, which handle join clicks and time-left text
 * updates for this card.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.animation.ProgressAnimation;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.Subscription;

public class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.challenge_avatar) ImageView challengeAvatar;
    @BindView(R.id.challenge_title) TextView mChallengeTitle;
    @BindView(R.id.challenge_progress) ProgressBar mProgressBar;
    @BindView(R.id.time_remaining_joined) TextView mTimeRemainingJoined;
    @BindView(R.id.time_remaining_unjoined) TextView mTimeRemainingUnJoined;
    @BindView(R.id.join_challenge) Button mJoinButton;

    /**
     * Subscription that SummaryTextAction cancels once summaryText is null.
     */
    Subscription subscription;
    /**
     * Set outside this class; while it is null, SummaryTextAction stops updating and unsubscribes.
     */
    TextView summaryText;

    OpenListener openListener;
    JoinListener joinListener;

    public ChallengeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // With no listener set, taps on the card are ignored.
        if (openListener != null) {
            openListener.onOpenClicked(getPosition());
        }
    }

    /**
     * Animates over 300 ms from the bar's current progress to the given value, passing along the
     * bar's current secondary progress.
     */
    static void animateProgress(float progress, ProgressBar progressBar) {
        ProgressAnimation anim = new ProgressAnimation(progressBar, progressBar.getProgress(), progress, progressBar.getSecondaryProgress());
        anim.setDuration(300);
        progressBar.startAnimation(anim);
    }

    public interface OpenListener {
        void onOpenClicked(int position);
    }

    public interface JoinListener {
        void onJoinClicked(int position);
    }
}
