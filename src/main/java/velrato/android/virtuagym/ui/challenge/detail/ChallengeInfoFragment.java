/*
 * Fragment that shows a challenge's description and summary in two text views, taking both strings
 * from package-visible fields when its view is created.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeInfoFragment extends Fragment {

    @BindView(R.id.description)
    public TextView mDescriptionTextView;

    @BindView(R.id.summary)
    public TextView mSummaryTextView;

    /**
     * These must be assigned before onCreateView runs, because that is the only place they are
     * copied into the text views; later changes do not show until the view is created again.
     */
    String descriptionText, summaryText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_info, container, false);
        ButterKnife.bind(this, view);

        mDescriptionTextView.setText(descriptionText);
        mSummaryTextView.setText(summaryText);

        return view;
    }
}
