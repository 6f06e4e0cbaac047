/*
 * Landing screen offering a pro upgrade through the store. onCreate inflates the layout, injects
 * dependencies, binds views, pads the root under the status bar and tracks a pro screen event. The
 * become-pro button pushes the buy screen through the navigator with a push-in transition. The
 * no-thanks button finishes the navigator's activity, and finish plays a slide-out animation.
 */
package velrato.android.virtuagym.ui.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;

public class BecomeProPlayStoreActivity extends BaseToolbarActivity {

    @Inject
    public AnalyticsTracker interactor;
    @Inject
    public Navigator navigator;
    @BindView(R.id.root)
    View mRoot;

    public static Intent createIntent(Context context) {
        return new Intent(context, BecomeProPlayStoreActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_pro_play_store);
        ComponentFactory.createActivityComponent(this).inject(this);
        ButterKnife.bind(this);

        // Padding is only added on API 19 and above; on older versions the root keeps its layout
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Add the status bar height to the top padding of the root view
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop() + RxExtensionsKt.getStatusBarHeight(getResources()), mRoot.getPaddingRight(), mRoot.getPaddingBottom());
        }

        interactor.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.PRO));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish so closing the screen slides it out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.become_pro)
    protected void onBecomeProClicked() {
        // The buy intent is built from the navigator's activity rather than from this instance.
        navigator.startActivityWithTransition(BecomeProPlayStoreBuyActivity.createIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(R.id.no_thanks)
    protected void goBack() {
        // Closes the navigator's activity; when that is this screen, the finish override above
        // also plays its animation.
        navigator.activity.finish();
    }
}
