/*
 * Checks that the access screen's password reset and terms links each start WebPageActivity, and
 * that the page it opens loads the URL built from a string resource with the host
 * "fitapp.example". The test builds the access activity, then loaded clicks one link, takes the
 * intent that click started, builds the web page activity from it and returns the URL its web view
 * last loaded.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

/** The access screen's "forgot password" and terms links open their web pages in the app. */
@RunWith(RobolectricTestRunner.class)
public class AccessWebPagesTest {

    /**
     * The component check comes before the build, so a link that starts some other screen fails on
     * the class name rather than on a wrong URL.
     */
    private static String loaded(AccessActivity access, int link) {
        access.findViewById(link).performClick();
        Intent page = shadowOf(access).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        WebPageActivity screen = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.in_app_web_view)).getLastLoadedUrl();
    }

    @Test
    public void passwordResetAndTermsOpenTheirPages() throws Exception {
        Start.AppHarness.startProviders();
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class,
                AccessActivity.createIntentWithoutSmartLock(RuntimeEnvironment.getApplication())).setup().get();

        assertEquals(access.getString(R.string.password_reset_url, "fitapp.example"), loaded(access, R.id.forgot_password_button));
        assertEquals(access.getString(R.string.terms_and_conditions_url, "fitapp.example"), loaded(access, R.id.term_and_conditions));
    }
}
