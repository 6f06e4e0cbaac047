/*
 * Shows one achievement as a square badge: the image once it is achieved, otherwise a ring chart
 * of progress with the number in its center. Construction inflates the layout and injects the
 * image loader, color scheme and pixel converter, so bindAchievement works only after a
 * constructor has run. bindAchievement may be called again to rebind and switches which of the two
 * child groups is visible. Child views are found through a lazily built id-to-view cache and
 * reused on later binds.
 */
package velrato.android.common.structure.presentation.widget.achievement;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.ui.PieChart;
import velrato.android.library.resources.R;

import java.util.HashMap;

import javax.inject.Inject;

public final class AchievementBadge extends RelativeLayout {

    @Inject
    public ImageLoader mImageLoader;

    @Inject
    public ColorScheme mAccentColor;

    @Inject
    public PixelConverter mDimensionConverter;

    public Achievement achievement;

    /**
     * Maps a view id to the child found for it, so repeated binds skip the view tree search;
     * created on first lookup.
     */
    private HashMap<Integer, View> viewCache;

    public AchievementBadge(Context context) {
        super(context);
        initView();
    }

    public AchievementBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.widget_achievement_badge, this);
        ComponentHolder.viewInjector().inject(this);
    }

    public final void bindAchievement(Achievement achievement) {
        this.achievement = achievement;

        // INVISIBLE rather than GONE keeps the hidden group's layout space, so the badge does not
        // change size between the two states.
        if (this.achievement.isAchieved()) {
            ImageView thumb = (ImageView) findCachedViewById(R.id.thumb);
            thumb.setVisibility(View.VISIBLE);
            RelativeLayout chartContainer = (RelativeLayout) findCachedViewById(R.id.chart_container);
            chartContainer.setVisibility(View.INVISIBLE);
            mImageLoader.load(this.achievement.getImageUrl())
                    .into((ImageView) findCachedViewById(R.id.thumb));
        } else {
            int progress = getAchievement().getProgress();
            RelativeLayout chartContainer = (RelativeLayout) findCachedViewById(R.id.chart_container);
            chartContainer.setVisibility(View.VISIBLE);
            ImageView thumb = (ImageView) findCachedViewById(R.id.thumb);
            thumb.setVisibility(View.INVISIBLE);
            // The two slices always sum to 100, so progress is read as a percentage: progress 30
            // gives slices of 30 in the accent color and 70 in the fixed grey.
            float[] values = new float[2];
            values[0] = progress;
            values[1] = 100 - progress;
            int[] colors = new int[2];
            colors[0] = mAccentColor.getColor();
            colors[1] = Color.parseColor("#d9d5d4");

            // the first time round, the size won't have been set yet; we need to manually set it
            PieChart chart = (PieChart) findCachedViewById(R.id.chart);
            // getMeasuredHeight stays 0 until the first measure pass, so a first bind falls back
            // to the converter's value for 80; later binds reuse the measured height.
            int size = chart.getMeasuredHeight();
            if (size == 0) {
                size = mDimensionConverter.toPixels(80.0f);
            }

            // draw the chart colored areas
            chart.setValues(PieChart.toDegrees(values));
            chart.setSizeInPx(size);
            chart.setColors(colors);
            chart.invalidate();

            // draw the secondary circle
            float[] secondaryValues = new float[1];
            // A single slice of 100 fills the whole inner circle, which forms the disc behind the
            // percentage text.
            secondaryValues[0] = 100;
            PieChart percentageHolder = (PieChart) findCachedViewById(R.id.percentage_holder);
            percentageHolder.setValues(PieChart.toDegrees(secondaryValues));
            // Making the inner circle smaller than the chart by the converted 12 leaves the outer
            // chart showing as a ring around it.
            percentageHolder.setSizeInPx(size - mDimensionConverter.toPixels(12.0f));
            percentageHolder.setColors(Achievement.DEFAULT_COLORS);
            percentageHolder.invalidate();

            // draw the percentage text
            BrandAwareTextView percentage = (BrandAwareTextView) findCachedViewById(R.id.percentage);
            // The text is the bare progress number.
            percentage.setText(String.valueOf(progress));
        }
    }

    // Uses the width for both dimensions, which keeps the view square.
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final ImageLoader getMImageLoader() {
        return this.mImageLoader;
    }

    public final void setMImageLoader(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public final ColorScheme getMAccentColor() {
        return this.mAccentColor;
    }

    public final void setMAccentColor(ColorScheme accentColor) {
        this.mAccentColor = accentColor;
    }

    public final PixelConverter getMDimensionConverter() {
        return this.mDimensionConverter;
    }

    public final void setMDimensionConverter(PixelConverter dimensionConverter) {
        this.mDimensionConverter = dimensionConverter;
    }

    public final Achievement getAchievement() {
        return this.achievement;
    }

    public final void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    /**
     * Searches the view tree once per id and then serves the cached view. A null result is stored
     * too, but it reads back the same as a miss, so an id that finds no view is searched again on
     * each call.
     */
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
