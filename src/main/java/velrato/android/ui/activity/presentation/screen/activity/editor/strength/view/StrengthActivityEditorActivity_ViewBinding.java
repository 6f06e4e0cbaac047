/*
 * Wires the editor activity's view fields to the layout. The constructor looks up each view by id
 * in the given source view, checks its type and stores it in the matching package-visible field.
 * unbind() releases the activity and sets all those fields to null. The binding is single-use:
 * once unbind() has run, a second call throws instead of clearing again.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.base.app.R;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;

public class StrengthActivityEditorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private StrengthActivityEditorActivity target;

  @UiThread
  public StrengthActivityEditorActivity_ViewBinding(StrengthActivityEditorActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the source or the view has another type; the quoted field
    // name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mSetTypeSelector = Utils.findRequiredViewAsType(source, R.id.set_type_selector, "field 'mSetTypeSelector'", AppCompatSpinner.class);
    target.mSets = Utils.findRequiredViewAsType(source, R.id.sets, "field 'mSets'", StrengthSetContainerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mSetValueInputContainer = Utils.findRequiredViewAsType(source, R.id.input_set_value_container, "field 'mSetValueInputContainer'", ViewGroup.class);
    target.mSetValueInput = Utils.findRequiredViewAsType(source, R.id.input_set_value, "field 'mSetValueInput'", AppCompatEditText.class);
    target.mSetValueUnitLabel = Utils.findRequiredViewAsType(source, R.id.input_set_value_unit, "field 'mSetValueUnitLabel'", AppCompatTextView.class);
    target.mWeightInputContainer = Utils.findRequiredViewAsType(source, R.id.input_weight_container, "field 'mWeightInputContainer'", ViewGroup.class);
    target.mWeightInput = Utils.findRequiredViewAsType(source, R.id.input_weight, "field 'mWeightInput'", AppCompatEditText.class);
    target.mWeightUnitLabel = Utils.findRequiredViewAsType(source, R.id.input_weight_unit, "field 'mWeightUnitLabel'", TextView.class);
    target.mRemoveSetButton = Utils.findRequiredViewAsType(source, R.id.button_remove_set, "field 'mRemoveSetButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrengthActivityEditorActivity target = this.target;
    // A second unbind fails fast here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mToolbar = null;
    target.mSetTypeSelector = null;
    target.mSets = null;
    target.mScrollView = null;
    target.mSetValueInputContainer = null;
    target.mSetValueInput = null;
    target.mSetValueUnitLabel = null;
    target.mWeightInputContainer = null;
    target.mWeightInput = null;
    target.mWeightUnitLabel = null;
    target.mRemoveSetButton = null;
  }
}
