package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import android.graphics.Bitmap;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.image.BitmapScaler;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.MemberPictureInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.PictureUploadMapper;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Func1;
import rx.i;

/**
 * Handles a picked image: scales it, uploads it, saves the returned file name on the selected
 * client, then binds the client again.
 */
public final class PictureCallback implements ImagePicker.ImagePickerListener {
    @Override
    public final void onImageError() {
        while (true) {}
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        Intrinsics.b(bitmap, "bitmap");
        BitmapScaler bitmapScaler = this.presenter.bitmapResizer;
        if (bitmapScaler == null) {
            Intrinsics.a("bitmapResizer");
        }

        // scale is static, so the bitmapResizer field is only checked for null, never used.
        Bitmap scaledBitmap = BitmapScaler.scale(bitmap);
        MemberPictureInteractor interactor = this.presenter.memberPictureInteractor;
        if (interactor == null) {
            Intrinsics.a("memberPictureInteractor");
        }

        Intrinsics.a(scaledBitmap, "scaledBitmap");
        Intrinsics.b(scaledBitmap, "bitmap");
        ImageUploadApi uploadApi = interactor.imageUploadRequester;
        if (uploadApi == null) {
            Intrinsics.a("imageUploadRequester");
        }

        // The scaled bitmap, not the original, is what gets uploaded.
        i<TimestampedResponse> upload = uploadApi.uploadImage(scaledBitmap);
        Intrinsics.a(upload, "imageUploadRequester.post(bitmap)");
        // PictureUploadMapper hands the upload response to saveUploadedPicture, so the save only
        // starts once the upload has produced a response.
        i uploadAndSave = RxExtensionsKt.ioToMain(upload).a((Func1) (new PictureUploadMapper(interactor)));
        Intrinsics.a(uploadAndSave, "imageUploadRequester.pos…piResponse(apiResponse)})");

        Subscription subscription = RxExtensionsKt.subscribeWithAction(uploadAndSave, (Function1) (new UploadCompletedHandler(this.presenter)));
        // Tracked along with the presenter's other subscriptions.
        this.presenter.subscriptions.a(subscription);
    }

    public PictureCallback(ClientDetailPresenter presenter) {
        this.presenter = presenter;
    }

    final ClientDetailPresenter presenter;
}
