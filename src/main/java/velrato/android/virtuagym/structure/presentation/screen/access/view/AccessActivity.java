/*
 * Runs the sign-in screen. onCreate builds the access component by hand and injects it, then hands
 * this activity to LoginPresenter as its view. It also starts a one-time background preload of
 * definitions, sets which buttons show from boolean resources and, when allowed, builds a Google
 * Smart Lock client and asks it for stored credentials. Button handlers mostly pass work to the
 * presenter and its AuthSyncHelper, whose Rx chains run on the io scheduler and report on the main
 * thread back into the view methods here. Presenter subscriptions are added in onResume and
 * released in onPause, and the Smart Lock client connects in onStart and disconnects in onStop.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Preconditions;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.rx.IgnoringSubscriber;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.login.LanguageSender;
import velrato.android.common.structure.domain.facebook.FacebookLoginController;
import velrato.android.common.structure.domain.login.credentials.CredentialsSaver;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.credentials.CredentialsClient;
import velrato.android.common.structure.presentation.credentials.ResolveResultCallback;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.common.structure.presentation.widget.password.PasswordView;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.BuildConfig;
import velrato.android.virtuagym.injection.AccessComponentImpl;
import velrato.android.virtuagym.di.AccessPresenter;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.domain.preload.PreloadManager;
import velrato.android.virtuagym.structure.presentation.animation.ViewAnimations;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.model.AuthSyncHelper;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.LoginPresenter;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.LoginPresenter$1;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.LoginPresenter$2;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.LoginPresenter$3;
import velrato.android.virtuagym.structure.presentation.screen.devsettings.DevSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.register.WebPageRegisterActivity;

import java.util.Arrays;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Serves both as the AccessView the presenter drives and as the form's back listener; every
 * handler below reaches into presenter, so none of them may run before injection in onCreate.
 */
public class AccessActivity extends BaseToolbarActivity implements AccessForm.OnBackPressedListener, AccessView {

    /**
     * Request code for onboarding; onActivityResult treats any result under this code as finished
     * onboarding, whatever the result code, and skips Smart Lock and Facebook routing for it.
     */
    private static final int REQUEST_CODE_ONBOARDING = 162;

    private static final String EXTRA_LOGGED_MESSAGE = "extra_logged_message";
    /**
     * shouldUseSmartLock reads this with a default of true, so an intent from createIntent, which
     * never sets it, allows Smart Lock.
     */
    private static final String EXTRA_USE_GOOGLE_SMART_LOCK = "extra_use_google_smart_lock";

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.app_logo) ImageView mAppLogo;
    @BindView(R.id.app_logo_container) ViewGroup mAppLogoContainer;
    @BindView(R.id.facebook_access_button) AppCompatButton mFacebookButton;
    @BindView(R.id.email_access_form) AccessForm mForm;
    @BindView(R.id.email) AppCompatEditText mEmail;
    @BindView(R.id.password) PasswordView mPassword;
    @BindView(R.id.login_button) AppCompatButton mLoginButton;
    @BindView(R.id.register_button) AppCompatButton mRegisterButton;
    @BindView(R.id.dev_settings_button) AppCompatButton mDevSettingsButton;
    @BindView(R.id.text_separator) TextView mTextSeparator;
    @BindView(R.id.screen_root) RelativeLayout mRoot;
    @BindView(R.id.term_and_conditions) TextView mTermsAndConditions;

    /**
     * Public, unannotated fields that AccessComponentImpl.inject fills in onCreate; they stay null
     * until that call.
     */
    public SoftKeyboard keyboard;
    public Navigator navigator;
    public UserProfile userProfile;
    public CallbackManager facebookCallbackManager;
    public LoginPresenter presenter;
    public ImageLoader imageLoader;

    /**
     * Set by showProgressDialog and cleared by dismissProgressDialog; a second show before a
     * dismiss replaces the reference, so only the newest dialog is reachable through it.
     */
    private LoadingDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccessActivity.class);
    }

    /**
     * Same as createIntent, but the extra is explicitly false, so shouldUseSmartLock returns false
     * and onCreate builds no credentials client.
     */
    public static Intent createIntentWithoutSmartLock(Context context) {
        Intent intent = new Intent(context, AccessActivity.class);
        intent.putExtra(EXTRA_USE_GOOGLE_SMART_LOCK, false);
        return intent;
    }

    /**
     * The message is shown by onCreate in an error dialog titled with the logged_out string, but
     * only when it is non-empty.
     */
    public static Intent createIntentWithLoggedMessage(Context context, String loggedMessage, boolean useGoogleSmartLock) {
        Intent intent = new Intent(context, AccessActivity.class);
        intent.putExtra(EXTRA_LOGGED_MESSAGE, loggedMessage);
        intent.putExtra(EXTRA_USE_GOOGLE_SMART_LOCK, useGoogleSmartLock);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access);
        // Views must be bound before the module is built, because AccessPresenter receives
        // mAppLogoContainer and mForm.
        ButterKnife.bind(this);

        // Builds the component by hand from the application-wide component in ComponentHolder plus
        // a module holding this activity and two bound views.
        AccessPresenter accessModule = new AccessPresenter(this, mAppLogoContainer, mForm);
        AccessComponentImpl.AccessComponentBuilder builder = new AccessComponentImpl.AccessComponentBuilder((byte) 0);
        builder.appComponent = Preconditions.checkNotNull(ComponentHolder.component);
        builder.accessModule = Preconditions.checkNotNull(accessModule);
        if (builder.accessModule == null) {
            throw new IllegalStateException(AccessPresenter.class.getCanonicalName() + " must be set");
        }
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        // Everything below reads presenter or other injected fields, so this inject call has to
        // stay ahead of them.
        new AccessComponentImpl(builder, (byte) 0).inject(this);

        // tint the input fields and buttons white
        mEmail.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        mPassword.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        mLoginButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        mRegisterButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));

        // if api >= 19, add padding to the root layout which is the size of the statusbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar height is added on top of the layout's existing top padding rather
            // than replacing it; the other three paddings are passed through unchanged.
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop() + getStatusBarHeight(),
                mRoot.getPaddingRight(),
                mRoot.getPaddingBottom());
        }

        setupStatusBar();
        // Back presses the form receives are forwarded to this activity as its
        // OnBackPressedListener.
        mForm.setListener(this);

        // The keyboard's done action on the password field does the same as the login button,
        // since both call attemptLogin.
        mPassword.setOnActionDoneListener(new PasswordView.OnActionDoneListener() {
            @Override
            public void onActionDone() {
                presenter.attemptLogin();
            }
        });

        // getText keeps any styling spans from the string resource, which getString would drop.
        mTermsAndConditions.setText(getText(R.string.terms_and_conditions));

        // Every presenter call below goes through presenter.view, so the view has to be assigned
        // first.
        presenter.view = this;
        AuthSyncHelper authSyncHelper = presenter.authSync;
        // preload the definitions once, only for the supported languages
        if (BaseApplication.prefs.getLong("preload_timestamp") == 0L) {
            PreloadManager preloadManager = authSyncHelper.preloadManager;
            String language = Locale.getDefault().getLanguage();
            // Locale.getLanguage returns a lowercase ISO 639 code, so a device set to Swedish
            // ("sv") matches none of the seven entries and skips the preload here.
            if (Arrays.asList(new String[]{"en", "nl", "de", "es", "fr", "pt", "it"}).contains(language)) {
                ActivityDefinitionPreloader activityPreloader = preloadManager.activityDefinitions;
                Single<Long> activityPreload = Single.create(activityPreloader.new ActivityDefinitionLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                BodyMetricDefinitionPreloader bodyMetricPreloader = preloadManager.bodymetricDefinitions;
                Single<Long> bodyMetricPreload = Single.create(bodyMetricPreloader.new BodyMetricDefinitionLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                PlanDefinitionPreloader planPreloader = preloadManager.planDefinitions;
                // Each loader runs on the io scheduler; zip waits for all three Long results and
                // combines them with PreloadTimer, fails as a whole if any one fails, and
                // IgnoringSubscriber drops the outcome so the screen never waits on it.
                Single.zip(activityPreload, bodyMetricPreload,
                        Single.create(planPreloader.new PlanDefinitionLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                        new PreloadManager.PreloadTimer()).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).subscribe(new IgnoringSubscriber());
            }
        }
        // The separator is always shown or hidden together with the Facebook button.
        if (presenter.view.isFacebookAccessEnabled()) {
            presenter.view.showFacebookButton();
            presenter.view.showTextSeparator();
        } else {
            presenter.view.hideFacebookButton();
            presenter.view.hideTextSeparator();
        }
        // The register button stays visible when either email or web-page registration is enabled;
        // it is gone only when both booleans are false.
        if (!presenter.view.isEmailRegisterEnabled() && !presenter.view.isWebPageRegisterEnabled()) {
            presenter.view.hideRegisterButton();
        } else {
            presenter.view.showRegisterButton();
        }
        // Hidden on every onCreate, whatever the build.
        presenter.view.hideDevSettingsButton();
        String loggedMessage = presenter.view.getLoggedMessage();
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so the dialog
        // appears only for non-empty text.
        if (!TextUtils.isEmpty(loggedMessage)) {
            String title = presenter.resourceProvider.getString(R.string.logged_out);
            presenter.view.showErrorDialog(title, loggedMessage);
        }
        // Tracked on every onCreate, so an activity re-created after rotation counts as another
        // screen view.
        presenter.analyticsTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.ACCESS));
        DeviceRegistrationHelper.refreshToken();
        // set up the Google Smart Lock client and request the stored credentials
        if (presenter.view.shouldUseSmartLock()) {
            CredentialsClient credentialsClient = presenter.credentialsClient;
            // The presenter becomes the client's host; the client gets its activity from
            // host.getActivity, and onActivityResult later hands a read credential back through
            // host.deliverCredential.
            credentialsClient.host = presenter;
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(credentialsClient.host.getActivity())
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) credentialsClient);
            // The client is connected and disconnected with this screen in onStart and onStop.
            apiClientBuilder.addOnConnectionFailedListener(credentialsClient);
            credentialsClient.apiClient = apiClientBuilder.addApi(Auth.CREDENTIALS_API).build();
            // Password login is requested, and the result goes to a ResolveResultCallback that
            // wraps this same client.
            CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
            ResolveResultCallback resultCallback = new ResolveResultCallback(credentialsClient);
            Auth.CredentialsApi.request(credentialsClient.apiClient, request).setResultCallback(resultCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Smart Lock client exists only when shouldUseSmartLock held in onCreate.
        if (presenter.credentialsClient.apiClient != null) {
            presenter.credentialsClient.apiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        // Disconnects before super.onStop, mirroring onStart, which connects after super.onStart.
        if (presenter.credentialsClient.apiClient != null) {
            presenter.credentialsClient.apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners are registered on every resume and kept in presenter.subscriptions so
        // onPause can release them; they are active only while the screen is in the foreground.
        presenter.subscriptions.add(SyncEvents.subscribeSyncFinished(new LoginPresenter$2(presenter)));
        presenter.subscriptions.add(SyncEvents.subscribeApiError(new LoginPresenter$3(presenter)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.collapseForm();
        // Already finished subscriptions are skipped, and clear then empties the list; without
        // clear it would grow by two entries on each resume.
        for (Subscription subscription : presenter.subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        presenter.subscriptions.clear();
    }

    @Override
    public void onBackPressed() {
        boolean handled;
        // With the form expanded, back only collapses it; the next back press, with the form
        // collapsed, leaves the screen through the default handling.
        if (presenter.transitionView.isShown()) {
            presenter.collapseForm();
            handled = true;
        } else {
            handled = false;
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * Bound to both clicks and focus changes on either input, so one tap can call this more than
     * once; the isShown check stops calls made once the switcher reports shown from animating
     * again.
     */
    @OnClick({R.id.email, R.id.password})
    @OnFocusChange({R.id.email, R.id.password})
    public void onEmailAccessInputFieldClicked() {
        AccessViewSwitcher logoAnimator = presenter.transitionView;
        if (!logoAnimator.isShown()) {
            // The form and logo tops are recorded on the switcher before anything moves, so they
            // hold the positions from before the expansion.
            logoAnimator.formTop = logoAnimator.formLayout.getTop();
            logoAnimator.logoTop = logoAnimator.container.getTop();
            // Over 250 ms the logo container scales to zero on both axes and is moved by
            // createMoveAnimator to -500, while the form is moved to the logo's former top; the
            // end listener is given the SHOWN state.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoAnimator.container, "scaleX", 0.0F);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoAnimator.container, "scaleY", 0.0F);
            ValueAnimator moveForm = ViewAnimations.createMoveAnimator(logoAnimator.formLayout, logoAnimator.container.getTop());
            ValueAnimator moveLogo = ViewAnimations.createMoveAnimator(logoAnimator.container, -500);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(250L);
            set.playTogether(scaleX, scaleY, moveLogo, moveForm);
            set.addListener(logoAnimator.new EndStateListener(AccessViewSwitcher.SwitchState.SHOWN));
            set.start();
        }
    }

    @OnClick(R.id.login_button)
    public void onLoginButtonClicked() {
        presenter.attemptLogin();
    }

    @OnClick(R.id.register_button)
    public void onRegisterButtonClicked() {
        // Offline, only the network error is shown and no analytics event is posted; online, the
        // event is posted whichever branch runs.
        if (presenter.authSync.networkDetector.isConnected()) {
            // Web-page registration takes priority over in-app email registration when both are
            // enabled.
            if (presenter.view.isWebPageRegisterEnabled()) {
                presenter.collapseForm();
                presenter.view.openWebPageRegister();
            } else {
                String email = presenter.view.getEmailText();
                String password = presenter.view.getPasswordText();
                boolean hasEmail = !TextUtils.isEmpty(email);
                boolean hasPassword = !TextUtils.isEmpty(password);
                // Both fields must be non-empty; if either is empty, focus moves to the email
                // field and no request is made, though the event below is still posted.
                if (hasEmail && hasPassword) {
                    LoginPresenter.SignupCallback registerSubscriber = presenter.new SignupCallback(email, password);
                    CredentialsSaver credentialsSaver = presenter.authSync.credentialsSaver;
                    // The request runs on io and reports to SignupCallback on the main thread;
                    // CredentialsSaveAction maps the response using the same email and password,
                    // and ErrorLoggingAction receives any error.
                    credentialsSaver.authApi.loginWithFacebookCredentials(email, password)
                            .map(credentialsSaver.new CredentialsSaveAction(email, password)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(registerSubscriber, new ErrorLoggingAction());
                    // The form collapses and the non-cancelable progress dialog appears right
                    // after subscribing, before any response has arrived.
                    presenter.collapseForm();
                    String message = presenter.resourceProvider.getString(R.string.signuplogin_registering);
                    presenter.view.showProgressDialog(message, presenter.colorScheme);
                } else {
                    presenter.focusEmailField();
                }
            }
            presenter.postLoginEvent(ActionEventName.EMAIL_REGISTER, "-");
            return;
        }
        presenter.showNetworkError();
    }

    @OnClick(R.id.facebook_access_button)
    public void onFacebookAccessButtonClicked() {
        // Unlike registration, the form collapses before the connectivity check, so it collapses
        // even when offline.
        presenter.collapseForm();
        if (presenter.authSync.networkDetector.isConnected()) {
            presenter.showLoggingIn();
            FacebookLoginController facebookLoginController = presenter.authSync.facebookLoginController;
            // Starts the Facebook login, requests an access token with flatMap, then maps the
            // result through LoginResultTracker and LanguageSender; LoginResultCallback gets the
            // result on the main thread, and a failure at any step goes to LoginPresenter$1.
            Single.create(facebookLoginController.new FacebookLoginOnSubscribe())
                    .flatMap(facebookLoginController.new AccessTokenRequester())
                    .map(facebookLoginController.new LoginResultTracker())
                    .map(new LanguageSender(facebookLoginController.profileRepository)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter.new LoginResultCallback(), new LoginPresenter$1(presenter));
            presenter.postLoginEvent(ActionEventName.FACEBOOK_LOGIN, "-");
            return;
        }
        presenter.showNetworkError();
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordButton() {
        // No connectivity check here; the page opens and the event is posted either way.
        presenter.view.openPasswordReset();
        presenter.postLoginEvent(ActionEventName.FORGOT_PASSWORD, "-");
    }

    @OnClick(R.id.dev_settings_button)
    public void onDevSettingsButton() {
        presenter.view.openDevSettings();
    }

    @OnClick(R.id.term_and_conditions)
    public void onTermsAndConditions() {
        presenter.view.openTermsAndConditions();
    }

    @Override
    public final void hideKeyboard() {
        // The form's window token belongs to the same window as both inputs, so this call covers
        // the keyboard whichever field has focus.
        keyboard.hideKeyboard(mForm.getWindowToken());
    }

    @Override
    public final void clearInputFocus() {
        mEmail.clearFocus();
        mPassword.clearFocus();
    }

    @Override
    public final boolean isFacebookAccessEnabled() {
        // The feature switches are boolean resources, so they can differ by build flavor or
        // resource qualifier without code changes.
        return getResources().getBoolean(R.bool.facebook_access_enabled);
    }

    @Override
    public final boolean isEmailRegisterEnabled() {
        return getResources().getBoolean(R.bool.email_register_enabled);
    }

    @Override
    public final boolean isWebPageRegisterEnabled() {
        return getResources().getBoolean(R.bool.web_page_register_enabled);
    }

    @Override
    public final void showFacebookButton() {
        mFacebookButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideFacebookButton() {
        // GONE rather than INVISIBLE lets the layout close the space the hidden view took.
        mFacebookButton.setVisibility(View.GONE);
    }

    @Override
    public final void showTextSeparator() {
        mTextSeparator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideTextSeparator() {
        mTextSeparator.setVisibility(View.GONE);
    }

    @Override
    public final void showRegisterButton() {
        mRegisterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideRegisterButton() {
        mRegisterButton.setVisibility(View.GONE);
    }

    @Override
    public final void openWebPageRegister() {
        // The URL format string receives the default_domain resource as its argument.
        String url = getString(R.string.web_page_register_url, getString(R.string.default_domain));
        String title = getString(R.string.register_free_title);
        startActivity(WebPageRegisterActivity.createIntent(this, url, title));
    }

    @Override
    public final void openPasswordReset() {
        // Unlike the register URL, this format is filled with a fixed domain literal rather than
        // the default_domain resource.
        String url = getString(R.string.password_reset_url, "fitapp.example");
        String title = getString(R.string.password_reset_title);
        startActivity(WebPageActivity.createIntent(this, url, title));
    }

    @Override
    public final void openTermsAndConditions() {
        String url = getString(R.string.terms_and_conditions_url, "fitapp.example");
        String title = getString(R.string.terms_and_conditions_title);
        startActivity(WebPageActivity.createIntent(this, url, title));
    }

    @Override
    public final void hideDevSettingsButton() {
        mDevSettingsButton.setVisibility(View.GONE);
    }

    @Override
    public final void openDevSettings() {
        startActivity(DevSettingsActivity.createIntent(this));
    }

    @Override
    public final void openOnboarding() {
        Intent intent = OnboardingActivity.createIntent(this);

        // From Lollipop on, mAppLogo is shared with the onboarding screen under the transition
        // name club_branding, which the target view must carry for the shared-element animation to
        // match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, mAppLogo, "club_branding");
            startActivityForResult(intent, REQUEST_CODE_ONBOARDING, options.toBundle());
        } else {
            startActivityForResult(intent, REQUEST_CODE_ONBOARDING);
        }
    }

    @Override
    public final boolean shouldUseSmartLock() {
        // All four must hold: the extra (default true), a non-debug build, no logged-in user, and
        // Play services reporting SUCCESS; for example, a release build opened through
        // createIntentWithoutSmartLock fails at the first check.
        boolean shouldUseGoogleSmartLock = getIntent().getBooleanExtra(EXTRA_USE_GOOGLE_SMART_LOCK, true);
        return shouldUseGoogleSmartLock && !BuildConfig.DEBUG && !userProfile.isLoggedIn()
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    public final void finishOnboarding() {
        // Onboarding, member and coach paths all open home and then finish, which removes this
        // screen from the back stack.
        navigator.openHome();
        finish();
    }

    @Override
    public final void goToMemberHome() {
        navigator.openHome();
        finish();
    }

    /**
     * Navigator.openHome sends a coach to the coach home, which lists the coach's clubs.
     */
    @Override
    public final void goToCoachClubs() {
        navigator.openHome();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any onboarding result, including a cancel, ends in finishOnboarding.
        if (requestCode == REQUEST_CODE_ONBOARDING) {
            finishOnboarding();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // shouldUseSmartLock is evaluated again rather than remembered from onCreate, so once
            // userProfile reports a logged-in user, credential results are no longer routed here.
            if (presenter.view.shouldUseSmartLock()) {
                CredentialsClient credentialsClient = presenter.credentialsClient;
                // Code 1 is a credential read: on RESULT_OK the Credential parcel is stored on the
                // client and passed to the host; any other result code only writes a log line.
                if (requestCode == 1) {
                    if (resultCode == RESULT_OK) {
                        Credential credential = credentialsClient.retrievedCredential =
                                (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                        credentialsClient.host.deliverCredential(credential);
                    } else {
                        CrashReporter.log("Credential Read Failed");
                    }
                } else if (requestCode == 2) {
                    if (resultCode == RESULT_OK) {
                        Crashlytics.log("Credentials saved.");
                    } else {
                        Crashlytics.log("Credential save failed.");
                    }
                }
            }
            // Every result except onboarding reaches the Facebook callback manager, which lets the
            // Facebook SDK's login flow report back.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public final String getEmailText() {
        return mEmail.getText().toString();
    }

    @Override
    public final String getPasswordText() {
        return mPassword.getText().toString();
    }

    @Override
    public final void showErrorDialog(String title, String message) {
        // OK only dismisses; the dialog carries no further action.
        OkButtonDialog.OkButtonClickListener listener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public final void onButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        TitledMessageDialog errorDialog = new TitledMessageDialog(this, title, message);
        errorDialog.listener = listener;
        errorDialog.show();
    }

    @Override
    public final void showProgressDialog(String message, ColorScheme colorScheme) {
        progressDialog = new LoadingDialog(this, message);
        // The loading indicator takes its tint from the color scheme's getColor.
        progressDialog.tintColor = colorScheme.getColor();
        // Back presses and outside taps leave the dialog open.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public final void showEmailExistsDialog() {
        MessageDialog emailExistsDialog = new MessageDialog(this, R.string.signup_already_email_exists_title,
                R.string.signup_already_email_exists);
        // OK dismisses the progress dialog and logs in with the typed email and password; cancel
        // only dismisses the progress dialog and leaves the user on the form.
        emailExistsDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(Dialog dialog) {
                presenter.view.dismissProgressDialog();
                presenter.loginWithEnteredCredentials();
                dialog.dismiss();
            }

            @Override
            public final void onCancelClick(Dialog dialog) {
                presenter.view.dismissProgressDialog();
                dialog.cancel();
            }
        });
        emailExistsDialog.show();
    }

    @Override
    public final void dismissProgressDialog() {
        // The null check makes repeated calls harmless, and clearing the field lets the next
        // showProgressDialog start fresh.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final String getLoggedMessage() {
        // Null when the activity was started without createIntentWithLoggedMessage.
        return getIntent().getStringExtra(EXTRA_LOGGED_MESSAGE);
    }

    @Override
    public final void focusEmailField() {
        // Posting to the view's queue runs the focus request after the current event handling
        // finishes; showSoftInput with flags 0 then asks explicitly for the keyboard on the email
        // field.
        mEmail.post(new Runnable() {
            @Override
            public final void run() {
                mEmail.requestFocusFromTouch();
                InputMethodManager lManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                lManager.showSoftInput(mEmail, 0);
            }
        });
    }
}
