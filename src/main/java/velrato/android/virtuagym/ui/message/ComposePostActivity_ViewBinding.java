/*
 * Binds the views of ComposePostActivity's layout to its fields and routes three button clicks to
 * its handlers. The constructor looks up each required view by id, casts it to the field's type,
 * and attaches debounced click listeners for the gallery, camera and close-image buttons. It keeps
 * those three views so that unbind can detach them later. unbind nulls the activity fields and the
 * listeners; it works once only, since a second call finds no target and throws.
 */
package velrato.android.virtuagym.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class ComposePostActivity_ViewBinding implements Unbinder {
  private ComposePostActivity target;

  private View galleryButtonView;

  private View cameraButtonView;

  private View closeImageView;

  @UiThread
  public ComposePostActivity_ViewBinding(final ComposePostActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mToSpinner = Utils.findRequiredViewAsType(source, R.id.to_spinner, "field 'mToSpinner'", Spinner.class);
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.post, "field 'mMessageEditText'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mUserAvatar'", ImageView.class);
    target.mPostImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'mPostImage'", ImageView.class);
    target.mImageHolder = Utils.findRequiredViewAsType(source, R.id.image_holder, "field 'mImageHolder'", RelativeLayout.class);
    // The gallery button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.gallery_button, "field 'mGalleryButton' and method 'onGalleryButtonClicked'");
    target.mGalleryButton = Utils.castView(view, R.id.gallery_button, "field 'mGalleryButton'", Button.class);
    galleryButtonView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryButtonClicked();
      }
    });
    target.mImagePickHolderView = Utils.findRequiredViewAsType(source, R.id.image_pick_holder, "field 'mImagePickHolderView'", LinearLayout.class);
    // The camera and close buttons are only click targets and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.camera_button, "method 'onCameraButtonClicked'");
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onCloseImageClicked'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching released views.
    this.target = null;

    target.mToolbar = null;
    target.mToSpinner = null;
    target.mMessageEditText = null;
    target.mUserName = null;
    target.mUserAvatar = null;
    target.mPostImage = null;
    target.mImageHolder = null;
    target.mGalleryButton = null;
    target.mImagePickHolderView = null;

    // Removing the listeners drops the references these views hold back to the activity.
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
