/*
 * Mutable FragmentActivity holder; ContextFactory reads the public field afresh on every get.
 */
package velrato.android.virtuagym.di;

import android.support.v4.app.FragmentActivity;

public class ActivityHolder {

    public FragmentActivity activity;

    public ActivityHolder(FragmentActivity activity) {
        this.activity = activity;
    }
}
