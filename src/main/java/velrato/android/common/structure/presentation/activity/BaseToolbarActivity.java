/*
 * Base activity that lets the window draw behind the status bar and pushes the toolbar down by the
 * status bar height. The offset is applied as top padding through setSupportActionBar, or as a top
 * margin through setToolbarTopMargin. Both paths call setupStatusBar first, so the window flags
 * are set before the toolbar is shifted. Permission results are wrapped in a PermissionResult and
 * posted to the shared PermissionEventBus instance for listeners elsewhere. The navigation helpers
 * read getSupportActionBar(), so the toolbar must already be registered as the support action bar.
 */
package velrato.android.common.structure.presentation.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.presentation.permission.PermissionEventBus;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.library.resources.R;

/**
 * A base activity that lays out its toolbar below a transparent status bar.
 */
public class BaseToolbarActivity extends AppCompatActivity {

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // Runs on every call, so the status bar flags change even when the toolbar is null.
        setupStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && toolbar != null) {
            // Padding keeps the toolbar background under the status bar while its content starts
            // below it. Below KitKat setupStatusBar sets no flags, so no offset is needed.
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        super.setSupportActionBar(toolbar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionResult result = new PermissionResult(permissions, grantResults);
        Crashlytics.log("onRequestPermissionsResult : granted : " + result.isAllGranted());

        // Posted only after the superclass has handled the result, so listeners see every
        // requested permission with its grant code.
        PermissionEventBus.getInstance().post(result);
    }

    public final void setToolbarTopMargin(Toolbar toolbar) {
        setupStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If the parent is not a FrameLayout, this cast throws ClassCastException, and the
                // catch retries with RelativeLayout params. A second mismatch there propagates to
                // the caller.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = getStatusBarHeight();
                toolbar.setLayoutParams(layoutParams);
            } catch (Exception e) {
                // fallback: the toolbar is placed in a RelativeLayout
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = getStatusBarHeight();
                toolbar.setLayoutParams(layoutParams);
            }
        }
        // Calls the superclass directly and skips this class's override, so the toolbar gets the
        // margin without also getting top padding.
        super.setSupportActionBar(toolbar);
    }

    public void setupStatusBar() {
        // The translucent flag is set only on KitKat (API 19 and 20); the Lollipop branch below
        // clears it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // KitKat: use a translucent status bar
            setTranslucentStatusBar(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These flags let the layout extend under the status bar, which is why both toolbar
            // paths add the status bar height.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and up: clear the translucent flag and color the status bar
            setTranslucentStatusBar(false);
            // The translucent flag is cleared first because a status bar color has no effect while
            // that flag is set.
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if (enabled) {
                // Only the translucent bit is toggled; every other window flag keeps its value.
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }

            // The changed params take effect only once they are written back to the window.
            win.setAttributes(winParams);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is not found the
        // result stays 0, and the toolbar gets no offset.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void showBackNavigation(Toolbar toolbar) {
        ActionBar ab = getSupportActionBar();
        // The navigation click finishes this activity rather than navigating to a parent activity.
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void showCloseNavigation(final Toolbar toolbar) {
        final ActionBar ab = getSupportActionBar();
        // The home button is disabled, but the up indicator still shows, using the clear icon, and
        // a click finishes the activity.
        ab.setHomeButtonEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
