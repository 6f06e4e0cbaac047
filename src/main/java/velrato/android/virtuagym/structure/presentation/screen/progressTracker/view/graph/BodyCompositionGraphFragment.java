/*
 * Graph fragment for body composition. onCreate gets its presenter and color scheme by injection
 * through the ProgressTrackerFragment component, and onViewCreated then tints the value text,
 * delta text and the graph's line, fill and points with the scheme's color. Injection runs in
 * onCreate, before onViewCreated reads colors.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.presentation.progresstracker.presenter.graph.GraphPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerGraphFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;

public final class BodyCompositionGraphFragment extends ProgressTrackerGraphFragment {

    public GraphPresenter presenter;
    public ColorScheme colors;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the public presenter and colors fields; getPresenter returns null until this has
        // run.
        ProgressTrackerFragment.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One accent color is reused for both texts and all three graph elements.
        @ColorInt final int accentColor = colors.getColor();

        valueText.setTextColor(accentColor);
        deltaText.setTextColor(accentColor);

        graph.setLineColor(accentColor);
        graph.setFillColor(accentColor);
        graph.setPointColor(accentColor);
    }

    @Override
    public GraphPresenter getPresenter() {
        return presenter;
    }
}
