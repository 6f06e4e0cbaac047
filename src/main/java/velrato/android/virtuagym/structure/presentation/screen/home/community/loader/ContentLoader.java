/*
 * Loads one page of social updates of a chosen content type for the signed-in user and turns them
 * into stream list items. The session and socialUpdateRepository fields must be set before
 * loadUpdates is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.loader;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository.UpdateContentType;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class ContentLoader {

    public UserProfile session;

    public SocialUpdateRepository socialUpdateRepository;

    public UserProfileRepository userProfileRepository;

    /** Maps the fetched activity stream items to stream list items. */
    private final class ResultMapper implements Func1 {
        private ResultMapper() {
        }

        @Override
        public final Object call(Object o) {
            // Keeps the input order, giving one StreamItem per fetched item; an empty page gives
            // an empty list.
            List list2 = (List) o;
            List arrayList = new ArrayList<>();
            for (ActivityStreamItem activityStreamItem : (List<ActivityStreamItem>) list2) {
                arrayList.add(new StreamItem(activityStreamItem));
            }
            return arrayList;
        }
    }

    public final Single<List<StreamItem>> loadUpdates(UpdateContentType updateContentType, int page) {
        ScalarSynchronousSingle emptyResult = ScalarSynchronousSingle.create(new ArrayList());
        int userId = this.session.getUserId();
        // The fetch runs on the io scheduler and results arrive on the Android main thread. Any
        // error is replaced by the empty list built above, so subscribers see a failed page as an
        // empty one.
        return this.socialUpdateRepository.fetchUpdates(userId, updateContentType, page).map(new ResultMapper()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).onErrorResumeNext(emptyResult);
    }
}
