/*
 * Loads a user profile together with the first page of that user's social updates. loadProfile
 * fetches the profile, then calls loadSocialUpdates for page 1 and pairs both results into a
 * ProfileWithUpdates through ProfileWithUpdatesMapper. loadSocialUpdates falls back to an empty
 * list when there is nothing it may fetch and also when the fetch fails. As a result, only a
 * failed profile fetch reaches subscribers as an error.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.interactor;

import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.userprofile.UserProfile;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class SocialUpdatesLoader {
    public SocialUpdateRepository socialUpdateApi;
    public UserProfileRepository userProfileApi;

    /**
     * Pairs a profile with one page of its updates; in this class it is built only by
     * ProfileWithUpdatesMapper.
     */
    public final class ProfileWithUpdates {
        public final UserProfile profile;
        public final List<ActivityStreamItem> socialUpdates;

        public ProfileWithUpdates(UserProfile profile, List<ActivityStreamItem> socialUpdates) {
            this.profile = profile;
            this.socialUpdates = socialUpdates;
        }
    }

    public final Single<ProfileWithUpdates> loadProfile(int userId) {
        return userProfileApi.getProfile(userId).
                flatMap(new Func1<UserProfile, Single<ProfileWithUpdates>>() {
                    @Override
                    public final Single<ProfileWithUpdates> call(UserProfile profile) {
                        return loadSocialUpdates(profile, 1).map(new ProfileWithUpdatesMapper(profile));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<List<ActivityStreamItem>> loadSocialUpdates(UserProfile currentProfile, int currentPage) {
        Single emptyList = ScalarSynchronousSingle.create(new ArrayList<ActivityStreamItem>());
        // A null profile, or one the viewer doesn't follow, gets an empty list with no fetch at
        // all; for example, isFollowing false gives [].
        if (currentProfile == null || !currentProfile.isFollowing) {
            return emptyList;
        }
        // onErrorResumeNext swaps any fetch error for the same empty-list Single, so a failed page
        // looks exactly like an empty page to the caller.
        return socialUpdateApi.fetchOwnUpdates(currentProfile.userId, currentPage).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).onErrorResumeNext((Single) emptyList);
    }

    private final class ProfileWithUpdatesMapper implements Func1<List<ActivityStreamItem>, ProfileWithUpdates> {
        private UserProfile profile;

        public ProfileWithUpdatesMapper(UserProfile mProfile) {
            profile = mProfile;
        }

        @Override
        public final ProfileWithUpdates call(List<ActivityStreamItem> updates) {
            return new ProfileWithUpdates(profile, updates);
        }
    }
}
