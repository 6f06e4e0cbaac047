/*
 * Row holder for the rank type selector at the top of the ranking list; its constructor binds the
 * spinner field from the row view.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeRankTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.challenge_ranks)
    AppCompatSpinner mSpinner;

    public ChallengeRankTypeViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
