/*
 * Handles the image picker's results for the client detail screen. A loaded bitmap is scaled and
 * posted through the interactor's imageUploadRequester, with ioToMain applied. It is then chained
 * through PictureUploadMapper into saveUploadedPicture, and UploadCompletedHandler re-reads the
 * selected client once the save emits. An image error only shows the view's error state.
 */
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
import rx.Single;

public final class PictureCallback implements ImagePicker.ImagePickerListener {
    @Override
    public final void onImageError() {
        // Throws if the presenter's view has not been set yet.
        ClientDetailPresenter.getView(this.presenter).showError();
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        BitmapScaler bitmapScaler = this.presenter.bitmapScaler;
        if (bitmapScaler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapScaler");
        }

        // scale is static, so the bitmapScaler field is only checked for null, never used.
        Bitmap scaledBitmap = BitmapScaler.scale(bitmap);
        MemberPictureInteractor interactor = this.presenter.memberPictureInteractor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberPictureInteractor");
        }

        Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "scaledBitmap");
        // Checks the scaled bitmap again, this time under the parameter name "bitmap".
        Intrinsics.checkParameterIsNotNull(scaledBitmap, "bitmap");
        ImageUploadApi uploadApi = interactor.imageUploadRequester;
        if (uploadApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUploadRequester");
        }

        // The scaled bitmap is uploaded, not the bitmap the picker delivered.
        Single<TimestampedResponse> upload = uploadApi.uploadImage(scaledBitmap);
        Intrinsics.checkExpressionValueIsNotNull(upload, "imageUploadRequester.post(bitmap)");
        // flatMap runs the save only after the upload emits a response; an upload error reaches
        // the subscriber without any save.
        Single uploadAndSave = RxExtensionsKt.ioToMain(upload).flatMap((Func1) (new PictureUploadMapper(interactor)));
        Intrinsics.checkExpressionValueIsNotNull(uploadAndSave, "imageUploadRequester.pos…piResponse(apiResponse)})");

        Subscription subscription = RxExtensionsKt.subscribeWithFunction(uploadAndSave, (Function1) (new UploadCompletedHandler(this.presenter)));
        // The subscription joins the presenter's shared set alongside the client and goal queries.
        this.presenter.subscriptions.add(subscription);
    }

    public PictureCallback(ClientDetailPresenter presenter) {
        this.presenter = presenter;
    }

    final ClientDetailPresenter presenter;
}
