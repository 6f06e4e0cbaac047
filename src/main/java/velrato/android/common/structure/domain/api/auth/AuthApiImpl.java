/*
 * Implements the three login paths of AuthApi and turns every call outcome into an AuthResult
 * instead of a stream error. Facebook and email/password logins build an anonymous
 * CurrentUserSyncRequest that overrides the auth type and, for credentials, the email and
 * password, then run it through executeLogin. The Facebook-credentials path first resolves the
 * public IP and hands it to AuthLoginFunc, which reuses apiClient and ResponseWrapper from this
 * class. All collaborators are public fields set from outside and read when a login runs.
 */
package velrato.android.common.structure.domain.api.auth;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.login.PublicIpLookup;
import velrato.android.common.structure.domain.login.IpRequest;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.model.user.UserMapper;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.Single;

public class AuthApiImpl extends ApiBatchLoader implements AuthApi {

    public AppConfig userStore;

    public PublicIpLookup facebookSession;

    public UserMapper userMapper;

    public ApiCall apiClient;

    public UserCurrentResponseType loginResponseMapper;

    @Override
    public final Single<AuthResult> loginWithFacebook() {
        return executeLogin(new CurrentUserSyncRequest(userStore) {
            @Override
            protected final AuthType getAuthType() {
                return AuthType.AUTH_TYPE_FACEBOOK;
            }
        });
    }

    @Override
    public Single<AuthResult> loginWithCredentials(final String email, final String password) {
        return executeLogin(new CurrentUserSyncRequest(userStore) {
            @Override
            protected final String getEmail() {
                return email;
            }

            @Override
            protected final String getPassword() {
                return password;
            }

            @Override
            protected final AuthType getAuthType() {
                return AuthType.AUTH_TYPE_BASIC_AUTH;
            }
        });
    }

    @Override
    public final Single<AuthResult> loginWithFacebookCredentials(String email, String password) {
        // The IP lookup Single emits the public IP string, which AuthLoginFunc puts into the
        // sign-up params before it sends the request.
        return facebookSession.ipSubscriber
                .toObservable(new IpRequest(facebookSession)).toSingle()
                .flatMap(new AuthLoginFunc(this, email, password));
    }

    protected final Single<AuthResult> executeLogin(CurrentUserSyncRequest request) {
        // ApiException failures are turned back into responses, so a rejected login still reaches
        // AuthResponseTransformer and is reported through AuthResult rather than onError. The cast
        // through raw Func1 lets the ApiException-typed ResponseWrapper stand where onErrorReturn
        // expects a function of Throwable.
        return apiClient
                .execute(request)
                .onErrorReturn((Func1<Throwable, ? extends TimestampedResponse>) (Func1) new ResponseWrapper())
                .flatMap(new AuthResponseTransformer());
    }

    /**
     * Turns a failed call into the response carried by its {@link ApiException}
     */
    final class ResponseWrapper implements Func1<ApiException, TimestampedResponse> {
        @Override
        public TimestampedResponse call(ApiException ex) {
            return new TimestampedResponse(ex.response);
        }
    }

    final class AuthResponseTransformer implements Func1<TimestampedResponse, Single<AuthResult>> {
        @Override
        public Single<AuthResult> call(final TimestampedResponse response) {
            // On success the body is read with the login response type, mapped to a user list and
            // cut to its first entry, which is then paired with the original response. On failure
            // the user is null, and the response still carries the outcome.
            if(response.isSuccess()) {
                return ScalarSynchronousSingle
                        .create(response)
                        .map(new ResponseMapper(loginResponseMapper))
                        .map(new JsonListMapper(userMapper))
                        .map(new FirstItemFunc())
                        .map(new AuthResultMapper(this, response));

            }else{
                return ScalarSynchronousSingle.create(new AuthResult(null, response));
            }
        }
    }

}
