package velrato.android.common.structure.domain.api.user.repository;

import velrato.android.common.structure.domain.model.user.User;

import rx.Single;

/**
 * execute is declared raw here. UserRepositoryImpl narrows it to Single<TimestampedResponse>.
 */
public interface UserRepository {
    Single<User> fetchUser();

    Single execute(User user);
}
