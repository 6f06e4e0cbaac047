/*
 * Hosts the progress tracker screen in a toolbar activity. createIntent stores two start flags as
 * extras, createFragment copies them onto a new ProgressTrackerFragment, defaulting to false when
 * absent, and finish plays a slide-out transition.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.startup.BaseToolbarActivity;

public class ProgressTrackerActivity extends BaseToolbarActivity {

    public static Intent createIntent(Context context, boolean openBodyComposition, boolean addValueOnStart) {
        Intent intent = new Intent(context, ProgressTrackerActivity.class);
        // These keys must match those read in createFragment; a mismatch silently yields false
        // there.
        intent.putExtra("extra_open_body_composition_on_start", openBodyComposition);
        intent.putExtra("extra_add_value_on_start", addValueOnStart);
        return intent;
    }

    @Override
    public final Fragment createFragment() {
        ProgressTrackerFragment fragment = new ProgressTrackerFragment();
        fragment.openBodyCompositionOnStart = getIntent().getBooleanExtra("extra_open_body_composition_on_start", false);
        fragment.addValueOnStart = getIntent().getBooleanExtra("extra_add_value_on_start", false);
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish so that it applies to this exit.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
