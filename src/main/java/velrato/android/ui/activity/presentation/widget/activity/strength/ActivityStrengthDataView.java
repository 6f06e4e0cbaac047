/*
 * A custom RelativeLayout that shows one highlighted "main" set above a row of strength sets, and
 * sends taps on either to its injected presenter. initView inflates the layout into this view,
 * binds the child views by id and injects the presenter, in that order. It then wires both click
 * paths to presenter.onSetClicked. The presenter drives the screen by reading the public fields
 * mMainSet and mStrengthSets directly and by calling the package-private setters for the main
 * set's title, amount and unit.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.library.ui.activity.R;
import velrato.android.library.ui.activity.R2;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainer;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView;

import java.util.ArrayList;

public class ActivityStrengthDataView extends RelativeLayout {
    /**
     * Filled by the inject call in initView; the click listeners read it only when a tap happens,
     * after construction has finished.
     */
    @Inject public ActivityStrengthPresenter presenter;

    @BindView(R2.id.main_stat_holder) public View mMainSet;
    @BindView(R2.id.main_stat_title) TextView mMainSetTitle;
    @BindView(R2.id.main_stat_value) UnitTextView mMainSetValue;
    @BindView(R2.id.sets_container) LinearLayout mSetsContainer;
    @BindView(R2.id.sets) public StrengthSetContainerView mStrengthSets;

    /**
     * Returns a single tooltip anchored on the set row and placed above it; its key
     * "activity_player_sets" is the same key the presenter dismisses as soon as any set is tapped.
     */
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        tooltips.add(new Tooltip("activity_player_sets", getResources().getString(R.string.tooltip_activity_player_sets), mStrengthSets, TooltipPosition.TOP, true));

        return tooltips;
    }

    public ActivityStrengthDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivityStrengthDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    void setMainSetTitleText(String text) {
        mMainSetTitle.setText(text);
    }

    void setMainSetValue(int value) {
        mMainSetValue.setAmount(value);
    }

    void setMainSetUnit(String unit) {
        mMainSetValue.setUnit(unit);
    }

    /**
     * Static so the presenter can show a dialog it built itself without holding a reference to
     * this view.
     */
    static void showDialog(Dialog dialog) {
        dialog.show();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this view; binding must
        // follow, because it looks the ids up among those children and fails on any that are
        // missing.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data_strength, this, true);

        ButterKnife.bind(this);

        // Runs after binding, so the presenter exists before the listeners below can fire.
        ActivityComponents.createViewComponent(this).inject(this);

        mMainSet.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Tapping the main set reopens the editor at the presenter's current index, which
                // starts at 0 and changes only when something assigns currentSetIndex, such as
                // SelectSetAction.
                presenter.onSetClicked(presenter.currentSetIndex);
            }
        });

        mStrengthSets.setOnSetClickedListener(new StrengthSetContainer.OnSetClickedListener() {
            // A tap on one set in the row passes that set's child position through unchanged.
            @Override public void onSetClicked(int setIndex) {
                presenter.onSetClicked(setIndex);
            }
        });
    }
}
