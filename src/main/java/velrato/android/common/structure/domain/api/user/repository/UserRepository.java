package velrato.android.common.structure.domain.api.user.repository;

import velrato.android.common.structure.domain.model.user.User;

import rx.i;

/**
 * execute is declared raw here. UserRepositoryImpl narrows it to i<TimestampedResponse>.
 */
public interface UserRepository {
    i<User> fetchUser();

    i execute(User user);
}
