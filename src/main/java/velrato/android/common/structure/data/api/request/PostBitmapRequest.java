/*
 * Uploads an image: the subclass supplies the bitmap, and each time the body is built it is
 * encoded as JPEG and sent as a single multipart form part.
 */
package velrato.android.common.structure.data.api.request;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST of {@link #getBitmap()} as a JPEG file in the multipart form field "image".
 */
public abstract class PostBitmapRequest extends ApiRequest {

    protected abstract Bitmap getBitmap();

    @Override
    protected final String getMethod() {
        return "POST";
    }

    @Override
    protected final RequestBody getRequestBody() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 of 100; the whole encoded image is held in memory, and getBitmap must not
        // return null.
        getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray());
        // FORM gives the multipart/form-data type, with the file name image.jpg.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", "image.jpg", image)
                .build();
    }
}
