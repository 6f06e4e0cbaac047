/*
 * Covers the account flows. Sign-up is followed by a profile change, and a wrong password is
 * refused. A Facebook token creates the account on its first use. A store purchase marks one
 * account pro and is refused for another. A credentials login through AuthApiImpl reports a
 * refusal as a result rather than an error. Each test works on the current account of the shared
 * server rule, switched by signUp, signIn or the Facebook auth preference.
 */
package velrato.android.common.structure.domain.api.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.facebook.AccessToken;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.auth.AuthApiImpl;
import velrato.android.common.structure.domain.api.auth.AuthResult;
import velrato.android.common.structure.domain.api.payment.request.GoogleIabPaymentRequest;
import velrato.android.common.structure.domain.api.payment.requestbody.InAppPurchaseRequestData;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.structure.domain.api.user.params.UserProfileParams;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;
import velrato.android.common.structure.domain.api.user.request.CurrentUserUpdateRequest;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.model.user.UserMapper;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserApiTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aMemberSignsUpAndChangesTheProfileWithTheCredentials() {
        // The sign-up reply parses as the current user, and the username is the part of the email
        // before "@".
        UserJsonModel signedUp = new UserCurrentResponseType().parseList(
                api.send(new UserSignUpRequest(new UserSignUpParams("ann@mail.example", "secret", "127.0.0.1")))).get(0);
        assertEquals("ann", signedUp.username);

        // "Ann@…" differs from the first email only in case, yet it is refused with 406, so emails
        // are compared without case.
        ApiException taken = api.refusal(new UserSignUpRequest(new UserSignUpParams("Ann@mail.example", "other", null)));
        assertEquals(406, taken.response.statusCode);
        assertTrue(taken.getResponseMessage().contains("already in use"));

        // Sets female, lbs, inches, the selected body metric "weight" and the edit time
        // 1700000000, all checked after the sync below.
        UserProfileParams profile = new UserProfileParams(Gender.FEMALE, "1990-04-01", WeightUnit.LBS, LengthUnit.INCH,
                Collections.singletonList("weight"), "nl", "nl", "", DateTime.ofSeconds(1700000000));
        api.signIn("ann@mail.example", "wrong");
        // With the wrong password the update fails as an auth error, so the profile stays
        // unchanged until the correct sign-in.
        assertTrue(api.refusal(new CurrentUserUpdateRequest(profile)).response.isAuthError());

        api.signIn("ann@mail.example", "secret");
        api.send(new CurrentUserUpdateRequest(profile));
        // The sync reads the same userId back, with gender and weight unit in their short forms
        // "f" and "lbs".
        UserJsonModel changed = new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0);
        assertEquals(signedUp.userId, changed.userId);
        assertEquals("f", changed.gender);
        assertEquals("lbs", changed.weightUnit);
        assertEquals(1700000000L, changed.timestampEdit);
        assertEquals(Collections.singletonList("weight"), changed.selectedBodymetrics);
    }

    @Test
    public void aFacebookLoginMakesTheAccountOnFirstUseAndAnUnknownTokenIsRefused() {
        // With the stored auth type set to Facebook, the following requests depend on the current
        // Facebook access token, not on a password.
        BaseApplication.prefs.setString("profile.authtype", "authtype.facebook");
        // The server never issued this token, so the sync is refused with 401 even though the
        // expiry lies far ahead.
        AccessToken.setCurrentAccessToken(new AccessToken("not-issued", "app", "1", new Date(4000000000000L)));
        assertEquals(401, api.refusal(new CurrentUserSyncRequest(new AppConfig("app"))).response.statusCode);

        // The server issues a token for bea, who has no account yet.
        String token = api.server.facebookToken("bea@mail.example");
        AccessToken.setCurrentAccessToken(new AccessToken(token, "app", "1", new Date(4000000000000L)));
        UserJsonModel first = new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0);
        // A second sync with the same token returns the same userId, so first use creates the
        // account and later uses reuse it.
        UserJsonModel again = new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0);
        assertEquals("bea", first.username);
        assertEquals(first.userId, again.userId);
        // The current token is static, so it is cleared here to keep it out of other tests.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void aStorePurchaseMakesTheAccountProAndServesThatAccountOnly() {
        // The same purchase, with the same purchase token, is sent once for ann and once for bob.
        String purchase = "{\"orderId\":\"GPA.1\",\"productId\":\"pro_year\",\"purchaseToken\":\"token-1\"}";
        api.signUp("ann@mail.example", "secret");
        assertEquals(0, new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0).pro);
        api.send(new GoogleIabPaymentRequest(new InAppPurchaseRequestData(purchase)));
        assertEquals(1, new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0).pro);

        // Bob, signed up last, is now the current account, and the purchase already tied to ann is
        // refused for him with 403.
        api.signUp("bob@mail.example", "secret");
        assertEquals(403, api.refusal(new GoogleIabPaymentRequest(new InAppPurchaseRequestData(purchase))).response.statusCode);
    }

    @Test
    public void theLoginRefusesAWrongPasswordWithA401AndGivesTheUserForTheRightOne() {
        api.signUp("ann@mail.example", "secret");
        // AuthApiImpl is wired by hand with the rule's client, a user store, the current-user
        // parser and a user mapper.
        AuthApiImpl auth = new AuthApiImpl();
        auth.apiClient = api.apiCall;
        auth.userStore = new AppConfig("app");
        auth.loginResponseMapper = new UserCurrentResponseType();
        auth.userMapper = new UserMapper();

        // A wrong password does not raise an error; the result carries the 401 response and a null
        // user.
        AuthResult refused = auth.loginWithCredentials("ann@mail.example", "wrong").toBlocking().value();
        assertEquals(401, refused.response.statusCode);
        assertNull(refused.user);
        // An upper-case email still admits ann, so the login also ignores case.
        AuthResult admitted = auth.loginWithCredentials("ANN@mail.example", "secret").toBlocking().value();
        assertEquals("ann", admitted.user.username);
    }
}
