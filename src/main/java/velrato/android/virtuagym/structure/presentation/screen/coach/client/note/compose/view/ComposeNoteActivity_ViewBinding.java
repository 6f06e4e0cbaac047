/*
 * Assigns the compose-note activity's five view fields from source by ID, raising an error that
 * names the field when an ID is missing or the view has another type; no click listeners are
 * bound. unbind nulls the fields and throws IllegalStateException on a second call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class ComposeNoteActivity_ViewBinding implements Unbinder {
  private ComposeNoteActivity target;

  @UiThread
  public ComposeNoteActivity_ViewBinding(ComposeNoteActivity target, View source) {
    this.target = target;

    // Views must already be inflated in source; ComposeNoteActivity calls ButterKnife.bind after
    // setContentView.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mTextField = Utils.findRequiredViewAsType(source, android.support.design.R.id.message, "field 'mTextField'", EditText.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.to_spinner, "field 'mTypeSpinner'", Spinner.class);
    target.mSenderImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mSenderImage'", ImageView.class);
    target.mSenderName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mSenderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy because target is cleared first; that cleared field is what makes a repeated
    // unbind fail.
    ComposeNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextField = null;
    target.mTypeSpinner = null;
    target.mSenderImage = null;
    target.mSenderName = null;
  }
}
