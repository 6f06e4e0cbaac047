/*
 * Uploads one bitmap by wrapping it in an ImageUploadRequest and running it through execute. It
 * returns the resulting TimestampedResponse as a Single.
 */
package velrato.android.common.structure.domain.api.imageupload;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;

import rx.Single;

public class ImageUploadApi extends ApiBatchLoader {

    public Single<TimestampedResponse> uploadImage(Bitmap bitmap) {
        ImageUploadRequest request = new ImageUploadRequest(bitmap);
        return execute(request);
    }
}
