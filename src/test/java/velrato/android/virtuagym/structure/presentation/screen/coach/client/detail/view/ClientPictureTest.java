/*
 * Runs the picture flow for the client opened by openAnn. The test taps the picture and picks the
 * second dialog option, then answers the started GET_CONTENT intent with a PNG that Robolectric's
 * content resolver serves. It then waits until the server holds an uploaded image whose filename
 * matches the picture column stored for that client.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.CoachingApp;
import velrato.android.virtuagym.CoachingBuild;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Job: the coach gives a client a picture from the gallery (the photo file is handed out through
 * the app's FileProvider); it is uploaded and kept for the client.
 */
@RunWith(RobolectricTestRunner.class)
@Category(CoachingBuild.class)
public class ClientPictureTest {

    @Rule
    public final CoachingApp app = new CoachingApp();

    @Test
    public void aPictureFromTheGalleryIsUploadedAndKeptForTheClient() throws Exception {
        Activity client = app.openAnn();

        // The dialog that opens next is answered at position 1, the option whose pick intent the
        // following lines check.
        app.tap(R.id.client_picture);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The output Uri must use the content scheme, the form a FileProvider hands out.
        assertEquals("content", ((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // the gallery answers with a picture
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 40 bitmap compressed as PNG gives real image bytes rather than an empty stream.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream makes the resolver return these bytes when the picked Uri is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(client).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The wait ends only once a first image is stored and its filename equals the client's
        // picture column, so both the upload and the local record must be done.
        app.until("the picture is uploaded and kept for the client", () -> !app.api.stored("image").isEmpty()
                && app.api.stored("image").get(0).get("filename").equals(DatabaseUtils.stringForQuery(
                BaseApplication.instance.getDatabase(), "SELECT picture FROM coach_client WHERE firstname = 'Ann'", null)));
    }
}
