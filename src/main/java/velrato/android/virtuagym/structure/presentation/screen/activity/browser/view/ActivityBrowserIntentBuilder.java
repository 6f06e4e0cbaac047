/*
 * Collects the browser screen's options and packs them as extras into an Intent aimed at
 * ActivityBrowserActivity; callers set the fields, then call build.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view;

import android.content.Context;
import android.content.Intent;

import velrato.android.ui.activity.musclegroup.MuscleGroup;

public final class ActivityBrowserIntentBuilder {
    boolean enableFilters;
    boolean enableMultiSelect;
    boolean enablePreview;
    public boolean showOnlyCardio;
    /**
     * Stays 0 when never set, and that 0 is still written as the title extra.
     */
    public int titleResId;
    private Context context;
    private MuscleGroup preselectedMuscleGroup;

    public ActivityBrowserIntentBuilder(Context context) {
        this.context = context;
    }

    public final Intent build() {
        Intent intent = new Intent(context, ActivityBrowserActivity.class);
        intent.putExtra("extra_title_res_id", this.titleResId);
        intent.putExtra("extra_show_only_of_type_cardio", this.showOnlyCardio);
        intent.putExtra("extra_enable_filters", this.enableFilters);
        intent.putExtra("extra_enable_multi_select", this.enableMultiSelect);
        intent.putExtra("extra_enable_preview", this.enablePreview);
        // The muscle-group extra is added only when one was chosen, so readers find the key
        // missing rather than null; every other extra is always written.
        if (this.preselectedMuscleGroup != null) {
            intent.putExtra("extra_preselect_muscle_group", this.preselectedMuscleGroup);
        }
        return intent;
    }
}
