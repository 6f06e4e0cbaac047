/*
 * Wires DevSettingsActivity's bound fields and handler methods to views found under the given
 * source view. The constructor looks up each view by id, casts it and assigns it into the target.
 * It keeps each view and text watcher so that unbind can detach exactly the listeners it attached.
 * The checkbox listeners ignore their isChecked argument and call handlers that re-read the
 * widget. The text watchers forward only afterTextChanged. unbind clears everything once; a second
 * call throws IllegalStateException.
 */
package velrato.android.virtuagym.structure.presentation.screen.devsettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class DevSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a repeated call.
   */
  private DevSettingsActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the view after it nulls
   * mTestEnvCheckBox.
   */
  private View useTestView;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher testServerIdTextWatcher;

  private View testServerIdView;

  private View actAsUserView;

  private TextWatcher actAsUserIdTextWatcher;

  private View actAsUserIdView;

  @UiThread
  public DevSettingsActivity_ViewBinding(final DevSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    view = Utils.findRequiredView(source, R.id.devsettings_use_test, "field 'mTestEnvCheckBox' and method 'onUseTestServerCheckedChanged'");
    target.mTestEnvCheckBox = Utils.castView(view, R.id.devsettings_use_test, "field 'mTestEnvCheckBox'", CheckBox.class);
    // Stored before the listener is set so that unbind can later clear that listener.
    useTestView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes no state; onUseTestServerCheckedChanged reads isChecked from the widget itself.
        target.onUseTestServerCheckedChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.devsettings_server_id, "field 'mTestServerIdInput' and method 'onTestServerIdChanged'");
    target.mTestServerIdInput = Utils.castView(view, R.id.devsettings_server_id, "field 'mTestServerIdInput'", EditText.class);
    testServerIdView = view;
    testServerIdTextWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public final void afterTextChanged(Editable editable) {
        // Fires on every text change, including setText calls the activity makes during onCreate.
        target.onTestServerIdChanged();
      }
    };
    ((TextView) view).addTextChangedListener(testServerIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.devsettings_account_act_as_user, "field 'mActAsUserCheckBox' and method 'onActAsUserCheckedChanged'");
    target.mActAsUserCheckBox = Utils.castView(view, R.id.devsettings_account_act_as_user, "field 'mActAsUserCheckBox'", CheckBox.class);
    actAsUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As with the test-server box, the isChecked argument is dropped and the handler reads the
        // widget.
        target.onActAsUserCheckedChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.devsettings_act_as_user_id, "field 'mActAsUserInput' and method 'onActAsUserIdChanged'");
    target.mActAsUserInput = Utils.castView(view, R.id.devsettings_act_as_user_id, "field 'mActAsUserInput'", EditText.class);
    actAsUserIdView = view;
    actAsUserIdTextWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public final void afterTextChanged(Editable editable) {
        // Runs after each edit of the user id field, including programmatic setText.
        target.onActAsUserIdChanged();
      }
    };
    ((TextView) view).addTextChangedListener(actAsUserIdTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled at once, so any later call finds
    // null and throws.
    DevSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer points at the views after unbinding.
    target.mToolbar = null;
    target.mTestEnvCheckBox = null;
    target.mTestServerIdInput = null;
    target.mActAsUserCheckBox = null;
    target.mActAsUserInput = null;

    ((CompoundButton) useTestView).setOnCheckedChangeListener(null);
    useTestView = null;
    ((TextView) testServerIdView).removeTextChangedListener(testServerIdTextWatcher);
    // The watcher is removed from the view before this reference is dropped, because removal needs
    // the instance.
    testServerIdTextWatcher = null;
    testServerIdView = null;
    ((CompoundButton) actAsUserView).setOnCheckedChangeListener(null);
    actAsUserView = null;
    ((TextView) actAsUserIdView).removeTextChangedListener(actAsUserIdTextWatcher);
    actAsUserIdTextWatcher = null;
    actAsUserIdView = null;
  }
}
