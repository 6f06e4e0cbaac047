package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/** The name edited in the profile settings is sent to the account and shown on the screen. */
@RunWith(RobolectricTestRunner.class)
public class EditNameTest {

    @Rule
    public final ServerRule api = new ServerRule();

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewNameIsSentToTheAccountAndShown() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        // The legacy client useServer built gets the credentials, as a login (CredentialsSaver) gives them.
        BaseApplication.thumbnailCache.setBasicAuth("ann@mail.example", "secret");
        ProfileSettingsActivity screen = Robolectric.buildActivity(ProfileSettingsActivity.class,
                ProfileSettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        screen.findViewById(R.id.name_holder).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_firstname)).setText("Ann");
        ((EditText) dialog.findViewById(R.id.input_lastname)).setText("Lee");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        UserJsonModel account = new UserCurrentResponseType().parseList(api.send(new CurrentUserSyncRequest(new AppConfig("app")))).get(0);
        assertEquals("Ann", account.firstname);
        assertEquals("Lee", account.lastname);
        assertEquals("Ann Lee", ((TextView) screen.findViewById(R.id.name_value)).getText().toString());
    }
}
