package velrato.android.common;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's toolbar screens: each screen says how tall the status bar is and how it
 * lays its content out under it.
 */
public abstract class CommonBaseActivity extends AppCompatActivity {

    public abstract int getStatusBarHeight();

    public abstract void applySystemUiFlags();
}
