/*
 * Shows a pro-membership web page inside a WebView and reacts to its outcome. onCreate inflates
 * the layout, injects dependencies, binds views, titles the toolbar by whether the profile is
 * already premium and tracks a screen event. On every resume, onResume picks the page to load. It
 * opens a stored club pro link through an auto-login URL, or otherwise a signup page on the API
 * host whose payment redirect is caught to show a success or failure dialog. In both cases HTTP
 * auth challenges get the stored email and password only when the challenging host matches a
 * loaded URL's host, as checked by isHostOf.
 */
package velrato.android.virtuagym.ui.pro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public class BecomeProPlatformActivity extends BaseToolbarActivity {
    @Inject public AnalyticsTracker interactor;
    @Inject public Navigator navigator;
    @Inject public UserProfile domainManager;
    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.browser) WebView mWebView;

    public static Intent createIntent(Context context) {
        return new Intent(context, BecomeProPlatformActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind below, which looks up the toolbar and
        // WebView in it.
        setContentView(R.layout.activity_become_pro_platform);

        // Injection has to happen before the premium check below reads domainManager; until then
        // the injected fields are null.
        ComponentFactory.createActivityComponent(this).inject(this);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        showBackNavigation(mToolbar);

        if (domainManager.isPremium()) {
            // getSupportActionBar is non-null here because setSupportActionBar ran just above.
            getSupportActionBar().setTitle(R.string.cancel_pro_title);
        } else {
            getSupportActionBar().setTitle(R.string.signup_pro_title);
        }

        interactor.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.PRO_CLUB));
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, as does the load below, so coming back to this screen reloads
        // the page with a fresh client.
        BaseApplication.configureWebView(this, mWebView);

        // A stored pro link takes priority over the generic signup page; hasKey is checked first,
        // so the null default below should not be reached.
        if (BaseApplication.prefs.hasKey("primary_club.pro_link")) {
            final String proLink = BaseApplication.prefs.getString("primary_club.pro_link", null);
            final String targetUrl = BaseApplication.getAutoLoginUrl(this, proLink);

            WebViewClient webClient = new WebViewClient() {
                @Override
                public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    // The auto-login URL may sit on a different host than the raw link, so either
                    // host is accepted; a host differing only in letter case still matches.
                    if (isHostOf(targetUrl, host) || isHostOf(proLink, host)) {
                        handler.proceed(BaseApplication.getEmail(), BaseApplication.getPassword());
                    } else {
                        // For any other host the base client cancels the request, so the stored
                        // credentials are not sent there.
                        super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    }
                }
            };
            mWebView.setWebViewClient(webClient);
            mWebView.loadUrl(targetUrl);
        } else {
            // The signup URL resource is a format string that takes the API hostname as its
            // argument.
            final String signupUrl = getString(R.string.signup_pro_url, BaseApplication.instance.getApiHostname());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs starting with the payment redirect prefix are intercepted;
                    // everything else loads normally in the WebView.
                    if (url.startsWith(getString(R.string.payment_redirect))) {
                        Uri uri = Uri.parse(url);
                        // getQueryParameter returns null when the parameter is absent, which the
                        // check below treats as a failure.
                        String success = uri.getQueryParameter(getString(R.string.payment_param_success));

                        // Shared by both outcomes: dismissing the dialog always leads to the home
                        // screen.
                        OkButtonDialog.OkButtonClickListener finishListener = new OkButtonDialog.OkButtonClickListener() {
                            @Override
                            public void onButtonClick(Dialog dialog) {
                                dialog.dismiss();
                                navigator.openHome();
                            }
                        };

                        int titleId;
                        int messageId;
                        // Only the exact string "1" counts as success; null, "0" or any other
                        // value takes the failure branch.
                        boolean isProUser = "1".equals(success);

                        if (isProUser) {
                            titleId = R.string.signup_pro_success;
                            messageId = R.string.signup_pro_success_message;

                            velrato.android.common.AnalyticsTracker.sendCustomMetrics("SignupPro", "SignupProSuccess", null);
                            // Records the upgrade locally under the profile.prouser preference;
                            // the failure branch leaves it untouched.
                            BaseApplication.prefs.setBoolean("profile.prouser", true);
                        } else {
                            titleId = R.string.signup_pro_failed;
                            messageId = R.string.signup_pro_failed_message;

                            velrato.android.common.AnalyticsTracker.sendCustomMetrics("SignupPro", "SignupProFailed", null);
                        }

                        TitledMessageDialog dialog = new TitledMessageDialog(BecomeProPlatformActivity.this, titleId, messageId);
                        dialog.listener = finishListener;
                        dialog.show();

                        // Returning true stops the WebView from loading the redirect URL itself.
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                @Override
                public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    // Sent on every auth challenge regardless of the host check, so repeated
                    // challenges send the metric more than once.
                    velrato.android.common.AnalyticsTracker.sendCustomMetrics("SignupPro", "SignupProStart", null);
                    if (isHostOf(signupUrl, host)) {
                        handler.proceed(BaseApplication.getEmail(), BaseApplication.getPassword());
                    } else {
                        super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    }
                }
            });

            mWebView.loadUrl(signupUrl);
        }
    }

    /**
     * Returns false for a null argument or when the URL parses to no host, such as a relative
     * path.
     */
    private static boolean isHostOf(String url, String host) {
        if (url == null || host == null) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        return urlHost != null && urlHost.equalsIgnoreCase(host);
    }

    @Override
    public void finish() {
        // The slide-out animation is applied right after the base finish so closing this screen
        // slides it to the right.
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

}
