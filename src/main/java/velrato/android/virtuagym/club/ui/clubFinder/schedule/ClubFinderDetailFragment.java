/*
 * Opens one club page in a web fragment: newInstance puts the page URL into the arguments bundle
 * under EXTRA_URL, and getUrl later reads it back and returns BaseApplication.getAutoLoginUrl for
 * the host activity and that URL.
 */
package velrato.android.virtuagym.club.ui.clubFinder.schedule;

import android.os.Bundle;

import velrato.android.common.BaseApplication;
import velrato.android.common.ui.BaseWebFragment;

/**
 * Shows a club's schedule page over the club finder (opened from the club detail).
 */
public class ClubFinderDetailFragment extends BaseWebFragment {

    private static final String EXTRA_URL = "extra_url";

    public static ClubFinderDetailFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_URL, url);
        ClubFinderDetailFragment fragment = new ClubFinderDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getUrl() {
        // Needs the arguments set by newInstance; a fragment built any other way has null
        // arguments, so getString would throw here.
        return BaseApplication.getAutoLoginUrl(getActivity(), getArguments().getString(EXTRA_URL));
    }
}
