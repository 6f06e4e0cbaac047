/*
 * A horizontal LinearLayout of StrengthSetView children inflated from widget_sets, laid out
 * against a weight sum of 5. setSets always fills five positions, padding any missing ones with
 * zeroed sets of a chosen type. The other operations walk the existing children through
 * forEachSet: weight visibility, clickability, selection and click listeners. A child's position
 * is the set index used everywhere, from the listener callback to notifySetClicked and setSets.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView;

import java.util.List;

public class StrengthSetContainerView extends LinearLayout implements StrengthSetContainer {
    @Inject public WeightUnit weightUnit;

    /**
     * Read when a tap happens rather than when the listener is attached, so the per-child handlers
     * always call the most recently set listener.
     */
    OnSetClickedListener setClickedListener;
    private boolean weightHidden;

    public StrengthSetContainerView(Context context) {
        super(context);
        initView();
    }

    public StrengthSetContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.widget_sets, this);

        ActivityComponents.createViewComponent(this).inject(this);

        setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 5 matches the five slots that setSets fills.
        setWeightSum(5);
    }

    public void setOnSetClickedListener(OnSetClickedListener listener) {
        setClickedListener = listener;
        // Only children that exist now get a click handler; each handler captures its child
        // position as the set index.
        forEachSet(new SetVisitor() {
            @Override
            void visit(final int index, StrengthSetView setView) {
                setView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickedListener.onSetClicked(index);
                    }
                });
            }
        });
    }

    private void setSetAt(int index, ExerciseSet set) {
        // getChildAt returns null for an out-of-range index, so a bad position is logged instead
        // of thrown; a child that is not a StrengthSetView would still fail on the cast.
        StrengthSetView setAt = ((StrengthSetView) getChildAt(index));
        if (setAt != null) {
            setAt.setSet(set);
        } else {
            CrashReporter.logError("Invalid set position : " + index);
        }
    }

    public final void notifySetClicked(final int setIndex) {
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView setView) {
                // Selects exactly one set when setIndex is in range; an index such as 7 deselects
                // all of them.
                setView.setSelected(index == setIndex);
            }
        });
    }

    public final void setSets(List<ExerciseSet> sets, SetType setTypeToPad) {
        // Always writes five slots: with three sets, indices 3 and 4 make get throw and receive
        // padding sets. A null list throws a NullPointerException, which is not caught.
        for (int i = 0; i < 5; i++) {
            try {
                setSetAt(i, sets.get(i));
            } catch (IndexOutOfBoundsException e) {
                // The padding set carries zeros, a zero weight in the injected unit and the
                // caller's set type.
                setSetAt(i, new ExerciseSet(0, new Weight(0, weightUnit), setTypeToPad, 0));
            }
        }
    }

    /**
     * Shows the weight of every set.
     */
    public final void showWeights() {
        weightHidden = false;
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView setView) {
                setView.mWeight.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Hides the weight of every set.
     */
    public final void hideWeights() {
        weightHidden = true;
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView setView) {
                // GONE also removes the weight from layout, so each set collapses to its remaining
                // content.
                setView.mWeight.setVisibility(GONE);
            }
        });
    }

    public final void enableSetClicks() {
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView setView) {
                setView.setClickable(true);
            }
        });
    }

    public final void disableSetClicks() {
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView setView) {
                setView.setClickable(false);
            }
        });
    }

    public final void forEachSet(SetVisitor visitor) {
        // Counts the children once and visits them in order, skipping any null child.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            StrengthSetView setAt = ((StrengthSetView) getChildAt(i));
            if (setAt != null) {
                visitor.visit(i, setAt);
            }
        }
    }

    /**
     * A non-static inner class with a package-private constructor and visit method, so subclasses
     * live in this package and are tied to a container instance.
     */
    public abstract class SetVisitor {
        SetVisitor() {
        }

        abstract void visit(int index, StrengthSetView setView);
    }
}
