/*
 * Styles a text view entirely in code at construction time. It gets a fixed single-line list-item
 * height, keyline1 padding on both sides, all caps, the TextButton appearance, and the brand color
 * as its text color once injected.
 */
package velrato.android.common.structure.presentation.widget.subheader;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.library.res.R;

/**
 * Subheader TextView with the same styling as used on
 * material design screens for list subheaders.
 */
public class BrandAwareSubHeaderView extends AppCompatTextView {

    @Inject public SettingsStore brand;

    public BrandAwareSubHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public BrandAwareSubHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        // Width fills the parent and height is fixed at the single-line list item dimension.
        // Together with the one-line minimum and maximum below, this keeps the text on a single
        // line.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.list_item_height_single_line)));
        // 0 is a fully transparent color, so whatever is behind the subheader shows through.
        setBackgroundColor(0);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinLines(1);
        setMaxLines(1);
        setPadding(getResources().getDimensionPixelSize(R.dimen.keyline1), getPaddingTop(),
                getResources().getDimensionPixelSize(R.dimen.keyline1), getPaddingBottom());
        setAllCaps(true);
        setTextAppearance(getContext(), R.style.TextButton);
        // The text color is set after setTextAppearance, which can apply its own color. Holo blue
        // light stays only in edit mode, where injection is skipped and no brand color exists.
        setTextColor(getResources().getColor(android.R.color.holo_blue_light));

        if (!isInEditMode()) {
            ComponentHolder.viewInjector().inject(this);
            setTextColor(brand.getColor());
        }
    }
}
