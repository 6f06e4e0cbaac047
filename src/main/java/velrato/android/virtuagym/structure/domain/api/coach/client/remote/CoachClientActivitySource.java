/*
 * Supplies one coach client's activities page by page to the shared activity repository, building
 * each page request from the page number, page size and clientStore profile, then handing it to
 * the inherited fetchMapped.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.remote;

import android.support.annotation.IntRange;

import java.util.List;

import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.ActivityClientRequest;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import rx.Single;

public final class CoachClientActivitySource extends ActivityRepository
{
    /**
     * Read on each page request rather than captured once, so reassigning it retargets later
     * pages.
     */
    public UserProfile clientStore;

    @Override
    protected final Single<List<Activity2>> getActivityPage(@IntRange(from = 1) int pageNumber, @IntRange(from = 1) int pageSize)
    {
        ActivityClientRequest request = new ActivityClientRequest(pageNumber, pageSize, clientStore);

        return fetchMapped(request);
    }
}
