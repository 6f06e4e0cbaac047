/*
 * Connects the fields and click handler of ActivityPlannerPageFragment to the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id and fails if one is
 * missing or of the wrong type. It routes add button clicks through a debouncing listener to
 * onAddToCalendarClicked. unbind nulls the fields and detaches the listener, and it may run only
 * once.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.pro.freezlab.R;

public class ActivityPlannerPageFragment_ViewBinding implements Unbinder {
    private ActivityPlannerPageFragment fragment;
    private View addActivityView;

    @UiThread
    public ActivityPlannerPageFragment_ViewBinding(ActivityPlannerPageFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'",
                ActivityVideoView.class);
        fragment.mMetadataView = Utils.findRequiredViewAsType(source, R.id.activity_metadata,
                "field 'mMetadataView'", ActivityMetadataView.class);
        View view = Utils.findRequiredView(source, R.id.add_activity_button,
                "field 'mAddActivity' and method 'onAddToCalendarClicked'");
        fragment.mAddActivity = Utils.castView(view, R.id.add_activity_button, "field 'mAddActivity'", Button.class);
        addActivityView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which
        // keeps a double tap from starting two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onAddToCalendarClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPlannerPageFragment target = fragment;
        // A second call throws, because the first call set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.mVideoView = null;
        target.mMetadataView = null;
        target.mAddActivity = null;

        // The listener is removed through the kept button reference so that the button no longer
        // holds the fragment.
        addActivityView.setOnClickListener(null);
        addActivityView = null;
    }
}
