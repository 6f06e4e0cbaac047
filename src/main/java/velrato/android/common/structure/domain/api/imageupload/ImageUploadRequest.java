/*
 * Bitmap POST request to "upload/image"; getBitmap returns the bitmap given to the constructor.
 */
package velrato.android.common.structure.domain.api.imageupload;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.request.PostBitmapRequest;

public class ImageUploadRequest extends PostBitmapRequest {

    private Bitmap bitmap;

    public ImageUploadRequest(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected String getParams() {
        return "upload/image";
    }
}
