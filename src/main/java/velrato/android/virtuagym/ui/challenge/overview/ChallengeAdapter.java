/*
 * Binds challenge rows into ChallengeViewHolder grid items and keeps a live countdown of each
 * row's remaining time. onCreateViewHolder inflates the item and hands it the open and join
 * listeners. onBindViewHolder reads the challenge for the position and shows either the progress
 * bar (joined) or the join button (not joined). It then points summaryText at the matching time
 * label. Each row with an end timestamp gets a one-second interval subscription, stored on the
 * holder and in the shared timers set. Rebinding a holder first removes its old subscription, so a
 * recycled row never runs two countdowns.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.ui.adapter.CursorRecyclerAdapter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Adapter for filling the ChallengeViewHolder objects.
 */
public final class ChallengeAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Copied into each holder in onCreateViewHolder, so only holders created after this is set
     * receive it; the same holds for joinClickListener.
     */
    ChallengeViewHolder.OpenListener itemClickListener;

    ChallengeViewHolder.JoinListener joinClickListener;

    /**
     * Used as the context for inflation, image loading and the accent colour.
     */
    private Activity mActivity;

    /** The rows' countdown timers, released when the screen is destroyed. */
    final CompositeSubscription timers = new CompositeSubscription();

    public ChallengeAdapter(Activity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.view_holder_challenge_grid_item, null);
        ChallengeViewHolder holder = new ChallengeViewHolder(itemView);

        if (null != itemClickListener) {
            ((ChallengeViewHolder)holder).openListener = itemClickListener;
        }

        if (null != joinClickListener) {
            ((ChallengeViewHolder)holder).joinListener = joinClickListener;
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) viewHolder;
        // The ChallengeInfo for this adapter position, built by the parent adapter's createItem.
        final ChallengeInfo challenge = createItem(ChallengeInfo.class, position);
        final Activity activity = mActivity;

        // A recycled holder may still carry the countdown of the row it showed before.
        // CompositeSubscription.remove also unsubscribes it, so the old ticks cannot overwrite
        // this row's text.
        if (challengeViewHolder.subscription != null) {
            timers.remove(challengeViewHolder.subscription);
        }

        // Rows without an avatar skip loading, so the image view keeps whatever it held before.
        if (challenge.avatar != null) {
            new ImageLoader(activity).load(Virtuagym.getThumbnailUrl("userpic/o", challenge.avatar)).centerCrop().into(challengeViewHolder.challengeAvatar);
        }

        challengeViewHolder.mChallengeTitle.setText(challenge.name);
        // Both time labels are hidden first; the branch below picks one as summaryText, and the
        // end-timestamp check decides whether it shows.
        challengeViewHolder.mTimeRemainingUnJoined.setVisibility(View.GONE);
        challengeViewHolder.mTimeRemainingJoined.setVisibility(View.GONE);

        if (challenge.joined) {
            challengeViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            challengeViewHolder.mJoinButton.setVisibility(View.GONE);

            // Initialize progress bar
            ChallengeViewHolder.animateProgress(challenge.getProgressPercent(), challengeViewHolder.mProgressBar);
            challengeViewHolder.mProgressBar.getProgressDrawable().setColorFilter(Virtuagym.getAccentColor(activity), PorterDuff.Mode.SRC_IN);

            challengeViewHolder.summaryText = challengeViewHolder.mTimeRemainingJoined;

        } else {
            challengeViewHolder.mProgressBar.setVisibility(View.GONE);
            challengeViewHolder.mJoinButton.setVisibility(View.VISIBLE);
            challengeViewHolder.summaryText = challengeViewHolder.mTimeRemainingUnJoined;

            // The click reports getPosition() at click time rather than the bound position, so it
            // still matches if rows shift after binding.
            if (null != challengeViewHolder.joinListener) {
                challengeViewHolder.mJoinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        challengeViewHolder.joinListener.onJoinClicked(challengeViewHolder.getPosition());

                        // Hides the button at once, before any refreshed data rebinds the row.
                        challengeViewHolder.mJoinButton.setVisibility(View.GONE);
                    }
                });
            }
        }

        // A non-positive endTimestamp is treated as having no deadline: the label stays hidden and
        // no timer is started.
        if (challenge.endTimestamp > 0) {
            challengeViewHolder.summaryText.setVisibility(View.VISIBLE);
            // Set immediately because the interval's first tick only arrives after one second.
            challengeViewHolder.summaryText.setText(challenge.getTimeLeft());

            // Update time remaining every second
            challengeViewHolder.subscription = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long tick) {
                            // Runs on the main thread because of observeOn; getTimeLeft is read
                            // again on each tick, so the text follows the clock.
                            challengeViewHolder.summaryText.setText(challenge.getTimeLeft());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On any error the countdown label is hidden instead of showing stale
                            // text.
                            challengeViewHolder.summaryText.setVisibility(View.GONE);
                        }
                    });
            // Tracking it in timers lets all row countdowns be released together with the screen.
            timers.add(challengeViewHolder.subscription);
        } else {
            challengeViewHolder.summaryText.setVisibility(View.GONE);
        }

        // Applied in both the joined and unjoined states, although the button is only visible when
        // not joined.
        challengeViewHolder.mJoinButton.setTextColor(Virtuagym.getAccentColor(activity));
    }
}
