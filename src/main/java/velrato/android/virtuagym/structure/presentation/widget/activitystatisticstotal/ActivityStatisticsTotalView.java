/*
 * A LinearLayout panel that inflates its own layout, wires itself to an injected presenter, and
 * implements the presenter's view contract by writing into five TextViews. Each setter finds its
 * TextView through an id-keyed cache, so repeated updates skip findViewById after the first
 * lookup.
 */
package velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

/**
 * A panel showing various statistics in exercise sessions.
 */
public final class ActivityStatisticsTotalView extends LinearLayout implements ActivityStatisticsTotalPresenter.ActivityStatisticsTotalPresenterView {

    @Inject public ActivityStatisticsTotalPresenter presenter;

    /**
     * Created on first lookup; a raw map whose keys are the view ids boxed as Integer.
     */
    private HashMap viewCache;

    public final ActivityStatisticsTotalPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(ActivityStatisticsTotalPresenter activityStatisticsTotalPresenter) {
        this.presenter = activityStatisticsTotalPresenter;
    }

    public ActivityStatisticsTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivityStatisticsTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates into this view itself before anything else, so the child TextViews exist for the
     * setters. In the layout editor injection and wiring are skipped, which leaves presenter null
     * there.
     */
    private final void initView() {
        inflate(getContext(), R.layout.widget_activity_statistics_total, this);
        if (!isInEditMode()) {
            ComponentFactory.createViewComponent(this).inject(this);
            // Back-link the presenter uses to call the setters below; it has to come after inject,
            // since presenter is null until then.
            this.presenter.view = this;
        }
    }

    @Override
    public final void setCaloriesBurned(String valueText) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.calories);
        textView.setText(valueText);
    }

    @Override
    public final void setMinutesOfExercise(String valueText) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.minutes_of_exercise);
        textView.setText(valueText);
    }

    @Override
    public final void setFitnessPoints(String valueText) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.fitness_points);
        textView.setText(valueText);
    }

    @Override
    public final void setTotalTraveled(String valueText) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.total_traveled);
        textView.setText(valueText);
    }

    @Override
    public final void setTotalTraveledLabelText(int resId) {
        // Unlike the other setters this passes a string resource id, which TextView.setText(int)
        // resolves to text itself.
        TextView textView = (TextView) _$_findCachedViewById(R.id.total_traveled_label);
        textView.setText(resId);
    }

    /**
     * A null from findViewById is stored too, but get then returns null again, so a missing id is
     * searched anew on every call and the caller's cast and setText receive null.
     */
    private View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
