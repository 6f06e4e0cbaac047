package velrato.android.common.structure.domain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.error.ErrorReporter;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.domain.api.member.update.UserUpdateRequest;
import velrato.android.common.structure.domain.api.user.params.UserSignUpParams;
import velrato.android.common.structure.domain.api.user.request.UserSignUpRequest;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.common.structure.domain.api.userprofile.request.UserProfileRequest;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;

/**
 * The app's request classes of each kind, sent by its ApiCall to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RequestKindsTest {

    private ApiServer server;
    private ApiCall apiCall;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        UserPreferences.devBuild = true;
        BaseApplication.prefs.setBoolean("dev.usetest", true);
        BaseApplication.prefs.setString("dev.test_server_id", String.valueOf(server.port()));
        apiCall = new ApiCall();
        apiCall.resources = new AndroidResourceProvider(BaseApplication.instance);
        apiCall.errorHandler = new ErrorReporter();
    }

    @After
    public void tearDown() {
        server.stop();
        UserPreferences.devBuild = false;
    }

    private long signUp(String email) throws Exception {
        TimestampedResponse response = apiCall.execute(new UserSignUpRequest(new UserSignUpParams(email, "pw", null)))
                .toBlocking().value();
        return new JSONObject(response.body).getJSONArray("result").getJSONObject(0).getLong("id");
    }

    private static void signIn(String email) {
        BaseApplication.prefs.setString("profile.authtype", "authtype.basicauth");
        BaseApplication.prefs.setEncryptedString("profile.email", email);
        BaseApplication.prefs.setEncryptedString("profile.password", "pw");
    }

    @Test
    public void putAndGetJsonGoThroughTheRequestClasses() throws Exception {
        signUp("ann@mail.example");
        long bob = signUp("bob@mail.example");
        signIn("ann@mail.example");

        TimestampedResponse followed = apiCall.execute(new FollowUserRequest((int) bob, true)).toBlocking().value();
        TimestampedResponse profileResponse = apiCall.execute(new UserProfileRequest((int) bob)).toBlocking().value();

        assertTrue(followed.isSuccess());
        UserProfileJsonModel profile = new UserProfileResponseType().parseList(profileResponse).get(0);
        assertEquals(bob, profile.userId);
        assertTrue(profile.isFollowing);
        assertEquals(Long.valueOf(1), profile.followersCount);
    }

    @Test
    public void postJsonAndBitmapUploadReachTheServer() throws Exception {
        signUp("coach@mail.example");
        signIn("coach@mail.example");
        long clubId = server.addClub("{\"name\":\"Gym\"}");
        server.addClubMember(clubId, "coach@mail.example", "coach");
        ClubMemberApi members = new ClubMemberApi();
        members.service = apiCall;
        ImageUploadApi images = new ImageUploadApi();
        images.service = apiCall;

        UserUpdateRequest newMember = new UserUpdateRequest("Cleo", "Diaz", DateTime.now(), "cleo@mail.example",
                Gender.FEMALE, null, null, null, null, null, null, null, null, null, null, null, "en", null, false,
                null, null, (byte) 0);
        JSONObject member = new JSONObject(members.postClubMember(clubId, newMember).toBlocking().value().body)
                .getJSONObject("result");
        JSONObject image = new JSONObject(images.uploadImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
                .toBlocking().value().body).getJSONObject("result");

        assertEquals("Cleo", member.getString("firstname"));
        assertEquals("f", member.getString("gender"));
        assertTrue(image.getString("filename").endsWith(".jpg"));
        assertTrue(image.getLong("size") > 0);
    }
}
