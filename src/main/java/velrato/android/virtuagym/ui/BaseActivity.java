/*
 * Shared base for screens: it injects dependencies on create and checks the session on every
 * resume before any styling. With no authenticated session, a Facebook login whose access token is
 * gone, or a flagged account error, the user is sent to AccessActivity and the resume stops there.
 * Otherwise, while initialized is false, the action bar is styled and the status bar is made
 * translucent or colored, depending on the platform level. Permission results are forwarded to
 * PermissionEventBus.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import velrato.android.common.BaseApplication;
import velrato.android.common.CommonBaseActivity;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.facebook.AccessTokenHelper;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.permission.PermissionEventBus;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import rx.functions.Action1;

public abstract class BaseActivity extends CommonBaseActivity {

    public PixelConverter accountStore;
    protected Toolbar toolbar;
    protected boolean initialized = false;

    public AuthProvider sessionRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentFactory.createActivityComponent(this).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is read with a default of false, so a missing flag does not count as an account
        // error.
        boolean accountError = BaseApplication.prefs.getBooleanOrInit("acount_error", false);
        boolean loggedOut = false;
        // The checks run in this order and only the first match acts. With no session the redirect
        // starts at once with an empty message; the Facebook and account cases log out first and
        // pass a message.
        if (!BaseApplication.prefs.isAuthenticated()) {
            startAccessActivity("");
            loggedOut = true;
        } else if (BaseApplication.isFacebookLogin() && AccessTokenHelper.getAccessToken() == null) {
            // If user has logged in via Facebook, check if their FB access token is still there. If not,
            // ask them to log in again.
            logoutAndRedirect(getString(R.string.logged_out_facebook_error_message));
            loggedOut = true;
        } else if (accountError) {
            // The account is in an error state. Go back to the AccessActivity and let the user
            // login/sign up again.
            logoutAndRedirect(getString(R.string.logged_out_account_error_message));
            loggedOut = true;
        }

        // A redirect has already been started, so styling is skipped.
        if (loggedOut) {
            return;
        }

        if (!initialized) {
            Virtuagym.styleActionBar(getSupportActionBar(), this);
            applySystemUiFlags();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The fullscreen layout flag lays content out under the status bar, so the toolbar
                // is padded down by the status bar height to keep its contents below it.
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    private void logoutAndRedirect(final String message) {
        // The redirect waits for the auth observable: each item it emits starts AccessActivity
        // with the message. An error is only logged, which leaves the user on this screen.
        sessionRepository.getAuthObservable().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                startAccessActivity(message);
            }
        }, new ErrorLoggingAction());
    }

    private void startAccessActivity(String message) {
        Intent intent = AccessActivity.createIntentWithLoggedMessage(this, message, TextUtils.isEmpty(message));
        // Clearing the task removes this and any other activities from the back stack, and finish
        // then ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home/up button acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void clearToolbarElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0f);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are posted on PermissionEventBus so that any of its subscribers, not only this
        // activity, can react to the grant outcome.
        PermissionResult permissionResult = new PermissionResult(permissions, grantResults);
        PermissionEventBus.getInstance().post(permissionResult);
    }

    @Override
    public final int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform dimension is not found, and the height then
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public final void applySystemUiFlags() {
        // On API 19 and 20 the status bar is made translucent. From Lollipop on, the translucent
        // flag is cleared below and a solid status bar color is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatusBar(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatusBar(false);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }
    }

    private void setTranslucentStatusBar(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                // Clears only the translucent-status bit and keeps the other window flags.
                winParams.flags &= ~bits;
            }
            window.setAttributes(winParams);
        }
    }
}
