package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import velrato.android.common.structure.data.api.error.ApiException;

import rx.functions.Action1;

/**
 * A failed sync request ends the pull-to-refresh indicator, as a finished sync does.
 */
final class ApiErrorAction implements Action1<ApiException> {
    final CoachClientInfoFragment fragment;

    ApiErrorAction(final CoachClientInfoFragment coachClientInfoFragment) {
        this.fragment = coachClientInfoFragment;
    }

    @Override
    public void call(ApiException exception) {
        CoachClientInfoFragment.hideRefreshIndicator(fragment);
    }
}
