/*
 * Feeds the challenge ranking list. Row 0 is always a spinner for choosing the rank type, and each
 * later row shows one entry of rankedUsers. The owning fragment replaces rankedUsers and
 * selectedRankType after each load and then calls notifyDataSetChanged, so rebinding row 0 puts
 * the spinner back on selectedRankType. When the user picks a rank type, the spinner's listener
 * passes the chosen index to the OnRankTypeSelectedListener given to the constructor, which starts
 * the next load.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeRankingInfo;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index into the challenge_ranks array shown by the spinner; the fragment sets it together
     * with rankedUsers.
     */
    int selectedRankType;
    private OnRankTypeSelectedListener listener;

    /**
     * Starts empty, so before the first load the list holds only the selector row.
     */
    List<ChallengeRankingInfo> rankedUsers = new ArrayList<>(0);
    private Activity activity;

    public ChallengeRankingAdapter(Activity activity, OnRankTypeSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns 0 only for position 0, so exactly one selector holder is created
        // per list.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.widget_challenge_rank_type, null);
            return new ChallengeRankTypeViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.view_holder_ranked_user_list_item, null);
            return new ChallengeRankedUserViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChallengeRankedUserViewHolder) {
            final ChallengeRankedUserViewHolder userHolder = (ChallengeRankedUserViewHolder) holder;
            // Position 0 is the rank type selector, so users start one row later.
            final ChallengeRankingInfo user = rankedUsers.get(position - 1);

            String imageUrl = Virtuagym.getThumbnailUrl("activitystream/icon_xl", user.userAvatar);
            userHolder.imageLoader.load(imageUrl).centerCrop().into(userHolder.mProfileImage);

            // The click handler that opens the user's profile is attached only when a newly
            // created UserProfile reports that it is not restricted.
            if (!new UserProfile().isRestricted()) {
                userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        userHolder.presenter.openUserProfile(user.userId);
                    }
                });
            }

            userHolder.mUsername.setText(user.userDisplayName);
            // Appending an empty string turns the rank into text before it is set on the view.
            userHolder.mRank.setText(user.ranking + "");
            userHolder.mDif.setText(user.difSinceStart + " " + user.unit);
        } else {
            final ChallengeRankTypeViewHolder rankTypeHolder = (ChallengeRankTypeViewHolder) holder;
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                    R.array.challenge_ranks, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            rankTypeHolder.mSpinner.setAdapter(adapter);

            final OnRankTypeSelectedListener listener = this.listener;

            // One UserSelectionListener acts as both the touch listener and the item selection
            // listener of the spinner, and it passes the picked index straight to the fragment's
            // callback.
            UserSelectionListener userSelectionListener = new UserSelectionListener(
                    new UserSelectionListener.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(int position) {
                            listener.onRankTypeSelected(position);
                        }
                    }
            );

            // Puts the spinner on the rank type of the last loaded ranking, before this bind
            // attaches its listeners.
            rankTypeHolder.mSpinner.setSelection(selectedRankType);

            rankTypeHolder.mSpinner.setOnTouchListener(userSelectionListener);
            rankTypeHolder.mSpinner.setOnItemSelectedListener(userSelectionListener);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the selector. With 3 ranked users the list has 4 rows, and row 2 shows
        // rankedUsers.get(1).
        return rankedUsers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public interface OnRankTypeSelectedListener {
        void onRankTypeSelected(int position);
    }
}
