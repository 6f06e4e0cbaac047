/*
 * Rx mapping step for an auth result: after a successful login it sets the user's language to the
 * supported locale's language code, refreshes the user's timestamp and sends the user through the
 * repository. The same result is always passed on, whether or not the upload succeeds; TimedAction
 * handles success and ErrorLoggingAction logs a failure.
 */
package velrato.android.common.structure.domain.login;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.sync.TimedAction;

import rx.functions.Func1;

public final class LanguageSender implements Func1 {

    @Override
    public final Object call(final Object object) {
        // The input is cast, so anything other than an AuthResult throws ClassCastException.
        AuthResult result = (AuthResult) object;

        // Leaves the user untouched when result.response.isSuccess() is false or the dev act-as-user flag
        // is set.
        if (!result.response.isSuccess() || BaseApplication.prefs.getBooleanOrInit("dev.act_as_user", false)) {
            return result;
        }
        final User user = result.user;
        user.language = LocaleHelper.getSupportedLocale().getLanguage();
        // The timestamp is updated after the language change so the user sent carries a fresh one.
        user.updateTimestamp();

        userRepository.execute(user).subscribe(new TimedAction("platform language sent"), new ErrorLoggingAction());
        return result;
    }

    /**
     * Set only by the constructor and used for every successful login without act-as-user.
     */
    private UserRepositoryImpl userRepository;

    public LanguageSender(final UserRepositoryImpl userRepository) {
        this.userRepository = userRepository;
    }
}
