/*
 * Shows a rotating muscle-group picker and hands the chosen group back to the caller as an
 * activity result. Callers build the launch intent with newIntent, whose optional key preselects a
 * group when the screen opens. onCreate binds the views, injects the shared dependencies object,
 * then registers this activity as both its view and its tooltip provider before asking the tooltip
 * manager to show tooltips. A group click or the reset menu item updates the picker, writes key
 * and name onto the result intent and finishes with a slide-out animation.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.library.ui.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.MuscleFilterDependencies;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class FilterMuscleGroupActivity extends BaseToolbarActivity implements TooltipManager.TooltipProvider, FilterMuscleGroupView {
    /**
     * Extra holding the preselected key; getSelectedMuscleGroupKey reads it back, and it is null
     * when the caller passed none.
     */
    private static final java.lang.String EXTRA_SELECTED_MUSCLE_GROUP_KEY = "extra_selected_muscle_group_key";

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.select_muscle_group)
    RotatingSelectMuscleGroupView mSelectMuscleGroupView;
    @Inject
    public MuscleFilterDependencies dependencies;

    public FilterMuscleGroupActivity() { }

    public static Intent newIntent(Context context, @Nullable String selectedMuscleGroupKey) {
        Intent intent = new Intent(context, FilterMuscleGroupActivity.class);
        intent.putExtra(EXTRA_SELECTED_MUSCLE_GROUP_KEY, selectedMuscleGroupKey);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_muscle_groups);
        ButterKnife.bind(this);
        // Injection must come before any use of dependencies below, since the object and its
        // tooltip manager are null until now; ButterKnife.bind above likewise has to run before
        // the picker view is touched.
        ActivityComponents.createFragmentComponent(this).inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.activity_filter_muscle_group_title);
        showBackNavigation(mToolbar);

        // The listener reads dependencies.view only when a group is clicked, after onCreate has
        // pointed it at this activity, so both calls end up in this class.
        mSelectMuscleGroupView.setMuscleGroupClickedListener(new MuscleGroupPresenter.MuscleGroupClickedListener() {
            @Override
            public void onMuscleGroupClicked(@NonNull String musclegroupKey, @NonNull String musclegroupName) {
                dependencies.view.setSelectedMuscleGroup(musclegroupKey);
                dependencies.view.returnSelection(musclegroupKey, musclegroupName);
            }
        });

        // register presenter
        dependencies.view = this;
        // The provider handed to showTooltip is this activity, whose getTooltips anchors its
        // tooltip on the already bound picker view.
        dependencies.tooltipProvider = this;
        dependencies.tooltipManager.showTooltip(dependencies.tooltipProvider, "muscle_groups");

        // select muscle group
        dependencies.view.setSelectedMuscleGroup(dependencies.view.getSelectedMuscleGroupKey());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs when the screen finishes after a selection, so tooltips are refreshed
        // on that path too.
        dependencies.tooltipManager.refreshTooltips();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_muscle_groups, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset clears the picker and returns RESULT_OK with a null key and name, so the caller
        // receives an explicit cleared selection rather than a cancel; every item still falls
        // through to the superclass.
        if (item.getItemId() == R.id.reset) {
            dependencies.view.setSelectedMuscleGroup(null);
            dependencies.view.returnSelection(null, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void returnSelection(@Nullable String resultKey, @Nullable String resultValue) {
        // Reusing the launch intent means the result still carries the original preselected-key
        // extra next to the two result extras.
        Intent intent = getIntent();
        intent.putExtra("result_data_muscle_group_key", resultKey);
        intent.putExtra("result_data_muscle_group_name", resultValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the slide-out animation on every call to finish, including the
        // one in returnSelection.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final String getSelectedMuscleGroupKey() {
        return getIntent().getStringExtra(EXTRA_SELECTED_MUSCLE_GROUP_KEY);
    }

    @Override
    public final void setSelectedMuscleGroup(@Nullable String muscleGroupKey) {
        mSelectMuscleGroupView.getPresenter().setSelectedMuscleGroup(muscleGroupKey);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> result = new ArrayList<>();

        // Only one tooltip is offered, centred on the picker view.
        result.add(new Tooltip(
                "muscle_groups_select",
                getResources().getString(R.string.tooltip_muscle_group_filter),
                mSelectMuscleGroupView,
                TooltipPosition.CENTER,
            true
        ));

        return result;
    }
}
