/*
 * Shows the ranking for one challenge in a list and reloads it whenever a different rank type is
 * chosen. onCreateView builds the list and its adapter, then starts a load of the in_progress
 * ranking for challengeId. A rank type picked in the adapter is mapped to its request string and
 * starts another load. onRankingLoaded hands each result and its rank type to the adapter and
 * refreshes the list.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.db.ChallengeRankingInfo;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.tasks.RankingLoadTask;

import java.util.List;

public class ChallengeRankingFragment
        extends Fragment
        implements RankingLoadTask.RankingCallback,
        ChallengeRankingAdapter.OnRankTypeSelectedListener {

    private ChallengeRankingAdapter rankingAdapter;
    private int rankType;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    /**
     * Read when the view is created to start the first load, so it has to be set before that.
     */
    int challengeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challenge_ranking, container, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingAdapter = new ChallengeRankingAdapter(getActivity(), this);
        mRecyclerView.setAdapter(rankingAdapter);

        // Matches the default rankType of 0, so the spinner's first position agrees with this
        // first load.
        loadRanking("in_progress");

        return rootView;
    }

    private void loadRanking(String rankTypeString) {
        new RankingLoadTask(this, challengeId, rankTypeString).execute();
    }

    @Override
    public void onRankTypeSelected(int rankType) {

        // Indices follow the spinner order; an index outside 0 to 3, such as 5, keeps the
        // in_progress default but is still stored as rankType.
        String rankTypeString = "in_progress";
        switch (rankType) {
            case 0:
                rankTypeString = "in_progress";
                break;
            case 1:
                rankTypeString = "ranking";
                break;
            case 2:
                rankTypeString = "buddies_progress";
                break;
            case 3:
                rankTypeString = "buddies_finished";
                break;
        }
        this.rankType = rankType;
        loadRanking(rankTypeString);
    }

    @Override
    public void onRankingLoaded(List<ChallengeRankingInfo> rankedUsers) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (getActivity() != null) {
            rankingAdapter.selectedRankType = rankType;
            rankingAdapter.rankedUsers = rankedUsers;
            rankingAdapter.notifyDataSetChanged();
        }
    }
}
