/*
 * Draws one bar of the history card for a single entry. The constructor stores the entry, inflates
 * and binds the item layout, and injects its dependencies. It then animates the bar to a height
 * proportional to kcal / maxValue and colours it from the colour scheme. It also fills the value
 * and date labels. Tapping the bar posts the entry to HistoryCardBus.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardBus;
import velrato.android.virtuagym.structure.presentation.widget.card.history.model.HistoryEntry;

import java.text.SimpleDateFormat;

public class HistoryCardItemView extends LinearLayout {
    /**
     * Height in dp of a bar whose kcal equals maxValue; converted to pixels with the screen
     * density.
     */
    private static final int PROGRESS_BAR_MAX_HEIGHT_DP = 84;
    /**
     * Animation length in milliseconds when animate is true; otherwise the duration is 0 and the
     * bar jumps to its height.
     */
    private static final int ANIM_DURATION = 300;

    @BindView(R.id.bar_progress)
    FrameLayout mBarProgress;
    @BindView(R.id.bar_value)
    TextView mBarValue;
    @BindView(R.id.date)
    TextView mDate;

    @Inject
    public HistoryCardBus historyActions;
    @Inject
    public ColorScheme colorPalette;

    /**
     * Set from the constructor arguments before any view work.
     */
    private HistoryEntry item;
    private int maxValue;
    private boolean animate;

    public HistoryCardItemView(Context context, HistoryEntry item, int maxValue, boolean animate) {
        super(context);
        this.item = item;
        this.maxValue = maxValue;
        this.animate = animate;

        // Must come before the lines below: it binds mBarProgress, mBarValue and mDate and injects
        // colorPalette, and all of these are null until then.
        inflateViews();

        // Zero width with weight 1 lets sibling bars share the row width equally.
        setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryCardBus.post(item);
            }
        });

        // Scales the 84 dp maximum by kcal / maxValue. Example: kcal 170 and maxValue 340 on a
        // density-2 screen give 0.5 × 168 px = 84 px.
        int calculatedHeight = Math.round(
                ((float) (item.kcal) / (float) HistoryCardItemView.this.maxValue) * TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, PROGRESS_BAR_MAX_HEIGHT_DP,
                                getResources().getDisplayMetrics()));

        // Starts from the bar's measured height, which is 0 for a view that has not been measured,
        // so a new bar grows from its base.
        ValueAnimator progressAnimatorHeight = ValueAnimator
                .ofInt(mBarProgress.getMeasuredHeight(), calculatedHeight);
        progressAnimatorHeight.setDuration(HistoryCardItemView.this.animate ? ANIM_DURATION : 0);
        progressAnimatorHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mBarProgress.getLayoutParams();
                // Each frame writes the animated height into the layout params and requests a
                // layout, which is what changes the bar on screen.
                layoutParams.height = (Integer) animation.getAnimatedValue();
                mBarProgress.requestLayout();
            }
        });
        progressAnimatorHeight.setInterpolator(new DecelerateInterpolator());
        progressAnimatorHeight.start();

        mBarProgress.setBackgroundColor(colorPalette.getColor());
        mBarValue.setText(String.valueOf(item.kcal));

        String date = formatDate(item.startDate);
        // A range keeps only the day of the start date and the full form of the end date; start 1
        // May and end 7 May give "1 - 7 May".
        if (item.endDate != null) {
            date = item.startDate.getDayOfMonth() + " - " + formatDate(item.endDate);
        }
        mDate.setText(date);
    }

    /**
     * Day of month, a space, then the abbreviated month name in the supported locale, for example
     * "5 Mar" in English.
     */
    private static String formatDate(DateTime date) {
        return String.format("%s %s", String.valueOf(date.getDayOfMonth()), new SimpleDateFormat("MMM", LocaleHelper.getSupportedLocale()).format(DateTime.asCalendar(date).getTime()));
    }

    private void inflateViews() {
        // Attaches the item layout to this view, so ButterKnife.bind(this) can find the bar and
        // label views inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_history_card_item, this, true);

        ButterKnife.bind(this);
        ComponentFactory.createViewComponent(this).inject(this);
    }

}
