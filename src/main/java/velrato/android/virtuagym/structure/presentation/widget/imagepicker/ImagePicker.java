/*
 * Obtains a bitmap from a content picker or the camera and corrects it for EXIF rotation.
 * pickImage or takePhoto create a temporary file URI, then start an activity through a
 * caller-supplied ActivityResultStarter. The camera path first requests the CAMERA permission. The
 * caller forwards the result to onActivityResult along with a listener, which then receives
 * onImageLoaded with the rotated bitmap or onImageError. photoUri is shared state between starting
 * and the result, so the same instance must receive the result.
 */
package velrato.android.virtuagym.structure.presentation.widget.imagepicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.permission.PermissionResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public final class ImagePicker {

    /**
     * The two request codes tell the results apart in onActivityResult and are what
     * isImageRequestCode matches.
     */
    private static final int PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_GALERY = 998;
    private static final int PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_CAMERA = 999;

    @Inject public FragmentActivity activity;
    @Inject public PermissionRequester permissionRequester;
    @Inject public Context context;
    private ImagePickerListener listener;
    /**
     * Set by createImageFile before either activity starts; on the camera path it is where the
     * photo is read back, on the gallery path the result's URI replaces it.
     */
    Uri photoUri;

    public interface ImagePickerListener {

        void onImageLoaded(Bitmap bitmap);

        void onImageError();
    }

    /**
     * A failure here goes to handleError. listener is only set in onActivityResult, so a failure
     * before the first result is only logged.
     */
    public final void pickImage(ActivityResultStarter activityResultStarter) {
        try {
            // Creates the temporary cache file and sets photoUri before the intent is built, since
            // the intent carries that URI as EXTRA_OUTPUT.
            createImageFile();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activityResultStarter.startActivityForResult(intent, PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_GALERY);
        } catch (Exception e) {
            handleError(e);
        }
    }

    public final void takePhoto(ActivityResultStarter activityResultStarter) {
        Action1<PermissionResult> onCameraPermissionGranted = new Action1<PermissionResult>() {
            @Override
            public void call(PermissionResult permissionResult) {
                // Nothing is started unless every requested permission was granted.
                if (permissionResult.isAllGranted()) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A null resolution means no activity can capture a photo, in which case
                    // nothing is started and no callback fires.
                    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        try {
                            createImageFile();
                            grantUriPermissionsToCameraApps(takePictureIntent);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            activityResultStarter.startActivityForResult(takePictureIntent,
                                    PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_CAMERA);
                        } catch (IOException e) {
                            // This failure is only logged; it does not go through handleError, so
                            // no listener hears about it.
                            CrashReporter.logException(e);
                        }
                    }
                }
                // Runs after every permission result, granted or not, so each takePhoto call
                // handles exactly one result.
                permissionRequester.unsubscribe();
            }

            // Grants read and write access to photoUri to every activity that can handle the
            // capture intent, so whichever camera app runs can write into this app's FileProvider
            // file.
            private void grantUriPermissionsToCameraApps(Intent intent) {
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        };

        permissionRequester.request(Manifest.permission.CAMERA, onCameraPermissionGranted);
    }

    /**
     * The listener is replaced on every call, and it is what handleError notifies. Any result
     * other than RESULT_OK is ignored without a callback.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data, ImagePickerListener listener) {
        this.listener = listener;
        if (resultCode == FragmentActivity.RESULT_OK) {
            if (requestCode == PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_CAMERA) {
                // Relies on photoUri still holding the file created in takePhoto on this same
                // instance.
                loadRotatedBitmap(photoUri);
            }
            if (requestCode == PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_GALERY) {
                // data is dereferenced without a check, so a gallery result must carry an intent;
                // its URI becomes the new photoUri.
                photoUri = data.getData();
                loadRotatedBitmap(photoUri);
            }
        }
    }

    /**
     * Loads the bitmap and rotates it according to the EXIF orientation of the photo.
     */
    private void loadRotatedBitmap(Uri uri) {
        try {
            // EXIF is read from photoUri, which both callers pass as uri, so orientation and
            // pixels come from the same image.
            InputStream inputStream = activity.getContentResolver().openInputStream(photoUri);
            Matrix matrix = new Matrix();

            if (inputStream != null) {
                int photoOrientation;
                try {
                    // A missing orientation tag yields 0, which matches no case below and leaves
                    // the matrix as identity, so the bitmap keeps its original orientation.
                    photoOrientation = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                } finally {
                    inputStream.close();
                }

                switch (photoOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        // Rotating by -90 turns the image the same way as rotating by 270.
                        matrix.postRotate(-90);
                        break;
                }
            }

            Bitmap rawBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            // With a rotating matrix the new bitmap's size follows the rotation: for example, a
            // 4000x3000 image tagged ROTATE_90 comes out as 3000x4000. The last argument turns on
            // filtering while transforming.
            Bitmap rotatedBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, true);
            listener.onImageLoaded(rotatedBitmap);
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * A timestamp to the second plus createTempFile's own unique suffix keeps names from
     * colliding; the file lives in the activity's cache directory.
     */
    void createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(imageFileName, ".jpg", activity.getCacheDir());
        // FileProvider turns the file into a content URI that other apps can be granted access to;
        // this authority must match a FileProvider configured to cover the cache directory, or
        // getUriForFile throws.
        photoUri = FileProvider.getUriForFile(activity, "velrato.android.virtuagym.pro.freezlab.fileprovider", image);
    }

    /**
     * Logs every error, but the listener is notified only once one has been set by
     * onActivityResult.
     */
    private void handleError(Exception e) {
        CrashReporter.logException(e);
        if (listener != null) {
            listener.onImageError();
        }
    }

    public interface ActivityResultStarter {

        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Returns true if the given integer matches the image request code.
     */
    public static boolean isImageRequestCode(int requestCode) {
        // Lets a host screen send only these two request codes on to onActivityResult.
        return ((requestCode == PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_CAMERA) || (requestCode == PERMISSION_REQUEST_CODE_PICK_PHOTO_FROM_GALERY));
    }
}
