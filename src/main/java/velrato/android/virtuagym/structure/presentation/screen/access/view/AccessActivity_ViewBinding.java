/*
 * Wires the access screen's views into an AccessActivity and routes their clicks and focus changes
 * to its handler methods, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id in the given source view, casts it into a field of the target and attaches debouncing
 * click listeners. The email and password fields also get focus listeners. Views that carry
 * listeners are kept in this object's own fields so that unbind can detach the listeners later.
 * unbind must run once, after binding, and clears both the activity's view fields and these
 * references.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.common.structure.presentation.widget.password.PasswordView;
import velrato.android.virtuagym.pro.freezlab.R;

public class AccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value means the bindings have already
   * been released.
   */
  private AccessActivity target;

  /**
   * Views that received listeners are held here so unbind can remove those listeners. Each one is
   * also assigned to a target field, except the forgot-password button.
   */
  private View facebookAccessButtonView;

  private View emailView;

  private View passwordView;

  private View loginButtonView;

  private View registerButtonView;

  private View devSettingsButtonView;

  private View termsAndConditionsView;

  private View forgotPasswordButtonView;

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes the ButterKnife
   * helper throw, and the quoted description names the field or method affected, so the layout
   * must contain all of these ids.
   */
  @UiThread
  public AccessActivity_ViewBinding(final AccessActivity target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.screen_root, "field 'mRoot'", RelativeLayout.class);
    target.mAppLogoContainer = Utils.findRequiredViewAsType(source, R.id.app_logo_container, "field 'mAppLogoContainer'", ViewGroup.class);
    target.mAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'mAppLogo'", ImageView.class);
    target.mForm = Utils.findRequiredViewAsType(source, R.id.email_access_form, "field 'mForm'", AccessForm.class);
    view = Utils.findRequiredView(source, R.id.facebook_access_button, "field 'mFacebookButton' and method 'onFacebookAccessButtonClicked'");
    target.mFacebookButton = Utils.castView(view, R.id.facebook_access_button, "field 'mFacebookButton'", AppCompatButton.class);
    facebookAccessButtonView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks that arrive in
    // quick succession, so a double tap starts the Facebook flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookAccessButtonClicked();
      }
    });
    target.mTextSeparator = Utils.findRequiredViewAsType(source, R.id.text_separator, "field 'mTextSeparator'", TextView.class);
    // The description names the handler twice because the same method is bound to both the click
    // and the focus change.
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmail', method 'onEmailAccessInputFieldClicked', and method 'onEmailAccessInputFieldClicked'");
    target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", AppCompatEditText.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailAccessInputFieldClicked();
      }
    });
    // hasFocus is ignored, so the handler runs both when the field gains focus and when it loses
    // it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailAccessInputFieldClicked();
      }
    });
    // The password field shares the email field's handler, so touching or focusing either input
    // leads to the same target call.
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword', method 'onEmailAccessInputFieldClicked', and method 'onEmailAccessInputFieldClicked'");
    target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", PasswordView.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailAccessInputFieldClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailAccessInputFieldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginButtonClicked'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", AppCompatButton.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegisterButtonClicked'");
    target.mRegisterButton = Utils.castView(view, R.id.register_button, "field 'mRegisterButton'", AppCompatButton.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_settings_button, "field 'mDevSettingsButton' and method 'onDevSettingsButton'");
    target.mDevSettingsButton = Utils.castView(view, R.id.dev_settings_button, "field 'mDevSettingsButton'", AppCompatButton.class);
    devSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDevSettingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_and_conditions, "field 'mTermsAndConditions' and method 'onTermsAndConditions'");
    target.mTermsAndConditions = Utils.castView(view, R.id.term_and_conditions, "field 'mTermsAndConditions'", TextView.class);
    termsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsAndConditions();
      }
    });
    // No target field is set for this button. Only its click handler is bound, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'onForgotPasswordButton'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the other steps, so a repeated call fails even if a later
    // step throws.
    this.target = null;

    // Dropping the activity's view references lets the views be released while the activity object
    // lives on.
    target.mRoot = null;
    target.mAppLogoContainer = null;
    target.mAppLogo = null;
    target.mForm = null;
    target.mFacebookButton = null;
    target.mTextSeparator = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mLoginButton = null;
    target.mRegisterButton = null;
    target.mDevSettingsButton = null;
    target.mTermsAndConditions = null;

    // Each anonymous listener captures target, so leaving the listeners on the views could keep
    // the activity reachable through them.
    facebookAccessButtonView.setOnClickListener(null);
    facebookAccessButtonView = null;
    emailView.setOnClickListener(null);
    emailView.setOnFocusChangeListener(null);
    emailView = null;
    passwordView.setOnClickListener(null);
    passwordView.setOnFocusChangeListener(null);
    passwordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    devSettingsButtonView.setOnClickListener(null);
    devSettingsButtonView = null;
    termsAndConditionsView.setOnClickListener(null);
    termsAndConditionsView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
  }
}
