/*
 * Turns a picked image into a new avatar: BitmapCallback scales the bitmap, starts the upload and
 * sends the scaled bitmap to the profile header, and the upload callbacks report back to the
 * AccountView. The public fields must be set before any callback runs. Every read of an unset
 * field throws an UninitializedPropertyAccessException that names the field. Each upload
 * subscription goes into the shared subscriptions set. The presenter also serves as the picker's
 * activity-result starter by passing each request on to the view. Every upload outcome rebinds the
 * header, and a false result or an error also shows the upload error.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import velrato.android.common.structure.data.image.BitmapScaler;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.interactor.AvatarUploader;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class AccountPresenter implements ImagePicker.ActivityResultStarter {
    public AccountView view;
    public Navigator navigator;
    public ImagePicker imagePicker;
    public AvatarUploader userProfileImageInteractor;
    public BitmapScaler bitmapResizer;
    public Activity activity;
    public ProfileHeaderRelay userProfileBus;

    /**
     * Each upload that BitmapCallback starts adds its subscription here, so all uploads from this
     * presenter share one set.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Returns the view, or throws naming "view" when it is unset. The callbacks call this once per
     * view method, so the check runs again on each access.
     */
    public static final AccountView requireView(AccountPresenter presenter) {
        AccountView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        AccountView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.startActivityForResult(intent, requestCode);
    }

    /**
     * The failure paths always call rebindHeader before showUploadError.
     */
    public interface AccountView {
        void showUploadError();
        void showImagePickOptions();
        void rebindHeader();
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Upload error handler. It logs the throwable, then rebinds the header and shows the error. Any
     * argument that is not a Throwable throws ClassCastException.
     */
    static final class ErrorCallback<T> implements Action1 {
        final AccountPresenter presenter;

        @Override
        public final void call(Object o) {
            // Logging comes before any view access, so the throwable is still recorded if the view
            // is unset and requireView throws.
            CrashReporter.logException((Throwable) o);

            AccountPresenter.requireView(this.presenter).rebindHeader();
            AccountPresenter.requireView(this.presenter).showUploadError();
        }

        ErrorCallback(AccountPresenter presenter) {
            super();
            this.presenter = presenter;
        }
    }

    /**
     * The image picker calls this listener. It holds the presenter and reads its fields only when
     * an image arrives, not when it is built.
     */
    public static final class BitmapCallback implements ImagePicker.ImagePickerListener {
        final AccountPresenter presenter;

        @Override
        public final void onImageLoaded(Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");

            // This check only confirms that bitmapResizer is set; the scaling itself goes through
            // the static BitmapScaler.scale.
            if (this.presenter.bitmapResizer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapResizer");
            }

            Bitmap scaledBitmap = BitmapScaler.scale(bitmap);
            Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "scaledBitmap");
            Intrinsics.checkParameterIsNotNull(scaledBitmap, "bitmap");

            // Each picked image gets fresh callbacks, and each callback keeps a reference to the
            // same presenter.
            final AccountPresenter.LoadingCallback loadingCallback = new AccountPresenter.LoadingCallback(this.presenter);
            final AccountPresenter.ErrorCallback errorCallback = new AccountPresenter.ErrorCallback(this.presenter);

            if (this.presenter.userProfileImageInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileImageInteractor");
            }

            // Each emitted value of the upload goes to LoadingCallback, and an error goes to
            // ErrorCallback. The returned subscription is kept in the presenter's shared set.
            Subscription subscription = this.presenter.userProfileImageInteractor.uploadAvatar(scaledBitmap).subscribe(loadingCallback, errorCallback);
            this.presenter.subscriptions.add(subscription);

            // The scaled bitmap is emitted right after the upload is subscribed, not inside
            // LoadingCallback. The relay is reached through a static call, and the field check
            // only confirms that it is set.
            if (this.presenter.userProfileBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileBus");
            }
            ProfileHeaderRelay.emitBitmap(scaledBitmap);
        }

        @Override
        public final void onImageError() {
            // Reports the failure to the view
            AccountPresenter.requireView(this.presenter).rebindHeader();
            AccountPresenter.requireView(this.presenter).showUploadError();
        }

        public BitmapCallback(AccountPresenter presenter) {
            super();
            this.presenter = presenter;
        }
    }

    /**
     * Shows the image pick options and ignores the result value.
     */
    public static final class ShowImagePickOptionsCallback<T> implements Action1 {
        final AccountPresenter presenter;

        @Override
        public final void call(Object result) {
            // Reads the view directly instead of through requireView, and throws the same
            // exception when it is unset.
            AccountView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showImagePickOptions();
        }

        public ShowImagePickOptionsCallback(AccountPresenter presenter) {
            super();
            this.presenter = presenter;
        }
    }

    /**
     * Handles the upload result. The header is rebound in every case, and false also shows an error.
     * A null result throws NullPointerException on unboxing, and a non-Boolean throws
     * ClassCastException.
     */
    static final class LoadingCallback<T> implements Action1 {
        final AccountPresenter presenter;

        @Override
        public final void call(Object result) {
            // Example: true calls rebindHeader only, and false calls rebindHeader and then
            // showUploadError. The rebind always happens before the check.
            Boolean success = (Boolean) result;
            AccountPresenter.requireView(this.presenter).rebindHeader();
            if (!success.booleanValue()) {
                AccountPresenter.requireView(this.presenter).showUploadError();
            }
        }

        LoadingCallback(AccountPresenter presenter) {
            super();
            this.presenter = presenter;
        }
    }

}
