/*
 * Shows an activation web page for the selected coach client and closes once the page leaves the
 * invite sign-up flow. createFragment builds a relative URL from the stored member id and from the
 * activation key passed in the launching intent. Its page-start listener then sets RESULT_OK and
 * finishes the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.activation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import velrato.android.common.BaseApplication;
import velrato.android.common.ui.BaseWebFragment;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.startup.BaseToolbarActivity;
import velrato.android.virtuagym.ui.webview.CustomMenuWebViewFragment;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Displays a WebView with the option to activate a coach-client.
 */
public final class ClientActivationActivity extends BaseToolbarActivity {
    /**
     * Intent extra name under which callers pass the activation key; getExtraActivationKey exposes
     * it so callers use the same name.
     */
    private static final String EXTRA_ACTIVATION_KEY = "extra_activation_key";
    public static final Companion companion = new Companion((byte) 0);
    public static final String getExtraActivationKey() {
        return EXTRA_ACTIVATION_KEY;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        applySystemUiFlags();
    }

    @Override
    public final Fragment createFragment() {
        // The member id is stored as an int preference and widened to long; if unset, it is
        // initialised to 0 and that 0 goes into the URL. For example, id 42 and key ab12 give
        // /signup/invite/42-ab12.
        long coachClientId = (long) BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0);
        String activationKey = getIntent().getStringExtra(EXTRA_ACTIVATION_KEY);

        String url = "/signup/invite/" + coachClientId + "-" + activationKey;
        CustomMenuWebViewFragment fragment = CustomMenuWebViewFragment.newInstance(getString(R.string.activate_manually), url, "autologin");
        fragment.setPageStartListener(new BaseWebFragment.OnPageStartListener() {
            @Override
            public final void onPageStarted(String url) {
                Intrinsics.checkExpressionValueIsNotNull(url, "url");
                CharSequence receiver = url;
                // Leaving the invite sign-up page ends the activation
                if (!StringsKt.contains(receiver, "signup", false) || !StringsKt.contains(receiver, "invite", false)) {
                    // Both words are matched case-sensitively. For example, /signup/invite/42-ab12
                    // keeps the activity open, while a start on /dashboard returns RESULT_OK and
                    // closes it.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
        return fragment;
    }

    /**
     * Carries no members; the public byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
